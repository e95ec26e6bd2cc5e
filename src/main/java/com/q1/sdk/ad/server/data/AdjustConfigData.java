/*
 * Mutable settings object, extending AdBaseConfig, that holds strings, flags, numbers, a listener,
 * a property map and two URL-strategy objects, each read and written through its own getter and
 * setter with no validation. String fields start empty rather than null, the log level starts at
 * DEBUG, delayStart at 0.0 and the long fields at 0, while the listener, the properties map and
 * both strategy objects start null. toString joins most fields into one string; it leaves out the
 * properties map, both strategy objects, coppaCompliance, playStoreKidsCompliance and
 * eventDeduplicationIdsMaxSize.
 */
package com.q1.sdk.ad.server.data;

import com.q1.sdk.ad.server.callback.AdjustListener;

import java.util.Map;

public class AdjustConfigData extends AdBaseConfig {
    private boolean allowSuppressLogLevel;
    private boolean costDataInAttribution;
    private boolean coppaCompliance;
    private String defaultTracker = "";
    /**
     * Boxed Double defaulting to 0.0; setDelayStart accepts null, after which toString prints
     * "null" and unboxing getDelayStart into a double would throw NullPointerException.
     */
    private Double delayStart = 0.0;
    private String externalDeviceId = "";
    /**
     * Null until setListener is called; toString prints it through the listener's own toString, or
     * "null" when unset.
     */
    private AdjustListener listener;
    /**
     * The only field given a non-empty, non-zero default besides delayStart: DEBUG until
     * setLogLevel replaces it.
     */
    private AdjustLogLevel logLevel = AdjustLogLevel.DEBUG;
    /**
     * Stored and returned as the same map reference, so changes the caller makes after
     * setProperties show through getProperties; null until set.
     */
    private Map<String, String> properties;
    private boolean eventBufferingEnabled;
    private boolean deviceKnown;
    /**
     * This field and adjustV5UrlStrategy are independent: both start null, and setting one leaves
     * the other and the deprecated string urlStrategy unchanged.
     */
    private AdjustUrlStrategy adjustUrlStrategy;
    private AdjustV5UrlStrategy adjustV5UrlStrategy;
    /**
     * Primitive int defaulting to 0 and not range-checked, so zero or negative values are stored
     * as given.
     */
    private int eventDeduplicationIdsMaxSize;
    private boolean needsCost;
    private boolean preinstallTrackingEnabled;
    private boolean playStoreKidsCompliance;
    private String processName = "";
    private boolean sendInBackground;
    private String sdkPrefix = "";
    /**
     * secretId and info1 to info4 are plain longs defaulting to 0, stored without checks and all
     * included in toString.
     */
    private long secretId = 0L;
    private long info1 = 0L;
    private long info2 = 0L;
    private long info3 = 0L;
    private long info4 = 0L;
    private String userAgent = "";
    /**
     * Deprecated string form kept next to the two strategy objects; it defaults to the empty
     * string and is the only strategy value toString prints.
     */
    private String urlStrategy = "";

    public AdjustUrlStrategy getAdjustUrlStrategy() {
        return adjustUrlStrategy;
    }

    public AdjustV5UrlStrategy getAdjustV5UrlStrategy() {
        return adjustV5UrlStrategy;
    }

    public String getDefaultTracker() {
        return defaultTracker;
    }

    public Double getDelayStart() {
        return delayStart;
    }

    public int getEventDeduplicationIdsMaxSize() {
        return eventDeduplicationIdsMaxSize;
    }

    public String getExternalDeviceId() {
        return externalDeviceId;
    }

    public long getInfo1() {
        return info1;
    }

    public long getInfo2() {
        return info2;
    }

    public long getInfo3() {
        return info3;
    }

    public long getInfo4() {
        return info4;
    }

    public AdjustListener getListener() {
        return listener;
    }

    public AdjustLogLevel getLogLevel() {
        return logLevel;
    }

