/*
 * Firebase push platform: at app start it checks for a Firebase app, fetches the FCM token
 * asynchronously, stores it, reports it as the fcm_token user property and hands it to the
 * registered listener. When an activity is created or receives a new intent, the extras are read
 * twice, once for the SDK's own push keys (web URL, message ids, custom events) and once for the
 * ThinkingData te_extras payload. Pause writes profile fields, resume may clear shown
 * notifications, and the listener field is shared with MyFirebaseMessagingService through
 * getListener.
 */
package com.q1.sdk.push.platform.firebase;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.q1.common.Q1ContextWrapper;
import com.q1.common.reporter.ReportApi;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.util.ResUtils;
import com.q1.common.util.TimeUtils;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.AppLifecycleHelper;
import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.q1.sdk.common.sdk.dynamic.ExpandData;
import com.q1.sdk.common.utils.MetaUtils;
import com.q1.sdk.common.utils.UriUtils;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.push.PushPlatform;
import com.q1.sdk.push.server.ext.FirebaseExt;
import com.q1.sdk.report.ReportManager;

import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseSDK implements PushPlatform, FirebaseExt {

    /**
     * onResume clears notifications only when the resource string of the same name equals "1".
     */
    public static final String Q1_BC_FIREBASE_CLEAN_PUSH = "1";
    private static final String TAG = FirebaseSDK.class.getSimpleName() + "TAG";
    /**
     * Set through setListener and read both here and by the messaging service; while it is null,
     * token and message callbacks are dropped.
     */
    private FirebaseExt.FirebaseListener listener;

    /**
     * Records the ThinkingData open event before acting on it, so the click is tracked even when
     * the action opens a URL; any exception is printed and swallowed so a bad payload does not
     * break activity start.
     */
    private void handleThinkingPushOpen(Intent intent) {
        if (null == intent) {
            return;
        }
        try {
            Bundle bundle = intent.getExtras();
            if (null == bundle) {
                return;
            }

            String extras = bundle.getString("te_extras");
            TEPushUtil.trackAppOpenNotification(extras);
            TEPushUtil.handleTEPushAction(intent, extras);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void appInit(CommonConfig commonConfig, Application application) {
        try {
            String tag = FirebaseMessaging.INSTANCE_ID_SCOPE;
            // FirebaseApp.getInstance throws when no default Firebase app exists; then the stored
            // token is reset to empty and no token request is made.
            FirebaseApp.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseSpUtils.saveFirebaseToken("");
            return;
        }

        // The listener is read when the task finishes, so it must be set before then to receive
        // this token; a later caller can still read the saved value through getFirebaseToken.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (!task.isSuccessful()) {
                    // A failed task returns here and is handled by the failure listener below.
                    return;
                }
                String fcmToken = task.getResult();
                LogUtils.i(TAG, "onComplete:" + fcmToken);
                // 保存到SharedPreferences
                FirebaseSpUtils.saveFirebaseToken(fcmToken);
                // thinking
                ReportManager.getInstance().thinkingAttributesBuilder()
                        .setUserSet("fcm_token", fcmToken)
                        .addThinking(ReportTarget.THINKING_GAME)
                        .userSet();

                if (listener != null) {
                    listener.onComplete(fcmToken);
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                LogUtils.d(TAG, "getFirebaseToken fail,return Q1SpUtils.getFirebaseToken()");
                // 获取失败，则返回之前保存的Token
                if (listener != null) {
                    listener.onComplete(FirebaseSpUtils.getFirebaseToken());
                }
            }
        });
    }

    /**
     * Handles three independent groups of extras in order; a missing group is skipped rather than
     * ending the method, but an empty PushExtInfo returns early.
     */
    public void getFirebasePushData(Intent intent) {
        if (intent == null) {
            LogUtils.d(TAG, "getFirebasePushData, intent is null");
            return;
        }

        if (intent.hasExtra("webUrl")) {
            String webUrl = intent.getStringExtra("webUrl");

            LogUtils.d(TAG, "getFirebasePushData,  webUrl = " + webUrl);
            Uri uri = UriUtils.string2Uri(webUrl);
            // 只有合法的URL才打开
            if (uri != null) {
                Intent v = new Intent(Intent.ACTION_VIEW);
                v.setData(uri);
                // Needs a top activity to start from; pushOpenUrl is reported only after the view
                // intent has been started.
                Q1ContextWrapper.getTopActivity().startActivity(v);
                ReportApi.action("pushOpenUrl").params("webUrl", webUrl).target(ReportTarget.THINKING_SDK).track();
            }
        }

        // Both ids must be present; with only one of them, no open_push event is sent.
        if (intent.hasExtra("MessageId") && intent.hasExtra("PushId")) {
            String messageId = intent.getStringExtra("MessageId");
            String pushId = intent.getStringExtra("PushId");

            LogUtils.d(TAG, "getFirebasePushData,  MessageId = " + messageId + "; PushId = " + pushId);
            ReportApi.action("open_push")
                    .params("MessageId", messageId)
                    .params("PushId", pushId)
                    .target(ReportTarget.THINKING_GAME).track();
        }

        if (intent.hasExtra("EventName") && intent.hasExtra("PushExtInfo")) {
            String eventName = intent.getStringExtra("EventName");
            String pushExtInfo = intent.getStringExtra("PushExtInfo");

            LogUtils.d(TAG, "getFirebasePushData, EventName = " + eventName + "; PushExtInfo = " + pushExtInfo);
            if (TextUtils.isEmpty(pushExtInfo)) {
                LogUtils.d(TAG, "getFirebasePushData, pushExtInfo is empty");
                return;
            }
            // This stays an empty object when parsing fails, so for PushExtInfo "abc" the event is
            // still tracked with {}, while "{\"a\":1}" is sent as that object.
            JSONObject pushExtInfoJson = new JSONObject();
            try {
                if (!TextUtils.isEmpty(pushExtInfo)) {
                    pushExtInfoJson = new JSONObject(pushExtInfo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                LogUtils.d(TAG, "getFirebasePushData, new JSONObject(extInfo) is error");
            }

            // The event name comes from the push itself, so each push can name its own tracked
            // action.
            ReportApi.action(eventName).params("PushExtInfo", pushExtInfoJson).target(ReportTarget.THINKING_GAME).track();
        }
    }

    @Override
    public String getFirebaseToken() {
        // Returns the stored copy, not a live fetch; it is the empty string after appInit found no
        // Firebase app.
        return FirebaseSpUtils.getFirebaseToken();
    }

    /**
     * Package-private so MyFirebaseMessagingService can forward messages and refreshed tokens to
     * the same listener.
     */
    FirebaseListener getListener() {
        return listener;
    }

    @Override
    public PlatformConstants getPlatform() {
        return PlatformConstants.Firebase;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onAppAttachBaseContext(Application application) {
        AppLifecycleHelper.attachBaseContext(this, application);
    }

    @Override
    public void onAppConfigurationChanged(Application application, Configuration newConfig) {
        AppLifecycleHelper.onConfigurationChanged(this, application, newConfig);
    }

    @Override
    public void onAppCreate(Application application) {
        AppLifecycleHelper.onCreate(this, application);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both handlers read the intent of the current top activity, so this relies on that
        // activity being the one just created.
        getFirebasePushData(Q1ContextWrapper.getTopActivity().getIntent());
        // 支持ThinkingData推送接入
        handleThinkingPushOpen(Q1ContextWrapper.getTopActivity().getIntent());
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onNewIntent(Intent newIntent) {
        // Runs the same two handlers as onCreate, on the intent delivered to an activity that
        // already exists.
        getFirebasePushData(newIntent);
        // 支持ThinkingData推送接入
        handleThinkingPushOpen(newIntent);
    }

    @Override
    public void onPause() {
        // The last online time and the stored token are overwritten on each pause, while first_pid
        // is written once and then kept.
        com.q1.sdk.report.ReportApi.profileSet("latest_online_time", TimeUtils.currentTime());
        com.q1.sdk.report.ReportApi.profileSet("firebase_token", getFirebaseToken());
        com.q1.sdk.report.ReportApi.profileSetOnce("first_pid", MetaUtils.pid());
    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onResume() {
        Context context = Q1ContextWrapper.getContext();
        // Read as a resource string, so the behaviour is switched per build by defining
        // Q1_BC_FIREBASE_CLEAN_PUSH; any value other than "1" leaves notifications alone.
        String isCleanPush = ResUtils.getStringValue(context, "Q1_BC_FIREBASE_CLEAN_PUSH");
        if (TextUtils.equals(isCleanPush, FirebaseSDK.Q1_BC_FIREBASE_CLEAN_PUSH)) {
            LogUtils.d(TAG, "清除推送");
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // cancelAll removes every notification this app has posted, not only push ones.
            notificationManager.cancelAll();
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onTerminate(Application application) {
        AppLifecycleHelper.onTerminate(this, application);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public void requestApi(ExpandData data, ExpandCallback callback) {

    }

    @Override
    public void setListener(FirebaseListener listener) {
        // Replaces any previous listener; passing null stops token and message callbacks.
        this.listener = listener;
    }
}
