/*
 * Forwards TanWan login-extension calls to the extension object that the united SDK returns for
 * PlatformConstants.TanWan, through one shared instance implementing TwLoginExtInterface. Each
 * forwarding method looks up and casts the extension inline on every call, then delegates. When
 * the lookup gives null, the void methods return without effect and queryAccountInfo and
 * getThirdUserInfo return "". switchAccount, trackUserEvent, trackEvent,
 * onRequestPermissionsResult, twBinding and twLogin have empty bodies and never reach the
 * extension.
 */
package com.q1.sdk.business;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;
import com.q1.sdk.report.data.EventParams;
import com.q1.sdk.united.server.extinterface.TwLoginExtInterface;

import java.util.HashMap;

public class SDKUnitedTWApi implements TwLoginExtInterface {
    /**
     * The holder class defers building the single instance until getInstance first reads it.
     */
    private static final class SDKUnitedApiHandle {
        private static final SDKUnitedTWApi SDK_UNITED_API = new SDKUnitedTWApi();
    }
    public static SDKUnitedTWApi getInstance() {
        return SDKUnitedApiHandle.SDK_UNITED_API;
    }

    /**
     * Empty body: nothing is forwarded.
     */
    @Override
    public void switchAccount() {

    }

    @Override
    public void trackUserEvent(EventParams sendEventParamsData) {

    }

    @Override
    public void trackEvent(EventParams sendEventParamsData) {

    }

    @Override
    public void shareLink(String imagePath, String shareUrl, String quotes) {
        // The lookup is not cached; the cast throws ClassCastException if the TanWan extension
        // does not implement TwLoginExtInterface.
        DynamicApi dynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.TanWan);
        if(dynamicApi==null){
            return ;
        }
        ((TwLoginExtInterface)dynamicApi).shareLink(imagePath,shareUrl,quotes);
    }

    @Override
    public String queryAccountInfo() {
        // Returns "" when the extension is absent, so an empty result may mean either no extension
        // or an empty answer.
        DynamicApi dynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.TanWan);
        if(dynamicApi==null){
            return "";
        }
        return ((TwLoginExtInterface)dynamicApi).queryAccountInfo();
    }

    /**
     * Permission results are not passed on from here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onTrackEvent(String eventCode, HashMap<String, Object> values) {
        // eventCode and values are forwarded unchanged.
        DynamicApi dynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.TanWan);
        if(dynamicApi==null){
            return ;
        }
        ((TwLoginExtInterface)dynamicApi).onTrackEvent(eventCode, values);
    }

    /**
     * Empty body: loginPlatformEnum is ignored.
     */
    @Override
    public void twBinding(PlatformConstants loginPlatformEnum) {

    }

    /**
     * Empty body: callbackType is ignored and no login starts.
     */
    @Override
    public void twLogin(PlatformConstants callbackType) {

    }

    @Override
    public void eventTrack(String eventName) {
        DynamicApi dynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.TanWan);
        if(dynamicApi==null){
            return ;
        }
        ((TwLoginExtInterface)dynamicApi).eventTrack(eventName);
    }

    @Override
    public void setLogEvent(String eventName, HashMap<String, Object> values) {
        // Same forwarding as onTrackEvent, to the extension's setLogEvent.
        DynamicApi dynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.TanWan);
        if(dynamicApi==null){
            return ;
        }
        ((TwLoginExtInterface)dynamicApi).setLogEvent(eventName, values);
    }

    @Override
    public void showUserCenter() {
        // With no extension nothing opens and the caller is not told.
        DynamicApi dynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.TanWan);
        if(dynamicApi==null){
            return ;
        }
        ((TwLoginExtInterface)dynamicApi).showUserCenter();
    }

    @Override
    public void showCustomerService() {
        DynamicApi dynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.TanWan);
        if(dynamicApi==null){
            return ;
        }
        ((TwLoginExtInterface)dynamicApi).showCustomerService();
    }

    @Override
    public void deleteAccount() {
        // An account deletion requested while the extension is missing is dropped without any
        // signal.
        DynamicApi dynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.TanWan);
        if(dynamicApi==null){
            return ;
        }
        ((TwLoginExtInterface)dynamicApi).deleteAccount();
    }

    @Override
    public void switchTouristsAccount() {
        // Like every forwarder here, it is a silent no-op when the lookup returns null.
        DynamicApi dynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.TanWan);
        if(dynamicApi==null){
            return ;
        }
        ((TwLoginExtInterface)dynamicApi).switchTouristsAccount();
    }

    @Override
    public String getThirdUserInfo() {
        // Returns "" rather than null when no extension is found; otherwise returns whatever the
        // extension gives.
        DynamicApi dynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.TanWan);
        if(dynamicApi==null){
            return "";
        }
        return ((TwLoginExtInterface)dynamicApi).getThirdUserInfo();
    }

}
