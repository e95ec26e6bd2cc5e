/*
 * Reacts to reported events whose action marks a role entering or leaving the game by setting the
 * login flags held by OnlineTimeManager and GameDataManager. A login also sends an sdkConPush user
 * event carrying the Firebase token and the game Thinking distinct id, then calls the role-login
 * callback held on ReportApi.
 */
package com.q1.sdk.report;

import com.q1.common.reporter.ReportTarget;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.report.data.EventParams;
import com.q1.sdk.report.data.GameDataManager;
import com.q1.sdk.report.ext.FirebaseTokenCallback;
import com.q1.sdk.report.heart.OnlineTimeManager;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK Event Check
 *
 */
public class BcReportEventCheck {

    /**
     * Check the event name
     */
    public static void checkEvent(EventParams params) {

        if (null != params) {
            String action = params.getAction();
            switch (action) {
                case "login":
                    //开始统计角色在线时长
                    OnlineTimeManager.getInstance().setLogin(true);
                    // Both managers are set to the same value here and on logout, so online-time
                    // tracking and game data agree on whether a role is logged in.
                    GameDataManager.getInstance().setRoleLogin(true);
                    FirebaseTokenCallback firebaseTokenCallback = ReportApi.firebaseTokenCallback;
                    // Stays empty when no FirebaseTokenCallback is registered on ReportApi, so the
                    // push event is still sent, with an empty firebaseToken.
                    String token = "";
                    if (firebaseTokenCallback != null) {
                        token = firebaseTokenCallback.getFirebaseToken();
                    }
                    // The distinct id comes from a builder limited to the THINKING_GAME target,
                    // pairing the push token with the game-side identity.
                    String distinctId = ReportManager.getInstance().thinkingAttributesBuilder().addThinking(ReportTarget.THINKING_GAME).getThinkingDistinctId();
                    Map<String, Object> map = new HashMap<>();
                    map.put("firebaseToken", token);
                    map.put("gameThinkingDistinctID", distinctId);
                    SDKReporterUtils.create().action("sdkConPush").extras(map).call().trackUserEvent();
                    //角色成功进入游戏，通知角色登录回调
                    ReportApi.roleLoginCallback.roleLogin();

                    break;
                case "logout":
                    //停止统计角色在线时长
                    OnlineTimeManager.getInstance().setLogin(false);
                    // Logout only clears the two login flags; no event is sent and no callback
                    // runs.
                    GameDataManager.getInstance().setRoleLogin(false);

                    break;

                // Any other action is ignored.
                default:
            }
        } else {
            LogUtils.w("checkEvent EventParams is nell");
        }

    }

}
