// Stand-in for Facebook's LoginManager: a login gives a token and user id made from the app id the app
// configured (string "facebook_app_id", else "Q1_BC_FACEBOOK_APP_ID") and this device, or a cancel when
// no app id is configured. The answer is posted to the main thread, as the login activity's result would be.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.Date;
import java.util.UUID;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private static final long TOKEN_LIFETIME_MS = 60L * 24 * 60 * 60 * 1000;

    private CallbackManager.Impl callbackManager;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callbackManager = (CallbackManager.Impl) callbackManager;
        this.callbackManager.loginCallback = callback;
    }

    /**
     * Unlike the SDK, no login screen opens and no activity result is needed: this stub makes a
     * token up and posts it straight to the registered callback.
     */
    public void logIn(Activity activity, Collection<String> permissions) {
        final String appId = appId(activity);
        AccessToken token = null;
        if (appId != null) {
            String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
            String userId = UUID.nameUUIDFromBytes((appId + ":" + androidId).getBytes()).toString();
            token = new AccessToken(appId + "|" + UUID.randomUUID(), userId,
                    new Date(System.currentTimeMillis() + TOKEN_LIFETIME_MS));
        }
        final AccessToken result = token;
        final CallbackManager.Impl manager = callbackManager;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    AccessToken.setCurrentAccessToken(result);
                }
                if (manager == null || manager.loginCallback == null) {
                    return;
                }
                if (result != null) {
                    manager.loginCallback.onSuccess(new LoginResult(result));
                } else {
                    manager.loginCallback.onCancel();
                }
            }
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    private static String appId(Activity activity) {
        for (String name : new String[]{"facebook_app_id", "Q1_BC_FACEBOOK_APP_ID"}) {
            int id = activity.getResources().getIdentifier(name, "string", activity.getPackageName());
            if (id != 0) {
                String value = activity.getString(id);
                if (value.length() > 0) {
                    return value;
                }
            }
        }
        return null;
    }
}
