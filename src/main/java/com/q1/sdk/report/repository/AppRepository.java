/*
 * Persists two app-level values, an install flag and a start count, in shared-preference storage
 * through Q1CacheUtils, and each getter reads back what its matching setter last wrote.
 */
package com.q1.sdk.report.repository;

import com.q1.sdk.common.service.repository.base.AbsRepository;
import com.q1.sdk.common.utils.Q1CacheUtils;

public class AppRepository extends AbsRepository {
    private static final String SP_KEY_APP_INSTALL = "SP_KEY_APP_INSTALL";
    private static final String SP_KEY_START_COUNT = "SP_KEY_START_COUNT";

    public boolean getAppInstallState() {
        Boolean installData = Q1CacheUtils.getSPreferencesData(SP_KEY_APP_INSTALL, Boolean.class);
        // A missing entry reads as false, so the app counts as not installed until
        // setAppInstallState(true) has been called once.
        return installData != null && installData;
    }

    public int getStartCount() {
        Integer startCount = Q1CacheUtils.getSPreferencesData(SP_KEY_START_COUNT, Integer.class);
        // A missing entry reads as 0, so the first caller that increments and stores gets 1.
        return startCount != null ? startCount : 0;
    }


    public void setAppInstallState(boolean state) {
        Q1CacheUtils.setSPreferencesData(SP_KEY_APP_INSTALL, state);
    }

    public void setStartCount(int startCount) {
        Q1CacheUtils.setSPreferencesData(SP_KEY_START_COUNT, startCount);
    }
}
