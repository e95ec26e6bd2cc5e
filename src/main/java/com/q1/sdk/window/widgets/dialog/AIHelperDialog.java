/*
 * Shows a payment-state tip that displays the server's error message and a contact button. It
 * reports a show event and a click event, each carrying the status code and message. On click, the
 * dialog closes first, then the click is reported, and then the customer module is asked for its
 * platform extension. The nested AIHelperParams class holds the user and order fields and formats
 * them as one string.
 */
package com.q1.sdk.window.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;
import com.q1.sdk.customer.server.CustomerFunSDK;
import com.q1.sdk.customer.server.data.v2.UserConfig;
import com.q1.sdk.customer.server.ipm.CustomerBaseFun;
import com.q1.sdk.module.api.QModuleApi;
import com.q1.sdk.report.ParamsHelper;
import com.q1.sdk.report.SDKReporterUtils;
import com.q1.sdk.window.R;

/**
 * 自定义弹窗类，用于显示AI助手的相关信息，包括错误提示和操作按钮
 */
public class AIHelperDialog extends Dialog {

    /**
     * 构造方法，用于初始化AIHelperDialog对象
     *
     * @param context      上下文，为弹窗提供环境信息
     * @param code         错误代码，用于上报
     * @param params       AI助手参数，包括应用信息、角色信息等
     * @param serverErrMsg 服务器返回的错误信息，用于显示具体的错误提示
     */
    public AIHelperDialog(@NonNull Context context, int code, AIHelperParams params, String serverErrMsg) {
        // 调用父类Dialog的构造方法，初始化Dialog
        super(context);
        // 上报弹窗显示事件
        SDKReporterUtils.track(
                FunctionConstants.WINDOW,
                PlatformConstants.Aihelper,
                "pay_state_show_dialog",
                ParamsHelper.createParams(
                        new String[]{"statusCode", "statusMessage"},
                        new Object[]{code, serverErrMsg}
                )
        );

        // 设置弹窗的布局文件
        setContentView(R.layout.q1_sdk_google_pay_tip);
        // 设置弹窗的提示信息文本
        ((TextView) findViewById(R.id.tv_hint)).setText(serverErrMsg);
        // 获取确认按钮并设置其文本为联系客服
        Button btn = findViewById(R.id.btn_confirm);
        // The button label comes from the common module's string resources rather than from this
        // module's resources.
        btn.setText(context.getString(com.q1.sdk.common.R.string.str_contact));
        // 设置确认按钮的点击事件监听器
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            // Dismiss runs before the report and the lookup, so the dialog is already closed even
            // if the lookup later finds nothing.
            @Override
            public void onClick(View v) {
                // 关闭弹窗
                dismiss();
                // 上报弹窗点击事件
                SDKReporterUtils.track(
                        FunctionConstants.WINDOW,
                        PlatformConstants.Aihelper,
                        "pay_state_click_dialog",
                        ParamsHelper.createParams(
                                new String[]{"statusCode", "statusMessage", "click"},
                                new Object[]{code, serverErrMsg, "联系客服"}
                        )
                );

                // 创建用户配置对象，用于设置AI助手的相关信息
                UserConfig user = new UserConfig
                        .UserConfigBuilder()
                        .formatCustomData(params.toString())
                        .build();
                // 获取插件平台的扩展功能接口
                DynamicApi actionApi = getCustomerSdk()
                        .fundPlatformExt(PlatformConstants.Aihelper);
                // 检查扩展功能接口是否存在，避免空指针异常
                if (actionApi == null) {
                    // When the customer module has no extension for this platform, the click ends
                    // here with only the dismiss and the report done.
                    return;
                }

                // 将扩展功能接口转换为CustomerBaseFun类型
                CustomerBaseFun customerFun = (CustomerBaseFun) actionApi;
            }
        });
    }

    /**
     * 获取客户SDK实例，用于处理联系客服等相关功能
     *
     * @return 返回CustomerFunSDK实例
     */
    private CustomerFunSDK getCustomerSdk() {
        // Looks the module up by its path and casts it. If a module of another type were
        // registered under that path, the cast would throw ClassCastException.
        return (CustomerFunSDK) QModuleApi.getModule("/customer/Server");
    }

    /**
     * AIHelperParams 类用于封装AI助手相关的参数信息
     * 包含应用名称、PID、角色ID、用户ID、游戏订单号、响应代码和响应消息等字段
     */
    public static class AIHelperParams {
        /**
         * All fields are public and mutable, so toString reflects any change made after
         * construction.
         */
        public String AppName;      // 应用名称
        public String PID;
        public String RoleId;       // 角色ID
        public String UserId;       // 用户ID
        public String GameOrderNo;  // 游戏订单号
        public String ResponseCode; // 响应代码
        public String ResponseMsg;  // 响应消息

        /**
         * AIHelperParams 构造函数
         *
         * @param appName      应用名称
         * @param PID          PID
         * @param RoleId       角色ID
         * @param UserId       用户ID
         * @param GameOrderNo  游戏订单号
         * @param ResponseCode 响应代码
         * @param ResponseMsg  响应消息
         */
        public AIHelperParams(String appName, String PID, String RoleId, String UserId, String GameOrderNo, String ResponseCode, String ResponseMsg) {
            this.AppName = appName;
            this.PID = PID;
            this.RoleId = RoleId;
            this.UserId = UserId;
            this.GameOrderNo = GameOrderNo;
            this.ResponseCode = ResponseCode;
            this.ResponseMsg = ResponseMsg;
        }

        /**
         * 重写 toString 方法，以字符串形式返回对象的相关信息
         *
         * @return 格式化后的对象信息字符串
         */
        @Override
        @NonNull
        public String toString() {
            // AppName is printed without quotes and every other field is single-quoted; a null
            // field prints as null. For example, values "A","p","r","u","g","0","ok" give
            // {AppName=A, PID='p', RoleId='r', UserId='u', GameOrderNo='g', ResponseCode='0',
            // ResponseMsg='ok'}.
            return "{" +
                    "AppName=" + AppName +
                    ", PID='" + PID + '\'' +
                    ", RoleId='" + RoleId + '\'' +
                    ", UserId='" + UserId + '\'' +
                    ", GameOrderNo='" + GameOrderNo + '\'' +
                    ", ResponseCode='" + ResponseCode + '\'' +
                    ", ResponseMsg='" + ResponseMsg + '\'' +
                    '}';
        }
    }
}
