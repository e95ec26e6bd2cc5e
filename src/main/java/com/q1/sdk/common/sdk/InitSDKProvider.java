/*
 * A ContentProvider used only as an early start hook. Android creates the providers declared in
 * the manifest during process start and calls onCreate, which runs initModule. query, getType and
 * insert return null; update and delete report zero rows.
 */
package com.q1.sdk.common.sdk;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 初始化所有模块，在{@link android.app.Application } 的 onCreate()方法执行前执行
 */
public abstract class InitSDKProvider extends ContentProvider {
    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }


    /**
     * Subclasses create and initialise their modules here; Application.onCreate has not run yet at
     * this point.
     */
    protected abstract void initModule() ;

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        // Runs on the main thread during process start, and an exception from initModule leaves
        // onCreate.
        initModule();
        return false;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }
}
