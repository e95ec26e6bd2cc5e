/*
 * Builds and dispatches SDK analytics events. Most methods fill an EventParams.Builder with an
 * action name, platform tag, function-module tag and optional status, messages, user id and
 * properties, then call call() and one of trackThinking, trackStartEvent or trackUserEvent. Config
 * results go through trackStartEvent. Login, bind, register, pay, platform-callback and userAction
 * events go through trackUserEvent, and init timings and the generic track helpers go through
 * trackThinking. Pay methods differ in taking a builder the caller has already filled, to which
 * they add only the stage-specific fields.
 */
package com.q1.sdk.report;

import androidx.annotation.NonNull;
import com.q1.common.reporter.ReportTarget;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.report.data.EventParams;
import com.q1.sdk.report.data.ReporterCall;
import com.q1.sdk.report.entity.InitModuleEntity;

import java.util.HashMap;
import java.util.Map;

public class SDKReporterUtils {

    /**
     * Wraps the stage name and duration string in an InitModuleEntity and nests its JSON under the
     * "initStatus" property. This lets one action name carry different stages, which are told
     * apart inside the payload.
     */
    public static void initExpandTime(String action, String platform, String funModule, String time, String name) {
        InitModuleEntity module = new InitModuleEntity(name, time);
        Map<String, Object> properties = new HashMap<>();
        properties.put("initStatus", module.toJSONObject());
        SDKReporterUtils.create()
                .action(action)
                .platform(platform)
                .funModule(funModule)
                .properties(properties)
                .call().trackThinking();
    }


    /**
     * Delegates with null properties to the four-argument overload.
     */
    public static void track(FunctionConstants fun, PlatformConstants platform, String action) {
        track(fun, platform, action, null);
    }

    /**
     * Converts the enum constants to their tags before building, so callers pass typed constants
     * instead of raw tag strings.
     */
    public static void track(FunctionConstants fun, PlatformConstants platform, String action, Map<String, Object> properties) {
        create()
                .action(action)
                .platform(platform.getPlatformTag())
                .funModule(fun.getFunctionTag())
                .properties(properties)
                .call().trackThinking();
    }

    /**
     * Builds the same chain as track with properties, but constructs the builder directly instead
     * of going through create().
     */
    public static void requestInfo(FunctionConstants fun, PlatformConstants platform, String action, Map<String, Object> properties) {
        new EventParams.Builder()
                .action(action)
                .platform(platform.getPlatformTag())
                .funModule(fun.getFunctionTag())
                .properties(properties)
                .call().trackThinking();
    }


    /**
     * Sends an already built EventParams object straight through a new ReporterCall, skipping the
     * builder.
     */
    public static void track(EventParams params) {
        new ReporterCall(params).trackThinking();
    }


    /**
     * Each call returns a new builder, so separate events never share a builder instance.
     */
    public static EventParams.Builder create() {
        return new EventParams.Builder();
    }

    /**
     * Maps an integer pay type to a PlatformConstants value through payType2Platform and returns
     * its tag. Only payBegin uses it.
     */
    private static String getPayTypeStr(int type) {
        return PlatformConstants.payType2Platform(type).getPlatformTag();
    }


    /**
     * The status is fixed at "0", the code that every success-style event in this class uses.
     */
    public static void getSettingSuc(String platform) {
        create().action("getConfigSuc").platform(platform)
                .status("0")
                .message("获取配置成功")
                .funModule(FunctionConstants.SDK.getFunctionTag())
                .call().trackStartEvent();
    }


    /**
     * The caller's code becomes the status, and both the user-facing and the developer code and
     * message are kept.
     */
    public static void getSettingFail(String platform, String code, String msg, String devCode, String devMsg) {
        create().action("getConfigFail").platform(platform)
                .status(code)
                .message(msg)
                .devCode(devCode)
                .devMessage(devMsg)
                .funModule(FunctionConstants.SDK.getFunctionTag())
                .call().trackStartEvent();
    }

    public static void login(String id) {
        // Prefixes the id with "overseas_" and passes it to login on the attributes builder scoped
        // to ReportTarget.THINKING_SDK. No event is built here.
        ReportManager.getInstance().thinkingAttributesBuilder().addThinking(ReportTarget.THINKING_SDK).login("overseas_" + id);
    }

    /**
     * Like the other bind, login and register helpers, this is a LOGIN-module event that carries
     * the TypeName=SdkDataLog property.
     */
    public static void bindBegin(String platform) {
        create().action("bindBegin").platform(platform)
                .status("0")
                .message("开始绑定")
                .funModule(FunctionConstants.LOGIN.getFunctionTag())
                .properties(ParamsHelper.createParams("TypeName", "SdkDataLog"))
                .call().trackUserEvent();
    }

