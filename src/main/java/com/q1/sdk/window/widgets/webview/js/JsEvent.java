/*
 * Carries one page event's name and message to H5Report; both stay null unless set from outside
 * this class.
 */
package com.q1.sdk.window.widgets.webview.js;

/**
 * An event the page sends through "triggerNativeEvent": its name and its message.
 */
public class JsEvent {
    private String eventName;
    private String msg;

    public String getEventName() {
        return eventName;
    }

    public String getMsg() {
        return msg;
    }
}
