/*
 * Converts between the Adjust library's callback and attribution objects and this SDK's own data
 * classes, and translates two enums, log level and URL strategy. Each object converter builds a
 * new target and copies fields one by one. A null source therefore throws NullPointerException on
 * the first field read.
 */
package com.q1.sdk.ad.platform.adjust;

import com.adjust.sdk.LogLevel;
import com.q1.sdk.ad.server.data.AdjustAttribution;
import com.q1.sdk.ad.server.data.AdjustEventFailure;
import com.q1.sdk.ad.server.data.AdjustEventSuccess;
import com.q1.sdk.ad.server.data.AdjustLogLevel;
import com.q1.sdk.ad.server.data.AdjustSessionFailure;
import com.q1.sdk.ad.server.data.AdjustSessionSuccess;
import com.q1.sdk.ad.server.data.AdjustUrlStrategy;

public class DataUtils {
    /**
     * Event success and failure carry eventToken and callbackId. The session variants below have
     * neither and copy only adid, message, timestamp and jsonResponse.
     */
    public static AdjustEventSuccess adjust2Native(com.adjust.sdk.AdjustEventSuccess adjustEventSuccess) {
        final AdjustEventSuccess src = new AdjustEventSuccess();
        src.adid = adjustEventSuccess.adid;
        src.message = adjustEventSuccess.message;
        src.timestamp = adjustEventSuccess.timestamp;
        src.eventToken = adjustEventSuccess.eventToken;
        src.callbackId = adjustEventSuccess.callbackId;
        src.jsonResponse = adjustEventSuccess.jsonResponse;
        return src;
    }

    /**
     * Same copy as the event-success overload, plus willRetry.
     */
    public static AdjustEventFailure adjust2Native(com.adjust.sdk.AdjustEventFailure adjustEventFailure) {
        final AdjustEventFailure src = new AdjustEventFailure();
        src.adid = adjustEventFailure.adid;
        src.message = adjustEventFailure.message;
        src.timestamp = adjustEventFailure.timestamp;
        src.eventToken = adjustEventFailure.eventToken;
        src.callbackId = adjustEventFailure.callbackId;
        src.jsonResponse = adjustEventFailure.jsonResponse;
        src.willRetry = adjustEventFailure.willRetry;
        return src;
    }

    public static AdjustSessionSuccess adjust2Native(com.adjust.sdk.AdjustSessionSuccess adjustSessionSuccess) {
        final AdjustSessionSuccess src = new AdjustSessionSuccess();
        src.adid = adjustSessionSuccess.adid;
        src.message = adjustSessionSuccess.message;
        src.timestamp = adjustSessionSuccess.timestamp;
        src.jsonResponse = adjustSessionSuccess.jsonResponse;
        return src;
    }

    /**
     * Same copy as the session-success overload, plus willRetry.
     */
    public static AdjustSessionFailure adjust2Native(com.adjust.sdk.AdjustSessionFailure adjustSessionFailure) {
        final AdjustSessionFailure src = new AdjustSessionFailure();
        src.adid = adjustSessionFailure.adid;
        src.message = adjustSessionFailure.message;
        src.timestamp = adjustSessionFailure.timestamp;
        src.jsonResponse = adjustSessionFailure.jsonResponse;
        src.willRetry = adjustSessionFailure.willRetry;
        return src;
    }

    /**
     * Copies every field, except that a NaN costAmount is skipped. In that case the new object's
     * costAmount keeps whatever value it starts with.
     */
    public static AdjustAttribution adjust2Native(com.adjust.sdk.AdjustAttribution adjustAttribution) {
        final AdjustAttribution src = new AdjustAttribution();
        src.trackerToken = adjustAttribution.trackerToken;
        src.trackerName = adjustAttribution.trackerName;
        src.network = adjustAttribution.network;
        src.campaign = adjustAttribution.campaign;
        src.adgroup = adjustAttribution.adgroup;
        src.creative = adjustAttribution.creative;
        src.clickLabel = adjustAttribution.clickLabel;
        src.adid = adjustAttribution.adid;
        src.costType = adjustAttribution.costType;
        if (!Double.isNaN(adjustAttribution.costAmount)) {
            src.costAmount = adjustAttribution.costAmount;
        }
        src.costCurrency = adjustAttribution.costCurrency;
        return src;
    }

    public static com.adjust.sdk.AdjustAttribution native2Adjust(AdjustAttribution adjustAttribution) {
        final com.adjust.sdk.AdjustAttribution src = new com.adjust.sdk.AdjustAttribution();
        src.trackerToken = adjustAttribution.trackerToken;
        src.trackerName = adjustAttribution.trackerName;
        src.network = adjustAttribution.network;
        src.campaign = adjustAttribution.campaign;
        src.adgroup = adjustAttribution.adgroup;
        src.creative = adjustAttribution.creative;
        src.clickLabel = adjustAttribution.clickLabel;
        src.adid = adjustAttribution.adid;
        src.costType = adjustAttribution.costType;
        // Copied with no NaN check. A NaN skipped by adjust2Native is therefore not restored:
        // converting to native and back yields the native object's starting value, not NaN.
        src.costAmount = adjustAttribution.costAmount;
        src.costCurrency = adjustAttribution.costCurrency;
        return src;
    }

    public static LogLevel logLevelLocal2Adjust(AdjustLogLevel logLevelLocal) {
        final LogLevel result;
        // Switching on a null enum throws NullPointerException, unlike urlStrategyLocal2Adjust,
        // which checks for null first.
        switch (logLevelLocal) {
            case INFO:
                result = LogLevel.INFO;
                break;
            case WARN:
                result = LogLevel.WARN;
                break;
            case DEBUG:
                result = LogLevel.DEBUG;
                break;
            case ERROR:
                result = LogLevel.ERROR;
                break;
            case ASSERT:
                result = LogLevel.ASSERT;
                break;
            case SUPRESS:
                result = LogLevel.SUPRESS;
                break;
            case VERBOSE:
                result = LogLevel.VERBOSE;
                break;
            default:
                // Any constant not listed above maps to INFO instead of failing.
                result = LogLevel.INFO;
        }
        return result;
    }

    public static String urlStrategyLocal2Adjust(AdjustUrlStrategy strategy) {
        // Null returns the same empty string as an unlisted constant, so callers cannot tell the
        // two cases apart.
        if (strategy == null) return "";
        final String result;
        // Each constant becomes its own name in lower case, for example URL_STRATEGY_CN gives
        // "url_strategy_cn".
        switch (strategy) {
            case URL_STRATEGY_CHINA:
                result = "url_strategy_china";
                break;
            case URL_STRATEGY_CN_ONLY:
                result = "url_strategy_cn_only";
                break;
            case URL_STRATEGY_INDIA:
                result = "url_strategy_india";
                break;
            case URL_STRATEGY_CN:
                result = "url_strategy_cn";
                break;
            case DATA_RESIDENCY_EU:
                result = "data_residency_eu";
                break;
            case DATA_RESIDENCY_TR:
                result = "data_residency_tr";
                break;
            case DATA_RESIDENCY_US:
                result = "data_residency_us";
                break;
            default:
                result = "";
        }
        return result;
    }
}
