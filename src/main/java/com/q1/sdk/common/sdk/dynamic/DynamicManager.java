/*
 * Routes an ExpandData request to a platform-specific handler and reports every failure through
 * the callback's onError. The JSON overload parses the request with Gson and passes it to the
 * object overload. That overload resolves the function string to a module via QModuleApi and the
 * platform string to a PlatformConstants value. It then asks the module for that platform's
 * PlatformSDK and, if that object has a public method with the requested name, forwards the same
 * request to its requestApi. A single shared instance is created lazily through a holder class.
 */
package com.q1.sdk.common.sdk.dynamic;

import com.google.gson.Gson;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.error.CommonError;
import com.q1.sdk.common.error.CommonErrorMessage;
import com.q1.sdk.common.sdk.FunModule;
import com.q1.sdk.common.sdk.PlatformSDK;
import com.q1.sdk.module.api.QModuleApi;

import java.lang.reflect.Method;

public class DynamicManager implements DynamicApi {

    /**
     * A tag that maps to PlatformConstants.Default is turned into null, so callers treat it the
     * same as an unknown platform.
     */
    private PlatformConstants findPlatform(String platformTag) {
        PlatformConstants platformConstants = PlatformConstants.platformTag2Platform(platformTag);
        return platformConstants == PlatformConstants.Default ? null : platformConstants;
    }

    /**
     * Each listed FunctionConstants tag maps to one fixed module path. An unknown function string,
     * or a tag outside these cases, yields null. The lookup result is cast to FunModule, so
     * whatever is registered at that path must implement it.
     */
    private FunModule fundModule(String fun) {
        FunctionConstants tag = FunctionConstants.findTagByFun(fun);
        if (tag == null) return null;
        String modulePath = null;
        switch (tag) {
            case LOGIN:
                modulePath = "/login/Server";
                break;
            case PAY:
                modulePath = "/pay/Server";
                break;
            case PUSH:
                modulePath = "/push/Server";
                break;
            case SHARE:
                modulePath = "/share/Server";
                break;
            case EXPAND:
                modulePath = "/expand/Server";
                break;
            case UNITED:
                modulePath = "/united/Server";
                break;
            case WINDOW:
                modulePath = "/window/Server";
                break;
            case CUSTOMER:
                modulePath = "/customer/Server";
                break;
            case AD:
                modulePath = "/ad/Server";
                break;
            default:
                return null;
        }
        return (FunModule) QModuleApi.getModule(modulePath);
    }

    /**
     * Holder idiom: the JVM initialises this class on the first getInstance call, which creates
     * the single instance lazily without explicit locking.
     */
    private final static class Handler {
        private final static DynamicManager DYNAMIC_MANAGER = new DynamicManager();
    }

    public static DynamicManager getInstance() {
        return Handler.DYNAMIC_MANAGER;
    }

    /**
     * Matches by name only, among public methods including inherited ones, and ignores parameter
     * types, so any overload with that name counts.
     */
    public boolean checkApiMethod(Object object, String methodName) {
        Class apiClass = object.getClass();
        Method[] methods = apiClass.getMethods();
        for (Method method : methods) {
            if (method.getName().equals(methodName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void requestApi(ExpandData expandData, ExpandCallback expandCallback) {
        FunModule moduleInit = fundModule(expandData.getFun());
        if (moduleInit == null) {
            //模块没查询到
            expandCallback.onError(new CommonError(CommonErrorMessage.INIT_WITHOUT_MODULE_ERROR));
            return;
        }

        PlatformConstants platformConstants = findPlatform(expandData.getPlatform());
        if (platformConstants == null) {
            //平台没查询到
            expandCallback.onError(new CommonError(CommonErrorMessage.INIT_WITHOUT_ERROR));
            return;
        }

        // Null means the module has no attachment for this platform.
        PlatformSDK attach = moduleInit.fundPlatformExt(platformConstants);
        if (attach == null) {
            //可能模块没有在平台初始化注册
            expandCallback.onError(new CommonError(CommonErrorMessage.INIT_WITHOUT_ERROR));
            return;
        }
        // The attachment is cast without a check, so a PlatformSDK that does not implement
        // DynamicApi throws ClassCastException instead of reaching the callback.
        DynamicApi dynamicApi = (DynamicApi) attach;
        // Only the method's existence is checked here. The whole request is passed on to the
        // handler's requestApi, not to the named method.
        boolean isHave = checkApiMethod(dynamicApi, expandData.getMethod());
        if (isHave) {
            dynamicApi.requestApi(expandData, expandCallback);
            return;
        }
        expandCallback.onError(new CommonError(CommonErrorMessage.METHOD_DOES_NOT_EXIST_ERROR));

    }

    /**
     * A parse exception is caught and printed, and Gson returns null for null input. Both cases
     * end in COMMON_PARAM_ERROR rather than a thrown exception.
     */
    public void requestApi(String jsonData, ExpandCallback expandCallback) {
        ExpandData expandData = null;
        try {
            expandData = new Gson().fromJson(jsonData, ExpandData.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (expandData != null) {
            requestApi(expandData, expandCallback);
            return;
        }
        expandCallback.onError(new CommonError(CommonErrorMessage.COMMON_PARAM_ERROR));
    }
}