    /**
     * Same fields as bindBegin, plus the bound user id.
     */
    public static void bindSuc(String platform, String uid) {
        create().action("bindSuc").platform(platform)
                .status("0")
                .message("绑定成功")
                .funModule(FunctionConstants.LOGIN.getFunctionTag())
                .properties(ParamsHelper.createParams("TypeName", "SdkDataLog"))
                .userId(uid)
                .call().trackUserEvent();
    }

    public static void bindCancel(String platform, String code, String msg, String devCode, String devMsg) {
        create().action("bindCancel").platform(platform)
                .status(code)
                .message(msg)
                .devCode(devCode)
                .devMessage(devMsg)
                .funModule(FunctionConstants.LOGIN.getFunctionTag())
                .properties(ParamsHelper.createParams("TypeName", "SdkDataLog"))
                .call().trackUserEvent();
    }

    public static void bindFail(String platform, String code, String msg, String devCode, String devMsg) {
        create().action("bindFail").platform(platform)
                .status(code)
                .message(msg)
                .devCode(devCode)
                .devMessage(devMsg)
                .funModule(FunctionConstants.LOGIN.getFunctionTag())
                .properties(ParamsHelper.createParams("TypeName", "SdkDataLog"))
                .call().trackUserEvent();
    }

    public static void loginBegin(String platform) {
        create().action("loginBegin").platform(platform)
                .status("0")
                .message("开始登陆")
                .funModule(FunctionConstants.LOGIN.getFunctionTag())
                .properties(ParamsHelper.createParams("TypeName", "SdkDataLog"))
                .call().trackUserEvent();
    }

    /**
     * Sends two events: first a detailed loginSuc with status, message and TypeName properties,
     * then a bare sdkLogin.
     */
    public static void loginSuc(String platform, String uid) {
        create().action("loginSuc")
                .platform(platform)
                .userId(uid)
                .status("0")
                .message("登录成功")
                .funModule(FunctionConstants.LOGIN.getFunctionTag())
                .properties(ParamsHelper.createParams("TypeName", "SdkDataLog"))
                .call().trackUserEvent();

        // The second event carries only platform, module and user id, with no status, message or
        // properties.
        create().action("sdkLogin").platform(platform)
                .funModule(FunctionConstants.LOGIN.getFunctionTag())
                .userId(uid)
                .call()
                .trackUserEvent();

    }


    public static void loginFail(String platform, String code, String msg, String devCode, String devMsg) {
        create().action("loginFail").platform(platform).status(code)
                .message(msg)
                .devCode(devCode)
                .devMessage(devMsg)
                .funModule(FunctionConstants.LOGIN.getFunctionTag())
                .properties(ParamsHelper.createParams("TypeName", "SdkDataLog"))
                .call().trackUserEvent();

        // The second event, sdkLoginError, carries the code and message but omits the developer
        // fields and the TypeName properties.
        create().action("sdkLoginError").platform(platform).status(code)
                .funModule(FunctionConstants.LOGIN.getFunctionTag())
                .message(msg)
                .call()
                .trackUserEvent();
    }

    /**
     * Unlike loginFail, a cancel sends only one event.
     */
    public static void loginCancel(String platform, String code, String msg, String devCode, String devMsg) {
        create().action("loginCancel")
                .status(code).message(msg).devCode(devCode).devMessage(devMsg)
                .platform(platform)
                .funModule(FunctionConstants.LOGIN.getFunctionTag())
                .properties(ParamsHelper.createParams("TypeName", "SdkDataLog"))
                .call().trackUserEvent();
    }

    public static void loginRefreshFail(String platform, String code, String msg, String devCode, String devMsg) {
        create().action("loginRefreshFail")
                .platform(platform)
                .status(code).message(msg).devCode(devCode).devMessage(devMsg)
                .funModule(FunctionConstants.LOGIN.getFunctionTag())
                .properties(ParamsHelper.createParams("TypeName", "SdkDataLog"))
                .call().trackUserEvent();
    }

    /**
     * Mirrors the first event of loginSuc under the action loginRefreshSuc and sends no second
     * event.
     */
    public static void loginRefreshSuc(String platform, String uid) {
        create().action("loginRefreshSuc")
                .platform(platform)
                .status("0")
                .message("自动登陆成功")
                .funModule(FunctionConstants.LOGIN.getFunctionTag())
                .properties(ParamsHelper.createParams("TypeName", "SdkDataLog"))
                .userId(uid)
                .call().trackUserEvent();
    }