    public String getProcessName() {
        return processName;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public String getSdkPrefix() {
        return sdkPrefix;
    }

    public long getSecretId() {
        return secretId;
    }

    /**
     * Deprecated together with setUrlStrategy; returns the empty string unless a value has been
     * set.
     */
    @Deprecated public String getUrlStrategy() {
        return urlStrategy;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public boolean isAllowSuppressLogLevel() {
        return allowSuppressLogLevel;
    }

    public boolean isCoppaCompliance() {
        return coppaCompliance;
    }

    public boolean isCostDataInAttribution() {
        return costDataInAttribution;
    }

    public boolean isDeviceKnown() {
        return deviceKnown;
    }

    public boolean isEventBufferingEnabled() {
        return eventBufferingEnabled;
    }

    public boolean isNeedsCost() {
        return needsCost;
    }

    public boolean isPlayStoreKidsCompliance() {
        return playStoreKidsCompliance;
    }

    public boolean isPreinstallTrackingEnabled() {
        return preinstallTrackingEnabled;
    }

    public boolean isSendInBackground() {
        return sendInBackground;
    }

    public void setAdjustUrlStrategy(AdjustUrlStrategy adjustUrlStrategy) {
        this.adjustUrlStrategy = adjustUrlStrategy;
    }

    public void setAdjustV5UrlStrategy(AdjustV5UrlStrategy adjustV5UrlStrategy) {
        this.adjustV5UrlStrategy = adjustV5UrlStrategy;
    }

    public void setAllowSuppressLogLevel(boolean allowSuppressLogLevel) {
        this.allowSuppressLogLevel = allowSuppressLogLevel;
    }

    public void setCoppaCompliance(boolean coppaCompliance) {
        this.coppaCompliance = coppaCompliance;
    }

    public void setCostDataInAttribution(boolean costDataInAttribution) {
        this.costDataInAttribution = costDataInAttribution;
    }

    public void setDefaultTracker(String defaultTracker) {
        this.defaultTracker = defaultTracker;
    }

    public void setDelayStart(Double delayStart) {
        this.delayStart = delayStart;
    }

    public void setDeviceKnown(boolean deviceKnown) {
        this.deviceKnown = deviceKnown;
    }

    public void setEventBufferingEnabled(boolean eventBufferingEnabled) {
        this.eventBufferingEnabled = eventBufferingEnabled;
    }

    public void setEventDeduplicationIdsMaxSize(int eventDeduplicationIdsMaxSize) {
        this.eventDeduplicationIdsMaxSize = eventDeduplicationIdsMaxSize;
    }

    public void setExternalDeviceId(String externalDeviceId) {
        this.externalDeviceId = externalDeviceId;
    }

    public void setInfo1(long info1) {
        this.info1 = info1;
    }

    public void setInfo2(long info2) {
        this.info2 = info2;
    }

    public void setInfo3(long info3) {
        this.info3 = info3;
    }

    public void setInfo4(long info4) {
        this.info4 = info4;
    }

    public void setListener(AdjustListener listener) {
        this.listener = listener;
    }

    public void setLogLevel(AdjustLogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public void setNeedsCost(boolean needsCost) {
        this.needsCost = needsCost;
    }

    public void setPlayStoreKidsCompliance(boolean playStoreKidsCompliance) {
        this.playStoreKidsCompliance = playStoreKidsCompliance;
    }

    public void setPreinstallTrackingEnabled(boolean preinstallTrackingEnabled) {
        this.preinstallTrackingEnabled = preinstallTrackingEnabled;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public void setProperties(Map<String, String> properties) {
        this.properties = properties;
    }

    public void setSdkPrefix(String sdkPrefix) {
        this.sdkPrefix = sdkPrefix;
    }

    public void setSecretId(long secretId) {
        this.secretId = secretId;
    }

    public void setSendInBackground(boolean sendInBackground) {
        this.sendInBackground = sendInBackground;
    }

    @Deprecated public void setUrlStrategy(String urlStrategy) {
        this.urlStrategy = urlStrategy;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes while numbers, booleans, the enum and the
        // listener are not, so a fresh instance prints sdkPrefix='', logLevel=DEBUG,
        // delayStart=0.0 and secretId=0.
        return
                "AdjustConfigData{" +
                        "listener=" + listener +
                        ", logLevel=" + logLevel +
                        ", sdkPrefix='" + sdkPrefix + '\'' +
                        ", userAgent='" + userAgent + '\'' +
                        ", processName='" + processName + '\'' +
                        ", defaultTracker='" + defaultTracker + '\'' +
                        ", externalDeviceId='" + externalDeviceId + '\'' +
                        ", urlStrategy='" + urlStrategy + '\'' +
                        ", delayStart=" + delayStart +
                        ", allowSuppressLogLevel=" + allowSuppressLogLevel +
                        ", eventBufferingEnabled=" + eventBufferingEnabled +
                        ", sendInBackground=" + sendInBackground +
                        ", costDataInAttribution=" + costDataInAttribution +
                        ", needsCost=" + needsCost +
                        ", deviceKnown=" + deviceKnown +
                        ", preinstallTrackingEnabled=" + preinstallTrackingEnabled +
                        ", secretId=" + secretId +
                        ", info1=" + info1 +
                        ", info2=" + info2 +
                        ", info3=" + info3 +
                        ", info4=" + info4 +
                        '}';
    }
}
