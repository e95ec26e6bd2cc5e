/*
 * Plain value classes, each filled by its nested builder. RemoteMessageBuilder gathers the bundle,
 * the data map and a Notification, and NotificationBuilder gathers every notification field. Each
 * build call creates a new object and copies the builder's current fields into it, with no checks.
 * An unset object field stays null and an unset boolean stays false.
 */
package com.q1.sdk.push.server.data;

import android.net.Uri;
import android.os.Bundle;

import java.util.Map;

/**
 * 推送消息：由 Firebase 的消息复制而来，回调给推送监听者时不带 Firebase 类型
 */
public class RemoteMessage {
    /**
     * Only RemoteMessageBuilder.build assigns these three fields, so a RemoteMessage made with new
     * keeps all three null.
     */
    private Bundle bundle;
    private Map<String, String> data;
    private Notification notification;

    public static final class RemoteMessageBuilder {
        /**
         * Held until build. A builder with nothing set builds a message whose three fields are all
         * null.
         */
        private Bundle bundle;
        private Map<String, String> data;
        private Notification notification;

        public RemoteMessageBuilder bundle(Bundle bundle) {
            // Stores the Bundle reference itself, so extras put into that Bundle later also appear
            // in messages already built.
            this.bundle = bundle;
            return this;
        }

        public RemoteMessageBuilder data(Map<String, String> data) {
            // No copy is made: changing the map after build changes the data the message holds.
            this.data = data;
            return this;
        }

        public RemoteMessageBuilder notification(Notification notification) {
            // Shares the Notification object, so several messages built with one Notification all
            // point to the same instance.
            this.notification = notification;
            return this;
        }

        /**
         * The builder can be reused. Each call makes a new RemoteMessage from the values set so
         * far, so calling data with another map and building again gives a second message and
         * leaves the first one unchanged.
         */
        public RemoteMessage build() {
            RemoteMessage remoteMessage = new RemoteMessage();
            remoteMessage.bundle = this.bundle;
            remoteMessage.data = this.data;
            remoteMessage.notification = this.notification;
            return remoteMessage;
        }
    }

    /**
     * 通知内容
     */
    public static class Notification {
        private String body;
        /**
         * Array fields like this one are stored by reference, so the caller's array stays shared
         * with the notification.
         */
        private String[] bodyLocArgs;
        private String bodyLocKey;
        private String channelId;
        private String clickAction;
        private String color;
        /**
         * The three default flags, localOnly and sticky are primitives. An unset flag reads as
         * false and cannot be told apart from one set to false.
         */
        private boolean defaultLightSettings;
        private boolean defaultSound;
        private boolean defaultVibrateTimings;
        /**
         * A boxed Long, unlike the booleans, so null can mean that no event time was given.
         */
        private Long eventTime;
        private String icon;
        /**
         * Stored as android.net.Uri rather than text, so a string address must go through
         * Uri.parse before it is passed in.
         */
        private Uri imageUrl;
        /**
         * Integer, so null means unset, and a count of 0 is a separate value.
         */
        private Integer notificationCount;
        private int[] lightSettings;
        private Uri link;
        /**
         * Also an Integer, so build passes null through when no priority was given.
         */
        private Integer notificationPriority;
        private boolean localOnly;
        private String sound;
        private boolean sticky;
        private String tag;
        private String ticker;
        private String title;
        private String[] titleLocArgs;
        private String titleLocKey;
        /**
         * null when no visibility was given.
         */
        private Integer visibility;
        private long[] vibrateTimings;

        /**
         * Mirrors Notification field for field. Each setter replaces any earlier value, so the
         * last call for a field wins.
         */
        public static final class NotificationBuilder {
            private String body;
            private String[] bodyLocArgs;
            private String bodyLocKey;
            private String channelId;
            private String clickAction;
            private String color;
            private boolean defaultLightSettings;
            private boolean defaultSound;
            private boolean defaultVibrateTimings;
            private Long eventTime;
            private String icon;
            private Uri imageUrl;
            private Integer notificationCount;
            private int[] lightSettings;
            private Uri link;
            private Integer notificationPriority;
            private boolean localOnly;
            private String sound;
            private boolean sticky;
            private String tag;
            private String ticker;
            private String title;
            private String[] titleLocArgs;
            private String titleLocKey;
            private Integer visibility;
            private long[] vibrateTimings;

            public NotificationBuilder body(String body) {
                this.body = body;
                return this;
            }

            public NotificationBuilder bodyLocArgs(String[] bodyLocArgs) {
                this.bodyLocArgs = bodyLocArgs;
                return this;
            }

