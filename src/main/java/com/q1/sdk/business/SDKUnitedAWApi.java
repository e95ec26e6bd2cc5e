/*
 * Forwards the AiWan login-extension calls to the extension object that the united SDK returns for
 * PlatformConstants.AiWan, through one shared instance that implements the same interface. Each
 * forwarding method asks getAwLoginExtInterface for the extension on every call and delegates to
 * it. When no extension is found, the void methods return without effect and the two String
 * queries return "". switchAccount and awBinding have empty bodies and never reach the extension.
 * No state is kept beyond the singleton itself.
 */
package com.q1.sdk.business;

import android.graphics.Bitmap;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;
import com.q1.sdk.united.server.callback.FacebookShareCallback;
import com.q1.sdk.united.server.callback.ReviewListener;
import com.q1.sdk.united.server.data.ThirdAdReport;
import com.q1.sdk.united.server.data.ThirdGameReport;
import com.q1.sdk.united.server.data.UserConfig;
import com.q1.sdk.united.server.extinterface.AwLoginExtInterface;

import java.util.Map;

public class SDKUnitedAWApi implements AwLoginExtInterface {


    /**
     * The JVM initializes this holder, and so builds the single instance, only when getInstance
     * first reads SDK_UNITED_API, which gives lazy creation without explicit locking.
     */
    private static final class SDKUnitedApiHandle {
        private static final SDKUnitedAWApi SDK_UNITED_API = new SDKUnitedAWApi();
    }
    /**
     * Every call returns the same object.
     */
    public static SDKUnitedAWApi getInstance() {
        return SDKUnitedApiHandle.SDK_UNITED_API;
    }