    /**
     * The action name sent is "sdkLogout", which differs from the method name.
     */
    public static void logout(String platform) {
        create().action("sdkLogout").platform(platform)
                .status("0")
                .message("退出登录")
                .funModule(FunctionConstants.LOGIN.getFunctionTag())
                .properties(ParamsHelper.createParams("TypeName", "SdkDataLog"))
                .call().trackUserEvent();
    }

    public static void registerSuc(String platform, String uid) {
        create().action("registerSuc")
                .platform(platform)
                .userId(uid)
                .status("0")
                .message("注册新用户成功")
                .funModule(FunctionConstants.LOGIN.getFunctionTag())
                .properties(ParamsHelper.createParams("TypeName", "SdkDataLog"))
                .call().trackUserEvent();
    }


    //支付上报
    public static void payBegin(int platform, EventParams.Builder params) {

        // This is the only pay method that sets a platform, derived from the integer pay type via
        // getPayTypeStr. Later pay stages leave the platform to whatever the caller's builder
        // already holds.
        params.platform(getPayTypeStr(platform))
                .action("payBegin").status("0")
                .message("开始支付")
                .funModule(FunctionConstants.PAY.getFunctionTag())
                .call().trackUserEvent();
    }

    /**
     * Every pay stage uses FunctionConstants.PAY. The failure-style stages (cancel, check error,
     * error, order fail, pending) take their code and messages from the caller.
     */
    public static void payCancel(EventParams.Builder params, String code, String msg, String devCode, String devMsg) {

        params.action("payCancel").status(code)
                .message(msg).devCode(devCode).devMessage(devMsg)
                .funModule(FunctionConstants.PAY.getFunctionTag())
                .call().trackUserEvent();
    }

    public static void payCheck(EventParams.Builder params) {

        params.action("payCheck").status("0")
                .message("开始支付校验")
                .funModule(FunctionConstants.PAY.getFunctionTag())
                .call().trackUserEvent();
    }

    public static void payCheckOk(EventParams.Builder params) {

        params.action("payCheckOk").status("0")
                .message("支付校验成功")
                .funModule(FunctionConstants.PAY.getFunctionTag())
                .call().trackUserEvent();
    }

    public static void payCheckError(EventParams.Builder params, String code, String msg, String devCode, String devMsg) {

        params.action("payCheckError").status(code)
                .message(msg).devCode(devCode).devMessage(devMsg)
                .funModule(FunctionConstants.PAY.getFunctionTag())
                .call().trackUserEvent();
    }

    public static void payEnd(EventParams.Builder params) {

        params.action("payEnd").status("0")
                .message("支付完成")
                .funModule(FunctionConstants.PAY.getFunctionTag())
                .call().trackUserEvent();
    }

    public static void payError(EventParams.Builder params, String code, String msg, String devCode, String devMsg) {

        params.action("payError").status(code)
                .message(msg).devCode(devCode).devMessage(devMsg)
                .funModule(FunctionConstants.PAY.getFunctionTag())
                .call().trackUserEvent();
    }

    /**
     * Order placement is reported as its own stage, separate from payBegin, with the fixed success
     * status "0".
     */
    public static void payOrder(EventParams.Builder params) {

        params.action("payOrder").status("0")
                .message("开始下单")
                .funModule(FunctionConstants.PAY.getFunctionTag())
                .call().trackUserEvent();
    }

    public static void payOrderSuc(EventParams.Builder params) {

        params.action("payOrderSuc").status("0")
                .message("下单成功")
                .funModule(FunctionConstants.PAY.getFunctionTag())
                .call().trackUserEvent();
    }

    public static void payOrderFail(EventParams.Builder params, String code, String msg, String devCode, String devMsg) {

        params.action("payOrderFail").status(code)
                .message(msg).devCode(devCode).devMessage(devMsg)
                .funModule(FunctionConstants.PAY.getFunctionTag())
                .call().trackUserEvent();
    }

    /**
     * Pending is reported with the caller's code as status rather than a fixed "0".
     */
    public static void payPending(EventParams.Builder params, String code, String msg, String devCode, String devMsg) {

        params.action("payPending")
                .status(code)
                .message(msg).devCode(devCode).devMessage(devMsg)
                .funModule(FunctionConstants.PAY.getFunctionTag())
                .call().trackUserEvent();
    }


