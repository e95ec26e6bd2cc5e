package com.q1.sdk.customer.server.data;

/**
 * 推送平台（客服收推送用）
 */
public enum PushPlatform {
    FIREBASE
}
