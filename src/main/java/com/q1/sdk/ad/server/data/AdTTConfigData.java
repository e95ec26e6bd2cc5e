/*
 * Mutable settings object, extending AdBaseConfig, that carries six boolean switches and a log
 * level read and written through plain getters and setters. Every switch defaults to false and the
 * level to NONE, so an instance with no setter calls keeps all switches off. Setters store values
 * as given, with no checks.
 */
package com.q1.sdk.ad.server.data;

public class AdTTConfigData extends AdBaseConfig {
    private boolean enableAutoIapTrack = false;
    private boolean openDebugMode = false;
    private boolean disableAutoEvent = false;
    private boolean disableInstallLogging = false;
    private boolean disableLaunchLogging = false;
    private boolean disableRetentionLogging = false;
    /**
     * Defaults to NONE, but setLogLevel stores null as given, so callers of getLogLevel cannot
     * assume a non-null value.
     */
    private LogLevel logLevel = LogLevel.NONE;

    public LogLevel getLogLevel() {
        return logLevel;
    }

    public boolean isDisableAutoEvent() {
        return disableAutoEvent;
    }

    public boolean isDisableInstallLogging() {
        return disableInstallLogging;
    }

    public boolean isDisableLaunchLogging() {
        return disableLaunchLogging;
    }

    public boolean isDisableRetentionLogging() {
        return disableRetentionLogging;
    }

    public boolean isEnableAutoIapTrack() {
        return enableAutoIapTrack;
    }

    public boolean isOpenDebugMode() {
        return openDebugMode;
    }

    public void setDisableAutoEvent(boolean disableAutoEvent) {
        this.disableAutoEvent = disableAutoEvent;
    }

    public void setDisableInstallLogging(boolean disableInstallLogging) {
        this.disableInstallLogging = disableInstallLogging;
    }

    public void setDisableLaunchLogging(boolean disableLaunchLogging) {
        this.disableLaunchLogging = disableLaunchLogging;
    }

    public void setDisableRetentionLogging(boolean disableRetentionLogging) {
        this.disableRetentionLogging = disableRetentionLogging;
    }

    public void setEnableAutoIapTrack(boolean enableAutoIapTrack) {
        this.enableAutoIapTrack = enableAutoIapTrack;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public void setOpenDebugMode(boolean openDebugMode) {
        this.openDebugMode = openDebugMode;
    }

    /**
     * log的等级。
     */
    public enum LogLevel {
        /**
         * Declared in the order NONE, INFO, WARN, DEBUG, so ordinal() runs 0 to 3 and values()
         * returns them in that order; reordering would change both.
         */
        NONE,
        INFO,
        WARN,
        DEBUG
    }
}
