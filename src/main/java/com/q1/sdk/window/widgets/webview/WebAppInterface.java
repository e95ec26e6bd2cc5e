/*
 * Keeps one shared instance, created lazily by the holder class on the first getInstance call.
 */
package com.q1.sdk.window.widgets.webview;

/**
 * The object H5WebViewActivity adds to its page as "Android".
 */
public class WebAppInterface {

    public static WebAppInterface getInstance() {
        return WebAppInterfaceHolder.INSTANCE;
    }

    private static final class WebAppInterfaceHolder {
        private static final WebAppInterface INSTANCE = new WebAppInterface();
    }
}
