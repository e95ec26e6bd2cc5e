// Stand-in for Firebase's RemoteMessage: a message read from the Bundle it is made of, as FCM delivers it
// ("google.message_id", data keys, and "gcm.notification.<field>" for the notification).
package com.google.firebase.messaging;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    /**
     * Only this prefix is read, while FCM also reads notification fields under the newer "gcm.n."
     * prefix.
     */
    private static final String NOTIFICATION_PREFIX = "gcm.notification.";

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Unlike FCM, which falls back to the "message_id" key, this gives null when
     * "google.message_id" is absent.
     */
    public String getMessageId() {
        return bundle.getString("google.message_id");
    }

    /** Every key but FCM's own ("google.*", "gcm.*", "from", "message_type", "collapse_key"). */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    public Intent toIntent() {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Any key with the prefix yields a notification here, while FCM needs its enable flag
     * "gcm.n.e" set to "1".
     */
    public Notification getNotification() {
        for (String key : bundle.keySet()) {
            if (key.startsWith(NOTIFICATION_PREFIX)) {
                return new Notification(bundle);
            }
        }
        return null;
    }

    public static class Notification {
        private final Bundle bundle;

        Notification(Bundle bundle) {
            this.bundle = bundle;
        }

        private String string(String field) {
            return bundle.getString(NOTIFICATION_PREFIX + field);
        }

        private boolean flag(String field) {
            return "1".equals(string(field)) || "true".equals(string(field));
        }

        /**
         * A value that is not a number throws NumberFormatException here, where FCM logs it and
         * gives null; getEventTime behaves the same with Long.
         */
        private Integer integer(String field) {
            String value = string(field);
            return value == null ? null : Integer.valueOf(value);
        }

        private Uri uri(String field) {
            String value = string(field);
            return value == null ? null : Uri.parse(value);
        }

        private JSONArray array(String field) {
            String value = string(field);
            try {
                return value == null ? null : new JSONArray(value);
            } catch (JSONException e) {
                return null;
            }
        }

        private String[] strings(String field) {
            JSONArray array = array(field);
            if (array == null) {
                return null;
            }
            String[] result = new String[array.length()];
            for (int i = 0; i < result.length; i++) {
                result[i] = array.optString(i);
            }
            return result;
        }

        public String getTitle() {
            return string("title");
        }

        public String getTitleLocalizationKey() {
            return string("title_loc_key");
        }

        public String[] getTitleLocalizationArgs() {
            return strings("title_loc_args");
        }

        public String getBody() {
            return string("body");
        }

        public String getBodyLocalizationKey() {
            return string("body_loc_key");
        }

        public String[] getBodyLocalizationArgs() {
            return strings("body_loc_args");
        }

        public String getIcon() {
            return string("icon");
        }

        public Uri getImageUrl() {
            return uri("image");
        }

        public String getSound() {
            return string("sound");
        }

        public String getTag() {
            return string("tag");
        }

        public String getColor() {
            return string("color");
        }

        public String getClickAction() {
            return string("click_action");
        }

        public String getChannelId() {
            return string("android_channel_id");
        }

        public Uri getLink() {
            return uri("link");
        }

        public String getTicker() {
            return string("ticker");
        }

        public boolean getSticky() {
            return flag("sticky");
        }

        public boolean getLocalOnly() {
            return flag("local_only");
        }

        public boolean getDefaultSound() {
            return flag("default_sound");
        }

        public boolean getDefaultVibrateSettings() {
            return flag("default_vibrate_timings");
        }

        public boolean getDefaultLightSettings() {
            return flag("default_light_settings");
        }

        public Integer getNotificationPriority() {
            return integer("notification_priority");
        }

        public Integer getVisibility() {
            return integer("visibility");
        }

        public Integer getNotificationCount() {
            return integer("notification_count");
        }

        public Long getEventTime() {
            String value = string("event_time");
            return value == null ? null : Long.valueOf(value);
        }

        public int[] getLightSettings() {
            JSONArray array = array("light_settings");
            if (array == null) {
                return null;
            }
            int[] result = new int[array.length()];
            for (int i = 0; i < result.length; i++) {
                result[i] = array.optInt(i);
            }
            return result;
        }

        public long[] getVibrateTimings() {
            JSONArray array = array("vibrate_timings");
            if (array == null) {
                return null;
            }
            long[] result = new long[array.length()];
            for (int i = 0; i < result.length; i++) {
                result[i] = array.optLong(i);
            }
            return result;
        }
    }
}
