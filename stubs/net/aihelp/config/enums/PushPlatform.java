// Stand-in for AIHelp's PushPlatform: the push services a token may come from.
package net.aihelp.config.enums;

public enum PushPlatform {
    APNS, FIREBASE, JPUSH, GETUI, HUAWEI
}