    //平台回调
    public static void platformCall(String platform, FunctionConstants constants) {
        // Supplies an empty mutable map so the full overload can merge it.
        platformCall(platform, constants, new HashMap<>());
    }

    /**
     * Starts from a parameter map holding TypeName=SdkDataLog and merges the caller's properties
     * into it, so a caller-supplied TypeName replaces the default. properties must not be null,
     * because putAll on null throws NullPointerException.
     */
    public static void platformCall(String platform, FunctionConstants constants, @NonNull Map<String, Object> properties) {
        Map<String, Object> params = ParamsHelper.createParams("TypeName", "SdkDataLog");
        params.putAll(properties);

        create().action("platformCall").platform(platform)
                .status("0")
                .message("平台调用开始")
                .funModule(constants.getFunctionTag())
                .properties(params)
                .call().trackUserEvent();
    }

    public static void platformSuc(String platform, FunctionConstants constants) {
        platformSuc(platform, constants, new HashMap<>());
    }

    public static void platformSuc(String platform, FunctionConstants constants, Map<String, Object> properties) {
        Map<String, Object> params = ParamsHelper.createParams("TypeName", "SdkDataLog");
        params.putAll(properties);

        create().action("platformSuc").platform(platform)
                .status("0")
                .message("平台调用成功")
                .funModule(constants.getFunctionTag())
                .properties(params)
                .call().trackUserEvent();
    }

    public static void platformCancel(String platform, FunctionConstants constants, String code, String msg, String devCode, String devMsg) {
        platformCancel(platform, constants, new HashMap<>(), code, msg, devCode, devMsg);
    }

    /**
     * Cancel and fail take the caller's code, message and developer fields. Otherwise they are
     * built the same way as platformCall.
     */
    public static void platformCancel(String platform, FunctionConstants constants, Map<String, Object> properties, String code, String msg, String devCode, String devMsg) {
        Map<String, Object> params = ParamsHelper.createParams("TypeName", "SdkDataLog");
        params.putAll(properties);

        create().action("platformCancel").platform(platform)
                .funModule(constants.getFunctionTag())
                .properties(params)
                .status(code).message(msg)
                .devCode(devCode).devMessage(devMsg)
                .call().trackUserEvent();
    }

    public static void platformFail(String platform, FunctionConstants constants, String code, String msg, String devCode, String devMsg) {
        platformFail(platform, constants, new HashMap<>(), code, msg, devCode, devMsg);
    }

    public static void platformFail(String platform, FunctionConstants constants, Map<String, Object> properties, String code, String msg, String devCode, String devMsg) {
        Map<String, Object> params = ParamsHelper.createParams("TypeName", "SdkDataLog");
        params.putAll(properties);

        create().action("platformFail").platform(platform)
                .funModule(constants.getFunctionTag())
                .properties(params)
                .status(code).message(msg)
                .devCode(devCode).devMessage(devMsg)
                .call().trackUserEvent();
    }

    // 无痕埋点
    public static void userAction(Map<String, Object> params, Map<String, Object> properties) {
        // The caller's params map itself receives the TypeName entry and is sent as properties. It
        // must therefore be non-null and mutable, and the caller will see the added key
        // afterwards.
        Map<String, Object> map = params;
        map.put("TypeName", "SdkDataLog");

        // The platform is fixed to BC and the module to REPORT. The second map goes in as extras
        // rather than as properties.
        create().action("userAction").platform(PlatformConstants.BC.getPlatformTag())
                .status("0")
                .message("无痕埋点")
                .funModule(FunctionConstants.REPORT.getFunctionTag())
                .properties(map)
                .extras(properties)
                .call().trackUserEvent();
    }

    /**
     * The time goes in the message field and the stage name in the status field. initExpandTime
     * instead nests both inside an initStatus property.
     */
    public static void initWithout(String action, String platform, String funModule, String time, String name) {
        create().action(action).platform(platform).funModule(funModule)
                .message(time)
                .status(name)
                .call().trackThinking();
    }

    /**
     * This event carries only a message, with no status.
     */
    public static void initSuc(String action, String platform, String funModule, String message) {
        create().action(action).platform(platform).funModule(funModule)
                .message(message)
                .call().trackThinking();
    }

    /**
     * The field layout is identical to initWithout; only the caller's action and values differ.
     */
    public static void initFail(String action, String platform, String funModule, String time, String name) {
        create().action(action).platform(platform).funModule(funModule)
                .message(time)
                .status(name)
                .call().trackThinking();
    }
}