    // Looks up the AiWan platform extension; null when it is not loaded.
    private AwLoginExtInterface getAwLoginExtInterface(){
        // The lookup runs on every call and its result is not cached, so an extension that becomes
        // available later is used from the next call on.
        DynamicApi dynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.AiWan);
        if(dynamicApi==null){
            return null;
        }
        // The cast assumes the AiWan extension implements AwLoginExtInterface; any other
        // DynamicApi would throw ClassCastException here rather than return null.
        return (AwLoginExtInterface)dynamicApi;
    }

    /**
     * Empty body: the call does not reach the extension and has no effect.
     */
    @Override
    public void switchAccount() {

    }

    /**
     * Empty body: constants is ignored and nothing is forwarded.
     */
    @Override
    public void awBinding(PlatformConstants constants) {

    }

    @Override
    public void unbindPlatform(PlatformConstants constants) {
        // The extension is resolved before delegating, so an absent one turns the unbind into a
        // silent no-op.
        AwLoginExtInterface awLoginExtInterface = getAwLoginExtInterface();
        if(awLoginExtInterface==null){
            return;
        }
        awLoginExtInterface.unbindPlatform(constants);
    }

    /**
     * The listener is handed over only if the extension is present at this moment; otherwise it is
     * dropped, not stored for a later attempt.
     */
    @Override
    public void setReviewListener(ReviewListener reviewListener) {
        AwLoginExtInterface awLoginExtInterface = getAwLoginExtInterface();
        if(awLoginExtInterface==null){
            return;
        }
        awLoginExtInterface.setReviewListener(reviewListener);
    }

    /**
     * Like every forwarder here, it gives the caller no sign when the extension is missing and
     * nothing was initialised.
     */
    @Override
    public void reviewInit() {
        AwLoginExtInterface awLoginExtInterface = getAwLoginExtInterface();
        if(awLoginExtInterface==null){
            return;
        }
        awLoginExtInterface.reviewInit();
    }

    @Override
    public void reviewStart() {
        AwLoginExtInterface awLoginExtInterface = getAwLoginExtInterface();
        if(awLoginExtInterface==null){
            return;
        }
        awLoginExtInterface.reviewStart();
    }

    @Override
    public void enterGameMain() {
        AwLoginExtInterface awLoginExtInterface = getAwLoginExtInterface();
        if(awLoginExtInterface==null){
            return;
        }
        awLoginExtInterface.enterGameMain();
    }

    @Override
    public void openAccountManage() {
        AwLoginExtInterface awLoginExtInterface = getAwLoginExtInterface();
        if(awLoginExtInterface==null){
            return;
        }
        awLoginExtInterface.openAccountManage();
    }

    @Override
    public void accountDelete() {
        AwLoginExtInterface awLoginExtInterface = getAwLoginExtInterface();
        if(awLoginExtInterface==null){
            return;
        }
        awLoginExtInterface.accountDelete();
    }

    @Override
    public String getThirdUserInfo() {
        AwLoginExtInterface awLoginExtInterface = getAwLoginExtInterface();
        if(awLoginExtInterface==null){
            return "";
        }
        return awLoginExtInterface.getThirdUserInfo();
    }

    @Override
    public String queryAccountInfo() {
        AwLoginExtInterface awLoginExtInterface = getAwLoginExtInterface();
        if(awLoginExtInterface==null){
            return "";
        }
        return awLoginExtInterface.queryAccountInfo();
    }

    /**
     * event_name and params are passed on as given, with no check or copy.
     */
    @Override
    public void platformEventReport(String event_name, Map<String, Object> params) {
        AwLoginExtInterface awLoginExtInterface = getAwLoginExtInterface();
        if(awLoginExtInterface==null){
            return;
        }
        awLoginExtInterface.platformEventReport(event_name, params);
    }

    @Override
    public void gameReport(ThirdGameReport thirdGameReport) {
        AwLoginExtInterface awLoginExtInterface = getAwLoginExtInterface();
        if(awLoginExtInterface==null){
            return;
        }
        awLoginExtInterface.gameReport(thirdGameReport);
    }

    @Override
    public void adReport(ThirdAdReport thirdAdReport) {
        AwLoginExtInterface awLoginExtInterface = getAwLoginExtInterface();
        if(awLoginExtInterface==null){
            return;
        }
        awLoginExtInterface.adReport(thirdAdReport);
    }

    /**
     * As with setReviewListener, the callback is lost if the extension is not loaded when this
     * runs.
     */
    @Override
    public void setFacebookShareCallback(FacebookShareCallback facebookShareCallback) {
        AwLoginExtInterface awLoginExtInterface = getAwLoginExtInterface();
        if(awLoginExtInterface==null){
            return;
        }
        awLoginExtInterface.setFacebookShareCallback(facebookShareCallback);
    }

    /**
     * The bitmap goes to the extension unchanged; with no extension nothing is shared and no
     * callback fires from here.
     */
    @Override
    public void facebookShareImage(Bitmap bitmap) {
        AwLoginExtInterface awLoginExtInterface = getAwLoginExtInterface();
        if(awLoginExtInterface==null){
            return;
        }
        awLoginExtInterface.facebookShareImage(bitmap);
    }

    @Override
    public void facebookShareUrL(String url) {
        AwLoginExtInterface awLoginExtInterface = getAwLoginExtInterface();
        if(awLoginExtInterface==null){
            return;
        }
        awLoginExtInterface.facebookShareUrL(url);
    }

    @Override
    public void showAIHelper(String eventName) {
        AwLoginExtInterface awLoginExtInterface = getAwLoginExtInterface();
        if(awLoginExtInterface==null){
            return;
        }
        awLoginExtInterface.showAIHelper(eventName);
    }

    /**
     * The config object is handed over directly, so later changes the caller makes to it may be
     * seen by the extension.
     */
    @Override
    public void updateAiHelperUserInfo(UserConfig config) {
        AwLoginExtInterface awLoginExtInterface = getAwLoginExtInterface();
        if(awLoginExtInterface==null){
            return;
        }
        awLoginExtInterface.updateAiHelperUserInfo(config);
    }
}
