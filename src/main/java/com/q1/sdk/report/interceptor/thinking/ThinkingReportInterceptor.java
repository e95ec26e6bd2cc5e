/*
 * Marks selected SDK lifecycle actions for the THINKING_GAME target and labels known actions with
 * a category before passing the request on. intercept consults two separate lookups: the
 * isEventReportGame switch decides whether THINKING_GAME is added to the targets, and the static
 * coreEvents map supplies an eventType ext value. The two lists overlap but are not equal, so an
 * action can get one effect, both or neither.
 */
package com.q1.sdk.report.interceptor.thinking;

import com.google.gson.Gson;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.entity.ReportRequest;
import com.q1.common.reporter.entity.ReportResponse;
import com.q1.common.reporter.interceptor.ReportInterceptor;
import com.q1.common.thread.wheel.ThreadPoolType;
import com.q1.sdk.common.utils.log.LogUtils;

import com.q1.common.reporter.interceptor.InterceptorThreadPolicy;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 数数动态上报事件拦截器
 *
 */
public class ThinkingReportInterceptor implements ReportInterceptor {

    /**
     * Maps each action name to its category, such as loginSuc to login or requestInfo to http; the
     * static block fills it once when the class loads, and nothing in the class changes it
     * afterwards.
     */
    private static Map<String, String> coreEvents = new HashMap<>();
    static {
        coreEvents.put("getConfigSuc","config");
        coreEvents.put("getConfigFail","config");
        coreEvents.put("initChannelSuc","init");
        coreEvents.put("initChannelFail","init");
        coreEvents.put("initChannelWithout","init");
        coreEvents.put("initServiceSuc","init");
        coreEvents.put("initServiceFail","init");
        coreEvents.put("initServiceWithout", "init");
        coreEvents.put("loginBegin","login");
        coreEvents.put("loginSuc","login");
        coreEvents.put("loginCancel","login");
        coreEvents.put("loginFail","login");
        coreEvents.put("loginRefreshSuc","login");
        coreEvents.put("loginRefreshFail","login");
        coreEvents.put("sdkLogout","login");
        coreEvents.put("registerSuc","register");
        coreEvents.put("platformCall","platform");
        coreEvents.put("platformSuc","platform");
        coreEvents.put("platformFail","platform");
        coreEvents.put("platformCancel","platform");
        coreEvents.put("bindBegin","bind");
        coreEvents.put("bindSuc","bind");
        coreEvents.put("bindCancel","bind");
        coreEvents.put("bindFail","bind");
        coreEvents.put("payBegin","pay");
        coreEvents.put("payCancel","pay");
        coreEvents.put("payEnd","pay");
        coreEvents.put("payError","pay");
        coreEvents.put("payOrder","pay");
        coreEvents.put("payOrderSuc","pay");
        coreEvents.put("payOrderFail","pay");
        coreEvents.put("payCheck","pay");
        coreEvents.put("payCheckOk","pay");
        coreEvents.put("payCheckError","pay");
        coreEvents.put("requestInfo","http");

        // Logs the whole map as JSON once, at class initialisation.
        LogUtils.d("addCoreEvent coreEvents = "+new Gson().toJson(coreEvents));
    }

    /**
     * Lookup is by exact, case-sensitive action name, and HashMap.containsKey returns false for a
     * null action.
     */
    private boolean containsEvents(String event){
        if(coreEvents == null){
            return false;
        }
        return coreEvents.containsKey(event);
    }

    /**
     * intercept calls this only after containsEvents returned true, so get finds a category; for
     * an unknown action get would return null, not the empty string.
     */
    private String getEventTypeForKey(String event){
        if(coreEvents == null){
            return "";
        }
        return coreEvents.get(event);
    }

    /**
     * A switch on a String compares with equals, and a null action makes it throw
     * NullPointerException. This list adds privacy actions that are absent from coreEvents and
     * omits the initService actions and requestInfo.
     */
    private boolean isEventReportGame(String action){
        switch (action){
            case "getConfigSuc":
            case "getConfigFail":
            case "initChannelSuc":
            case "initChannelFail":
            case "initChannelWithout":
            case "privacyAgreeCallBack":
            case "callShowPrivacy":
            case "loginBegin":
            case "loginSuc":
            case "loginCancel":
            case "loginFail":
            case "loginRefreshSuc":
            case "loginRefreshFail":
            case "registerSuc":
            case "platformCall":
            case "platformSuc":
            case "platformFail":
            case "platformCancel":
            case "bindBegin":
            case "bindSuc":
            case "bindCancel":
            case "bindFail":
            case "payBegin":
            case "payCancel":
            case "payEnd":
            case "payError":
            case "payOrder":
            case "payOrderSuc":
            case "payOrderFail":
            case "payCheck":
            case "payCheckOk":
            case "payCheckError":
            case "showFirstPrivacyUI":
            case "privacyNotAgree":
            case "privacyAgree":
            case "sdkLogout":
                return true;
            default:
                return false;
        }
    }


    /**
     * 判断是否为网游上报事件
     */
    private boolean isSDKThinkingReportGame(ReportRequest request) {
        if(isEventReportGame(request.getAction())){
            return true;
        }
        return false;
    }

    @Override
    public ReportResponse intercept(ReportInterceptor.Chain chain) throws RuntimeException {
        ReportRequest request = chain.request();
        // Example: loginSuc gets THINKING_GAME and eventType login, privacyAgree gets only
        // THINKING_GAME, requestInfo gets only eventType http, and an unlisted action passes
        // unchanged.
        if(isSDKThinkingReportGame(request)){
            //需上报数数
            request.getReportTargets().add(ReportTarget.THINKING_GAME);
        }
        if(containsEvents(request.getAction())){
            request.getReportExtMaps().put("eventType",getEventTypeForKey(request.getAction()));
        }
        // Both changes are made before proceed, so later interceptors and the reporters see the
        // added target and the eventType.
        return chain.proceed(request);
    }

    /**
     * Registered for the THINKING platform, unlike the two BC interceptors.
     */
    @Override
    public ReportTarget.Platform targetPlatform() {
        return ReportTarget.Platform.THINKING;
    }

    @Override
    public ThreadPoolType getThread() {
        return InterceptorThreadPolicy.threadFor(this);
    }
}
