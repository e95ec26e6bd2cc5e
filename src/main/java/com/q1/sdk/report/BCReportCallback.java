/*
 * Callback through which BC events are forwarded to third-party reporting, with one method per
 * kind: start, user and track events.
 */
package com.q1.sdk.report;

import com.q1.sdk.report.data.EventParams;

/**
 * 冰川事件转发给第三方上报的回调
 */
public interface BCReportCallback {

    void trackThirdStartEvent(EventParams eventParams);

    void trackThirdUserEvent(EventParams eventParams);

    void trackThirdTrackEvent(EventParams eventParams);
}
