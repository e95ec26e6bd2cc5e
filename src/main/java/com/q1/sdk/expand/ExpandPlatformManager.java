/*
 * Singleton manager for the expand function. It supplies the values that the CommPlatformManager
 * base asks for: the EXPAND function constant, a class-name pattern, the GOOGLE, BC and BC_UPLOAD
 * platforms, and a ReportInitCallback for initialisation.
 */
package com.q1.sdk.expand;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.report.ReportInitCallback;

public class ExpandPlatformManager extends CommPlatformManager<ExpandPlatform> {

  /**
   * Class-name pattern with two %s placeholders, returned by getPath.
   */
  public static final String PATH = "com.q1.sdk.expand.platform.%s.%sSDK";

  /**
   * Private so that the holder class is the only creator.
   */
  private ExpandPlatformManager() {}

  public static ExpandPlatformManager getInstance() {
    return ExpandPlatformManagerHandler.EXPAND_PLATFORM_MANAGER;
  }

  @Override
  protected FunctionConstants getFunctionConstants() {
    return FunctionConstants.EXPAND;
  }

  @Override
  public String getPath() {
    return PATH;
  }

  @Override
  public PlatformConstants[] getPlatforms() {
    return new PlatformConstants[] {
      PlatformConstants.GOOGLE, PlatformConstants.BC, PlatformConstants.BC_UPLOAD,
    };
  }

  @Override
  protected InitCallback initCallback() {
    return new ReportInitCallback();
  }

  /**
   * Lazy holder. The instance is created when this class is first loaded, which happens on the
   * first getInstance call, and JVM class initialisation makes that creation happen once.
   */
  private static final class ExpandPlatformManagerHandler {

    private static final ExpandPlatformManager EXPAND_PLATFORM_MANAGER = new ExpandPlatformManager();
  }
}
