// Stand-in for AIHelp's AIHelpSupport: keeps the config, user, language, push token and opened entrances it is
// given; init succeeds once the app key, domain and app id are set (answered on the main thread); no server,
// so no unread messages or network checks arrive.
package net.aihelp.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import net.aihelp.config.ApiConfig;
import net.aihelp.config.UserConfig;
import net.aihelp.config.enums.PublishCountryOrRegion;
import net.aihelp.config.enums.PushPlatform;
import net.aihelp.ui.listener.OnAIHelpInitializedCallback;
import net.aihelp.ui.listener.OnMessageCountArrivedCallback;
import net.aihelp.ui.listener.OnNetworkCheckResultCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AIHelpSupport {
    public static final String SDK_VERSION = "stand-in";

    public static boolean loggingEnabled;
    public static PublishCountryOrRegion additionalRegion;
    public static String appKey;
    public static String domain;
    public static String appId;
    public static String language;
    public static boolean initialized;
    public static OnAIHelpInitializedCallback initializedCallback;
    public static OnMessageCountArrivedCallback messageCountCallback;
    public static String networkCheckHost;
    public static OnNetworkCheckResultCallback networkCheckCallback;
    public static String pushToken;
    public static PushPlatform pushPlatform;
    public static String uploadLogPath;
    public static UserConfig userConfig;
    /** Each opened support page: an entrance id (String) or an ApiConfig. */
    public static final List<Object> shown = Collections.synchronizedList(new ArrayList<Object>());

    public static void enableLogging(boolean enable) {
        loggingEnabled = enable;
    }

    public static void additionalSupportFor(PublishCountryOrRegion region) {
        additionalRegion = region;
    }

    public static void init(Context context, String appKey, String domain, String appId, String language) {
        AIHelpSupport.appKey = appKey;
        AIHelpSupport.domain = domain;
        AIHelpSupport.appId = appId;
        AIHelpSupport.language = language;
        initialized = !TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(domain) && !TextUtils.isEmpty(appId);
        notifyInitialized();
    }

    public static void setOnAIHelpInitializedCallback(OnAIHelpInitializedCallback callback) {
        initializedCallback = callback;
        if (appKey != null) {
            notifyInitialized();
        }
    }

    private static void notifyInitialized() {
        final OnAIHelpInitializedCallback callback = initializedCallback;
        if (callback == null) {
            return;
        }
        final boolean success = initialized;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAIHelpInitialized(success, success ? "" : "app key, domain or app id is empty");
            }
        });
    }

    public static void startUnreadMessageCountPolling(OnMessageCountArrivedCallback callback) {
        messageCountCallback = callback;
    }

    /**
     * Returns a fixed string here, not a version number as AIHelp's getSDKVersion does.
     */
    public static String getSDKVersion() {
        return SDK_VERSION;
    }

    public static void setNetworkCheckHostAddress(String address, OnNetworkCheckResultCallback callback) {
        networkCheckHost = address;
        networkCheckCallback = callback;
    }

    public static void setPushTokenAndPlatform(String token, PushPlatform platform) {
        pushToken = token;
        pushPlatform = platform;
    }

    public static void setUploadLogPath(String path) {
        uploadLogPath = path;
    }

    /**
     * Opens no page here, unlike AIHelp: it only records the entrance id in shown.
     */
    public static void show(String entranceId) {
        shown.add(entranceId);
    }

    public static void show(ApiConfig apiConfig) {
        shown.add(apiConfig);
    }

    public static void updateSDKLanguage(String sdkLanguage) {
        language = sdkLanguage;
    }

    public static void updateUserInfo(UserConfig config) {
        userConfig = config;
    }
}
