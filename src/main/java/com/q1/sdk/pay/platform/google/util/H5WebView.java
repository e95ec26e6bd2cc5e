/*
 * Looks up the module registered as "/window/Server" and asks it to show the url in its web view,
 * passing the WebType's type name.
 */
package com.q1.sdk.pay.platform.google.util;

import com.q1.sdk.module.api.QModuleApi;
import com.q1.sdk.window.server.WindowFunSDKModule;

/**
 * 通过窗口模块打开网页
 */
public class H5WebView {

    /**
     * Without the window module nothing opens.
     */
    public static void open(String url, WebType webType) {
        // The lookup result is cast to WindowFunSDKModule before the null check.
        WindowFunSDKModule window = (WindowFunSDKModule) QModuleApi.getModule("/window/Server");
        if (window != null) {
            window.showH5WebView(url, webType.getType());
        }
    }
}
