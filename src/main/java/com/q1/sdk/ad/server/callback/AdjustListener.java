/*
 * Callback contract for Adjust events: attribution changes, the outcome of event and session
 * reports, and deferred deep links. The data objects passed in come from the ad server data
 * package.
 */
package com.q1.sdk.ad.server.callback;

import android.net.Uri;

import com.q1.sdk.ad.server.data.AdjustAttribution;
import com.q1.sdk.ad.server.data.AdjustEventFailure;
import com.q1.sdk.ad.server.data.AdjustEventSuccess;
import com.q1.sdk.ad.server.data.AdjustSessionFailure;
import com.q1.sdk.ad.server.data.AdjustSessionSuccess;

/**
 * Adjust 回调：归因变化、事件与会话上报结果、延迟深链
 */
public interface AdjustListener {

    /**
     * Called with the new attribution when it changes.
     */
    void onAttributionChanged(AdjustAttribution attribution);

    /**
     * Event reports have separate success and failure callbacks, as do session reports below.
     */
    void onFinishedEventTrackingSucceeded(AdjustEventSuccess eventSuccess);

    void onFinishedEventTrackingFailed(AdjustEventFailure eventFailure);

    void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess sessionSuccess);

    void onFinishedSessionTrackingFailed(AdjustSessionFailure sessionFailure);

    /**
     * @return true 时打开收到的深链
     */
    boolean launchReceivedDeeplink(Uri deeplink);
}
