/*
 * Sends billing analytics events through SDKReporterUtils, always tagged with the PAY function and
 * the GOOGLE platform; the overloads differ only in how the params map is built.
 */
package com.q1.sdk.pay.platform.google;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.report.SDKReporterUtils;

import java.util.HashMap;
import java.util.Map;

public class ReportHelper {

  /**
   * Puts the code under "status" and the message under "message"; the no-params overload sends an
   * empty map.
   */
  public static void track(String name, int code, String message) {
    Map<String, Object> params = new HashMap<>();
    params.put("status", code);
    params.put("message", message);
    SDKReporterUtils.track(FunctionConstants.PAY, PlatformConstants.GOOGLE, name, params);
  }

  public static void track(String name, Map<String, Object> params) {
    SDKReporterUtils.track(FunctionConstants.PAY, PlatformConstants.GOOGLE, name, params);
  }

  public static void track(String name) {
    SDKReporterUtils.track(FunctionConstants.PAY, PlatformConstants.GOOGLE, name, new HashMap<String, Object>());
  }
}
