/*
 * Keeps privacy-consent state in shared preferences: the agreement flag, the checked flag, the
 * channel-privacy display flag, the report-on-start flag and the last seen protocol version.
 * setProtocolVersionUpdate compares an incoming version with the stored one. A higher version
 * resets the agreement and checked flags, and the outcome is kept through setMemoryData so that
 * isProtocolVersionUpdate can read it. Each getter that reads the cache treats a missing entry as
 * false, or as 0 for the version.
 */
package com.q1.sdk.report.repository;

import com.q1.sdk.common.service.repository.base.AbsRepository;
import com.q1.sdk.common.utils.Q1CacheUtils;
import com.q1.sdk.common.utils.Q1SpUtils;

public class PrivacyRepository extends AbsRepository {
    private static final String TAG = "PrivacyRepository.";

    /**
     * Every key shares this prefix, so changing KEY_PRE would leave values saved under the old
     * names unread.
     */
    private static final String KEY_PRE = "AddictionRepository_";
    private static final String SP_KEY_REPORT_ONSTART = KEY_PRE + "ReportOnStart";
    private static final String M_KEY_PROTOCOL_VERSION_UPDATE = KEY_PRE + "ProtocolVersionUpdate";
    private static final String SP_KEY_PROTOCOL_VERSION = KEY_PRE + "ProtocolVersion";
    private static final String SP_KEY_AGREE_PRIVACY = KEY_PRE + "AgreePrivacy";
    private static final String SP_KEY_CHECKED_PRIVACY = KEY_PRE + "CheckedPrivacy";
    private static final String SP_KEY_CHANNEL_PRIVACY = KEY_PRE + "ChannelPrivacy";

    @Override
    public void doMigrate() {
        // Copies the three flags from Q1SpUtils into this repository's keys, overwriting anything
        // already stored here.
        Q1CacheUtils.setSPreferencesData(SP_KEY_AGREE_PRIVACY, Q1SpUtils.hasAgreePrivacyPolicy());
        Q1CacheUtils.setSPreferencesData(SP_KEY_CHECKED_PRIVACY, Q1SpUtils.hasPolicy());
        Q1CacheUtils.setSPreferencesData(SP_KEY_CHANNEL_PRIVACY, Q1SpUtils.shouldShowChannelPrivacyPolicy());
    }

    public boolean shouldAgreePrivacyPolicy() {
        // Returns true without consulting the stored agreement flag.
        return true;
    }

    private void setProtocolVersion(long newVersion) {
        Q1CacheUtils.setSPreferencesData(SP_KEY_PROTOCOL_VERSION, newVersion);
    }

    private long getProtocolVersion() {
        Long protocolVersion = Q1CacheUtils.getSPreferencesData(SP_KEY_PROTOCOL_VERSION, Long.class);
        // A missing version reads as 0, so the first positive version passed to
        // setProtocolVersionUpdate counts as an update.
        return protocolVersion == null ? 0 : protocolVersion;
    }

    public boolean isProtocolVersionUpdate() {
        Boolean data = Q1CacheUtils.getMemoryData(M_KEY_PROTOCOL_VERSION_UPDATE, Boolean.class);
        return data != null ? data : false;
    }

    public void setProtocolVersionUpdate(long newVersion) {
        // Only a strictly higher version counts. With 3 stored, passing 5 stores 5 and clears both
        // consent flags. Passing 5 again, or 4, changes nothing and records false.
        boolean isUpdate = newVersion > getProtocolVersion();
        if (isUpdate) {
            setProtocolVersion(newVersion);
            setAgreePrivacyPolicy(false);
            setCheckedPrivacy(false);
        }

        // This is stored with setMemoryData rather than setSPreferencesData, so
        // isProtocolVersionUpdate reads false until this method has run against the same memory
        // store.
        Q1CacheUtils.setMemoryData(M_KEY_PROTOCOL_VERSION_UPDATE, isUpdate);
    }

    public boolean isAgreePrivacyPolicy() {
        Boolean data = Q1CacheUtils.getSPreferencesData(SP_KEY_AGREE_PRIVACY, Boolean.class);
        return data != null ? data : false;
    }

    public void setAgreePrivacyPolicy(boolean agree) {
        Q1CacheUtils.setSPreferencesData(SP_KEY_AGREE_PRIVACY, agree);
    }

    public boolean isCheckedPrivacy() {
        Boolean data = Q1CacheUtils.getSPreferencesData(SP_KEY_CHECKED_PRIVACY, Boolean.class);
        return data != null ? data : false;
    }

    public void setCheckedPrivacy(boolean agree) {
        Q1CacheUtils.setSPreferencesData(SP_KEY_CHECKED_PRIVACY, agree);
    }

    public void setReporterOnStart(boolean on) {
        Q1CacheUtils.setSPreferencesData(SP_KEY_REPORT_ONSTART, on);
    }

    public boolean isReportOnStart() {
        Boolean data = Q1CacheUtils.getSPreferencesData(SP_KEY_REPORT_ONSTART, Boolean.class);
        return data != null ? data : false;
    }

    public boolean isShowChannelPrivacy() {
        Boolean data = Q1CacheUtils.getSPreferencesData(SP_KEY_CHANNEL_PRIVACY, Boolean.class);
        return data != null ? data : false;
    }

    public void setShowChannelPrivacy(boolean isShow) {
        Q1CacheUtils.setSPreferencesData(SP_KEY_CHANNEL_PRIVACY, isShow);
    }
}
