/*
 * Groups event names in nested enums: Common holds steps shared by flows, and Auth holds steps
 * specific to authentication.
 */
package com.q1.sdk.report.constants.enums;

/**
 * 事件流中的事件
 */
public class EventStreamEnum {

    public enum Common {
        start,
        onResume,
        onPause,
        checkToast
    }

    public enum Auth {
        clickUI
    }
}
