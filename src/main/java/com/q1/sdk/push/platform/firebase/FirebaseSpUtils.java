/*
 * Keeps the FCM token under one SpUtils key, so FirebaseSDK and MyFirebaseMessagingService read
 * and overwrite the same stored value.
 */
package com.q1.sdk.push.platform.firebase;

import com.q1.common.util.SpUtils;

class FirebaseSpUtils {
    public static final String SP_NAME_FIREBASE_TOKEN = "q1_firebase_token";

    public static String getFirebaseToken() {
        return SpUtils.getString(SP_NAME_FIREBASE_TOKEN);
    }

    public static void saveFirebaseToken(String fcmToken) {
        SpUtils.putString(SP_NAME_FIREBASE_TOKEN, fcmToken);
    }
}
