/*
 * Stores two JSON values in shared preferences through SpUtils: a CommonConfig and a one-shot
 * restart event. init must run before any other call so that SpUtils has its context.
 * showRestartDialog saves the event first and then shows a shared dialog on the main thread.
 * getEventData later returns that event once and clears it, so a second read returns null.
 */
package com.q1.sdk.common.error.init;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.q1.common.util.GsonUtils;
import com.q1.common.util.SpUtils;
import com.q1.sdk.common.config.CommonConfig;

public class RestartHelper {
    /**
     * Created lazily by the first showRestartDialog call and reused by every later call.
     */
    private static RestartDialog restartDialog;
    private static final String CommonConfigKey = "CommonConfigKey";
    public static final String ShowRestartDialogKey = "ShowRestartDialogKey";

    private RestartHelper() {
    }

    public static RestartHelper getInstance() {
        return RestartHelperHandler.restartHelper;
    }

    private static final class RestartHelperHandler {
        private static final RestartHelper restartHelper = new RestartHelper();
    }

    public CommonConfig getCommonConfig() {
        // An empty stored string means nothing was saved, so a builder-default config is returned
        // instead of null.
        String json = SpUtils.getString(CommonConfigKey, "");
        if (!TextUtils.isEmpty(json)) {
            return GsonUtils.toBean(json, CommonConfig.class);
        } else {
            return new CommonConfig.CommonConfigBuilder().build();
        }
    }

    public EventData getEventData() {
        String json = SpUtils.getString(ShowRestartDialogKey, "");
        if (!TextUtils.isEmpty(json)) {
            // Clearing the value before parsing makes the event readable only once: the next call
            // finds an empty string and returns null.
            SpUtils.putString(ShowRestartDialogKey, "");
            return GsonUtils.toBean(json, EventData.class);
        }
        return null;
    }

    /**
     * 初始化SP
     */
    public void init(Activity activity) {
        SpUtils.init(activity);
    }

    public void saveCommonConfig(CommonConfig commonConfig) {
        String configInfo = GsonUtils.toJson(commonConfig);
        SpUtils.putString(CommonConfigKey, configInfo);
    }

    /**
     * 显示重启弹框
     */
    public void showRestartDialog() {
        EventData eventData = new EventData();
        eventData.setEventName("showRestartDialog");
        eventData.setCurrentTime(System.currentTimeMillis());

        // The event is saved before the dialog is posted, so it is recorded even if the posted
        // show never runs.
        SpUtils.putString(ShowRestartDialogKey, GsonUtils.toJson(eventData));

        if (restartDialog == null) {
            restartDialog = new RestartDialog();
        }
        // Posting to the main looper lets callers on worker threads trigger the dialog.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                restartDialog.show();
            }
        });
    }


}