            public NotificationBuilder bodyLocKey(String bodyLocKey) {
                this.bodyLocKey = bodyLocKey;
                return this;
            }

            public NotificationBuilder channelId(String channelId) {
                this.channelId = channelId;
                return this;
            }

            public NotificationBuilder clickAction(String clickAction) {
                this.clickAction = clickAction;
                return this;
            }

            public NotificationBuilder color(String color) {
                this.color = color;
                return this;
            }

            public NotificationBuilder defaultLightSettings(boolean defaultLightSettings) {
                this.defaultLightSettings = defaultLightSettings;
                return this;
            }

            public NotificationBuilder defaultSound(boolean defaultSound) {
                this.defaultSound = defaultSound;
                return this;
            }

            public NotificationBuilder defaultVibrateTimings(boolean defaultVibrateTimings) {
                this.defaultVibrateTimings = defaultVibrateTimings;
                return this;
            }

            /**
             * Takes the boxed type, so null is accepted, and a long argument such as 5L is boxed
             * automatically.
             */
            public NotificationBuilder eventTime(Long eventTime) {
                this.eventTime = eventTime;
                return this;
            }

            public NotificationBuilder icon(String icon) {
                this.icon = icon;
                return this;
            }

            public NotificationBuilder imageUrl(Uri imageUrl) {
                this.imageUrl = imageUrl;
                return this;
            }

            public NotificationBuilder notificationCount(Integer notificationCount) {
                this.notificationCount = notificationCount;
                return this;
            }

            /**
             * The array's length is not checked. null, an empty array or any length is stored as
             * it is.
             */
            public NotificationBuilder lightSettings(int[] lightSettings) {
                this.lightSettings = lightSettings;
                return this;
            }

            public NotificationBuilder link(Uri link) {
                this.link = link;
                return this;
            }

            public NotificationBuilder notificationPriority(Integer notificationPriority) {
                this.notificationPriority = notificationPriority;
                return this;
            }

            public NotificationBuilder localOnly(boolean localOnly) {
                this.localOnly = localOnly;
                return this;
            }

            public NotificationBuilder sound(String sound) {
                this.sound = sound;
                return this;
            }

            public NotificationBuilder sticky(boolean sticky) {
                this.sticky = sticky;
                return this;
            }

            public NotificationBuilder tag(String tag) {
                this.tag = tag;
                return this;
            }

            public NotificationBuilder ticker(String ticker) {
                this.ticker = ticker;
                return this;
            }

            public NotificationBuilder title(String title) {
                this.title = title;
                return this;
            }

            public NotificationBuilder titleLocArgs(String[] titleLocArgs) {
                this.titleLocArgs = titleLocArgs;
                return this;
            }

            public NotificationBuilder titleLocKey(String titleLocKey) {
                this.titleLocKey = titleLocKey;
                return this;
            }

            public NotificationBuilder visibility(Integer visibility) {
                this.visibility = visibility;
                return this;
            }

            /**
             * Vibration timings are stored unchanged as well, whether null, empty or of any
             * length.
             */
            public NotificationBuilder vibrateTimings(long[] vibrateTimings) {
                this.vibrateTimings = vibrateTimings;
                return this;
            }

            /**
             * Creates a new Notification on every call and copies all 26 fields. A field added to
             * Notification must also be copied here, or built notifications keep its default
             * value.
             */
            public Notification build() {
                Notification notification = new Notification();
                notification.body = this.body;
                notification.bodyLocArgs = this.bodyLocArgs;
                notification.bodyLocKey = this.bodyLocKey;
                notification.channelId = this.channelId;
                notification.clickAction = this.clickAction;
                notification.color = this.color;
                notification.defaultLightSettings = this.defaultLightSettings;
                notification.defaultSound = this.defaultSound;
                notification.defaultVibrateTimings = this.defaultVibrateTimings;
                notification.eventTime = this.eventTime;
                notification.icon = this.icon;
                notification.imageUrl = this.imageUrl;
                notification.notificationCount = this.notificationCount;
                notification.lightSettings = this.lightSettings;
                notification.link = this.link;
                notification.notificationPriority = this.notificationPriority;
                notification.localOnly = this.localOnly;
                notification.sound = this.sound;
                notification.sticky = this.sticky;
                notification.tag = this.tag;
                notification.ticker = this.ticker;
                notification.title = this.title;
                notification.titleLocArgs = this.titleLocArgs;
                notification.titleLocKey = this.titleLocKey;
                notification.visibility = this.visibility;
                notification.vibrateTimings = this.vibrateTimings;
                return notification;
            }
        }
    }
}
