/*
 * Serves as a base for providers that run a module's setup when created and report how long it
 * took. onCreate times initModule with the wall clock and adds the cost to a static total shared
 * by every subclass in the process. It logs both values and hands the class name and cost to
 * InitCoreReportHelper. The query, insert, update, delete and getType overrides return 0 or null.
 */
package com.q1.sdk.report.base;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.q1.sdk.common.sdk.InitSDKProvider;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.report.utils.InitCoreReportHelper;

public abstract class ReportProvider extends InitSDKProvider {
    private static final String TAG = "Q1SDK_INIT_ReportProvider";
    /**
     * Running sum in milliseconds across all subclasses; after providers costing 12 ms and 30 ms
     * it holds 42.
     */
    public static long providerTotalCost = 0L;

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    @Nullable
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    @Nullable
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        // The subclass's simple name, used both in the log lines and as the reported component
        // name.
        String simpleClassName = getClass().getSimpleName();
        LogUtils.d(TAG, "className: " + simpleClassName);
        long startTime = System.currentTimeMillis();
        initModule();
        long providerCost = System.currentTimeMillis() - startTime;
        providerTotalCost += providerCost;
        LogUtils.d(TAG, "className: " + simpleClassName + ", cost: " + providerCost + ", providerTotalCost: " + providerTotalCost);
        reportComponentOnCreate(simpleClassName, providerCost);
        return false;
    }

    @Override
    protected abstract void initModule();

    @Override
    @Nullable
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable
            String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    private void reportComponentOnCreate(String className, long cost) {
        // Tags the report with the component kind "contentprovider".
        InitCoreReportHelper.sharedInstance().reportOnAppComponentOnCreate("contentprovider", className, cost);
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection,
                      @Nullable String[] selectionArgs) {
        return 0;
    }
}
