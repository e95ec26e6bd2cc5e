/*
 * Forwards TanWan3 login-extension calls to the extension object that the united SDK returns for
 * PlatformConstants.TanWan3, through one shared instance implementing Tw3LoginExtInterface. Each
 * forwarding method does the lookup and cast inline on every call, then delegates. With no
 * extension the void methods return silently and the String queries return "". switchAccount,
 * trackUserEvent, trackEvent and onRequestPermissionsResult have empty bodies.
 */
package com.q1.sdk.business;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;
import com.q1.sdk.report.data.EventParams;
import com.q1.sdk.united.server.extinterface.Tw3LoginExtInterface;

import java.util.HashMap;

public class SDKUnitedTW3Api implements Tw3LoginExtInterface {
    /**
     * The holder class defers creating the single instance until getInstance first reads it.
     */
    private static final class SDKUnitedApiHandle {
        private static final SDKUnitedTW3Api SDK_UNITED_API = new SDKUnitedTW3Api();
    }
    public static SDKUnitedTW3Api getInstance() {
        return SDKUnitedApiHandle.SDK_UNITED_API;
    }


    /**
     * Empty body: the call is not forwarded.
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
    public String queryAccountInfo() {
        // The lookup is repeated on each call; the cast throws ClassCastException if the returned
        // DynamicApi does not implement Tw3LoginExtInterface.
        DynamicApi dynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.TanWan3);
        if(dynamicApi==null){
            return "";
        }
        return ((Tw3LoginExtInterface)dynamicApi).queryAccountInfo();
    }

    /**
     * Permission results are not passed to the extension from here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void reportAppsfEvent(String eventName, HashMap<String, Object> values) {
        DynamicApi dynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.TanWan3);
        if(dynamicApi==null){
            return ;
        }
        ((Tw3LoginExtInterface)dynamicApi).reportAppsfEvent(eventName,values);
    }

    @Override
    public void reportFirebaseEvent(String eventName, HashMap<String, Object> values) {
        DynamicApi dynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.TanWan3);
        if(dynamicApi==null){
            return ;
        }
        ((Tw3LoginExtInterface)dynamicApi).reportFirebaseEvent(eventName,values);
    }

    @Override
    public void reportHhsdkEvent(String eventName) {
        DynamicApi dynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.TanWan3);
        if(dynamicApi==null){
            return ;
        }
        ((Tw3LoginExtInterface)dynamicApi).reportHhsdkEvent(eventName);
    }

    @Override
    public void showCustomerService() {
        // With no extension, no customer-service view is opened and the caller is not told.
        DynamicApi dynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.TanWan3);
        if(dynamicApi==null){
            return ;
        }
        ((Tw3LoginExtInterface)dynamicApi).showCustomerService();
    }

    @Override
    public String getThirdUserInfo() {
        // Returns "" when the extension is missing; the extension's value passes through unchanged
        // otherwise.
        DynamicApi dynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.TanWan3);
        if(dynamicApi==null){
            return "";
        }
        return ((Tw3LoginExtInterface)dynamicApi).getThirdUserInfo();
    }
}
