/*
 * Customer-service facade with one lazily created instance. Each method forwards its arguments to
 * the same-named method on the com.q1.sdk.business.SDKCustomerApi singleton, and getSDKVersion
 * returns that singleton's string unchanged. No state is kept here. Two overloads share a name but
 * differ in type: updateUserInfo accepts a v1 or a v2 UserConfig, and showRPA accepts an optional
 * extra string.
 */
package com.q1.sdk;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.customer.server.data.PushPlatform;
import com.q1.sdk.customer.server.data.v1.PageParam;
import com.q1.sdk.customer.server.data.v1.UserConfig;
import com.q1.sdk.customer.server.ipm.AihelpCallback;

/**
 * sdk 会直接进行暴露的api
 */
public class SDKCustomerApi {
    private SDKCustomerApi() {

    }

    /**
     * Holder idiom: the JVM creates SDK_CUSTOMER_API on the first getInstance call, and
     * class-initialization locking keeps it to one instance.
     */
    private static final class SDKCustomerApiHandle {
        private static final SDKCustomerApi SDK_CUSTOMER_API = new SDKCustomerApi();
    }

    public static SDKCustomerApi getInstance() {
        return SDKCustomerApiHandle.SDK_CUSTOMER_API;
    }

    public void showConversation(PageParam pageParam) {
        com.q1.sdk.business.SDKCustomerApi.getInstance().showConversation(pageParam);
    }

    /**
     * Takes no arguments and forwards none, so whatever it enables is decided entirely by the
     * delegate.
     */
    public void setOnOperationUnreadChangedCallback() {
        com.q1.sdk.business.SDKCustomerApi.getInstance().setOnOperationUnreadChangedCallback();
    }

    public void setAihelpCallback(AihelpCallback aihelpCallback) {
        com.q1.sdk.business.SDKCustomerApi.getInstance().setAihelpCallback(aihelpCallback);
    }

    public String getSDKVersion() {
        return com.q1.sdk.business.SDKCustomerApi.getInstance().getSDKVersion();
    }

    public void setNetworkCheckHostAddress(String url) {
        com.q1.sdk.business.SDKCustomerApi.getInstance().setNetworkCheckHostAddress(url);
    }

    public void enableLogging(boolean debug) {
        com.q1.sdk.business.SDKCustomerApi.getInstance().enableLogging(debug);
    }

    /**
     * Like setOnOperationUnreadChangedCallback, this passes nothing through; the delegate supplies
     * every detail.
     */
    public void setOnUnreadMessageCountPolling() {
        com.q1.sdk.business.SDKCustomerApi.getInstance().setOnUnreadMessageCountPolling();
    }

    public void setPushTokenAndPlatform(String pushToken, PushPlatform pushPlatform) {
        com.q1.sdk.business.SDKCustomerApi.getInstance().setPushTokenAndPlatform(pushToken,pushPlatform);
    }

    /**
     * One-argument form that calls the delegate's one-argument showRPA directly, not the
     * two-argument overload with an extra.
     */
    public void showRPA(String rpaid) {

        com.q1.sdk.business.SDKCustomerApi.getInstance().showRPA(rpaid);
    }

    public void showRPA(String rpaid, String rpaExtra) {

        com.q1.sdk.business.SDKCustomerApi.getInstance().showRPA(rpaid,rpaExtra);
    }

    /**
     * Accepts the v2 UserConfig. It shares a simple name with the imported v1 type, so it is
     * written with its full package to keep the two overloads apart.
     */
    public void updateUserInfo(com.q1.sdk.customer.server.data.v2.UserConfig userConfig) {

        com.q1.sdk.business.SDKCustomerApi.getInstance().updateUserInfo(userConfig);
    }

    /**
     * The v1 overload, selected when the argument's static type is the imported UserConfig. A bare
     * null argument would be ambiguous between the two overloads and would need a cast.
     */
    public void updateUserInfo(UserConfig userConfig) {

        com.q1.sdk.business.SDKCustomerApi.getInstance().updateUserInfo(userConfig);
    }

    public void showAllFAQSections(PageParam pageParam) {

        com.q1.sdk.business.SDKCustomerApi.getInstance().showAllFAQSections(pageParam);
    }

    public void setUploadLogPath(String path) {

        com.q1.sdk.business.SDKCustomerApi.getInstance().setUploadLogPath(path);
    }

    public void showOperation(PageParam pageParam) {

        com.q1.sdk.business.SDKCustomerApi.getInstance().showOperation(pageParam);
    }

    /**
     * 更新语言
     *
     * @param lang 语言种类，eg, en, zh
     */
    public void updateLanguage(String lang) {
        // The language code is forwarded as given, with no check against a list of known values.
        com.q1.sdk.business.SDKCustomerApi.getInstance().updateLanguage(lang);
    }

    /**
     * Passes the PlatformConstants value through unchanged.
     */
    public void setPlatform(PlatformConstants platformConstants) {
        com.q1.sdk.business.SDKCustomerApi.getInstance().setPlatform(platformConstants);
    }
}
