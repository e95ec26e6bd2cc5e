/*
 * Supplies the SDK-side Thinking reporter. The base class does all setup and sending, while this
 * subclass fixes the target as THINKING_SDK and builds the same role and meta properties as the
 * game variant from GameDataManager and MetaUtils. The base tracker calls getDynamicProperties
 * each time it needs them and adds gaid and calibrateTime to the result.
 */
package com.q1.sdk.report.platform.thinking;

import android.content.Context;
import android.text.TextUtils;

import com.q1.common.reporter.ReportTarget;
import com.q1.sdk.common.utils.MetaUtils;
import com.q1.sdk.report.config.ReportConfig;
import com.q1.sdk.report.data.GameDataManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ThinkingSDKStrategy extends ThinkingStrategy {

  public ThinkingSDKStrategy(Context context, ReportConfig config) {
    super(context, config);
  }

  private JSONObject getSdkDynamicProperties() {
    Map<String, Object> map = new HashMap<>();
    String gameUserId = GameDataManager.getInstance().getGameUserId();
    map.put("game_user_id", TextUtils.isEmpty(gameUserId) ? 0 : Integer.parseInt(gameUserId));
    String roleId = GameDataManager.getInstance().getRoleId();
    // Role ids are parsed as long, not int, so large numeric ids fit; an empty or null id is sent
    // as 0.
    map.put("role_id", TextUtils.isEmpty(roleId) ? 0 : Long.parseLong(roleId));
    map.put("role_name", GameDataManager.getInstance().getRoleName());
    map.put("role_level", GameDataManager.getInstance().getRoleLevel());
    map.put("server_id", GameDataManager.getInstance().getServerId());
    map.put("role_vip_level", GameDataManager.getInstance().getVipLevel());
    map.put("radid", MetaUtils.radid());
    map.put("rsid", MetaUtils.rsid());
    return new JSONObject(map);
  }

  @Override
  public JSONObject getDynamicProperties() {
    return getSdkDynamicProperties();
  }

  @Override
  public ReportTarget getReportTarget() {
    return ReportTarget.THINKING_SDK;
  }
}
