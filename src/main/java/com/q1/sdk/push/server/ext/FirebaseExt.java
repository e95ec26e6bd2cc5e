/*
 * Interface for the push module's Firebase extension. A caller registers one FirebaseListener
 * through setListener to receive the token, incoming RemoteMessage objects and deletion notices,
 * and can also read the token directly.
 */
package com.q1.sdk.push.server.ext;

import com.q1.sdk.push.server.data.RemoteMessage;

/**
 * Firebase 推送扩展功能
 */
public interface FirebaseExt {
    void setListener(FirebaseListener listener);

    String getFirebaseToken();

    /**
     * 推送回调
     */
    interface FirebaseListener {
        /**
         * 获取到 token
         */
        void onComplete(String token);

        /**
         * 收到推送消息
         */
        void onMessageReceived(RemoteMessage remoteMessage);

        /**
         * 消息被删除
         */
        void onDeletedMessages();
    }
}
