/*
 * Receives Firebase Cloud Messaging callbacks and passes them on to the listener held by the
 * FirebaseSDK instance that PushPlatformManager has registered for the Firebase platform. Incoming
 * messages are first converted from the Firebase message types into the SDK's own RemoteMessage
 * and Notification types. Refreshed tokens are saved and reported as a user property before the
 * lookup, so that work happens even when no SDK or listener is present. Each forward is dropped
 * silently when the manager holds no FirebaseSDK or no listener has been set.
 */
package com.q1.sdk.push.platform.firebase;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.q1.common.reporter.ReportTarget;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.FunSDK;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.push.PushPlatformManager;
import com.q1.sdk.push.server.data.RemoteMessage;
import com.q1.sdk.push.server.ext.FirebaseExt;
import com.q1.sdk.report.ReportManager;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();

    /**
     * Copies each Firebase notification field one to one into the SDK builder, so a field reaches
     * the listener only once it is copied here.
     */
    private RemoteMessage.Notification toNativeNotification(@NonNull com.google.firebase.messaging.RemoteMessage.Notification notification) {
        return new RemoteMessage.Notification.NotificationBuilder()
                .body(notification.getBody())
                .bodyLocArgs(notification.getBodyLocalizationArgs())
                .bodyLocKey(notification.getBodyLocalizationKey())
                .channelId(notification.getChannelId())
                .clickAction(notification.getClickAction())
                .color(notification.getColor())
                .defaultLightSettings(notification.getDefaultLightSettings())
                .defaultSound(notification.getDefaultSound())
                .defaultVibrateTimings(notification.getDefaultVibrateSettings())
                .eventTime(notification.getEventTime())
                .icon(notification.getIcon())
                .imageUrl(notification.getImageUrl())
                .notificationCount(notification.getNotificationCount())
                .lightSettings(notification.getLightSettings())
                .link(notification.getLink())
                .notificationPriority(notification.getNotificationPriority())
                .localOnly(notification.getLocalOnly())
                .sound(notification.getSound())
                .sticky(notification.getSticky())
                .tag(notification.getTag())
                .ticker(notification.getTicker())
                .title(notification.getTitle())
                .titleLocArgs(notification.getTitleLocalizationArgs())
                .titleLocKey(notification.getTitleLocalizationKey())
                .visibility(notification.getVisibility())
                .vibrateTimings(notification.getVibrateTimings())
                .build();
    }

    private RemoteMessage toNativeRemoteMessage(@NonNull com.google.firebase.messaging.RemoteMessage remoteMessage) {
        // The bundle comes from the message converted to an intent, so the raw extras travel
        // alongside the data map.
        RemoteMessage.RemoteMessageBuilder builder = new RemoteMessage.RemoteMessageBuilder()
                .bundle(remoteMessage.toIntent().getExtras())
                .data(remoteMessage.getData());
        // Data-only messages carry no notification, so the built message then has none set.
        if (remoteMessage.getNotification() != null) {
            builder.notification(toNativeNotification(remoteMessage.getNotification()));
        }

        return builder.build();
    }

    @Override
    public void onDeletedMessages() {
        // Firebase calls this when pending messages were dropped before delivery; only the
        // listener is told, and nothing is stored.
        super.onDeletedMessages();

        FunSDK firebaseSDK = PushPlatformManager.getInstance().findSDK(PlatformConstants.Firebase);
        // instanceof is also false for a null result, so a missing or different SDK ends the call.
        if (!(firebaseSDK instanceof FirebaseSDK)) {
            return;
        }

        FirebaseExt.FirebaseListener listener = ((FirebaseSDK) firebaseSDK).getListener();
        if (listener == null) {
            return;
        }

        listener.onDeletedMessages();
    }

    @Override
    public void onMessageReceived(@NonNull com.google.firebase.messaging.RemoteMessage message) {
        super.onMessageReceived(message);

        LogUtils.i(TAG + "onMessageReceived:" + message.getMessageId());
        FunSDK firebaseSDK = PushPlatformManager.getInstance().findSDK(PlatformConstants.Firebase);
        if (!(firebaseSDK instanceof FirebaseSDK)) {
            return;
        }

        FirebaseExt.FirebaseListener listener = ((FirebaseSDK) firebaseSDK).getListener();
        if (listener == null) {
            return;
        }

        listener.onMessageReceived(toNativeRemoteMessage(message));
    }

    @Override
    public void onNewToken(@NonNull String fcmToken) {
        super.onNewToken(fcmToken);
        LogUtils.i(TAG + "onNewToken:" + fcmToken);
        // 保存到SharedPreferences
        FirebaseSpUtils.saveFirebaseToken(fcmToken);

        // thinking
        ReportManager.getInstance().thinkingAttributesBuilder()
                .setUserSet("fcm_token", fcmToken)
                .addThinking(ReportTarget.THINKING_GAME)
                .userSet();

        FunSDK firebaseSDK = PushPlatformManager.getInstance().findSDK(PlatformConstants.Firebase);
        if (!(firebaseSDK instanceof FirebaseSDK)) {
            return;
        }

        FirebaseExt.FirebaseListener listener = ((FirebaseSDK) firebaseSDK).getListener();
        if (listener == null) {
            return;
        }

        // Uses the same onComplete callback as the first token fetch, so the listener cannot tell
        // a refresh from the initial token.
        listener.onComplete(fcmToken);
    }
}
