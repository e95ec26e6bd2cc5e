/*
 * Dialog base that reports page visits. show() records the page id with suffix "01" and dismiss()
 * records it with "99" through the analytics use case, uploading right away unless
 * isUploadSdkActions() returns false. show() also passes the dialog to SensorsDataAPI tracking,
 * and release() from BaseUIFun simply dismisses.
 */
package com.q1.sdk.window.ui.base;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.report.analytics.SensorsDataAPI;
import com.q1.sdk.report.usecase.AnalyticsReportUseCase;
import com.q1.sdk.window.ui.manager.BaseUIFun;

public abstract class BaseReportDialog extends BaseLayoutDialog implements BaseUIFun {

    public BaseReportDialog(@NonNull Context context) {
        super(context);
    }

    public BaseReportDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BaseReportDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void dismiss() {
        // Reporting only while showing keeps a second dismiss() of a hidden dialog from logging
        // another action. For page id "1203" the action is "120399". Pages with an empty id are
        // logged and skipped, but are still dismissed.
        if (isShowing()) {
            if (TextUtils.isEmpty(getPageId())) {
                LogUtils.w("当前页面无PageId，不进行数据上报");
            } else {
                CacheFactory.obtainUseCase(AnalyticsReportUseCase.class).addUiAction(
                    getPageId() + "99");
                if (isUploadSdkActions()) {
                    CacheFactory.obtainUseCase(AnalyticsReportUseCase.class).uploadSdkActions(1);
                }
            }
        }
        super.dismiss();
    }

    @Override
    public abstract String getPageId();

    protected boolean isUploadSdkActions() {
        return true;
    }

    @Override
    public void release() {
        this.dismiss();
    }

    @Override
    public void show() {
        // Tracking runs on every call, but the "01" action is recorded only when the dialog is not
        // already visible; page id "1203" gives "120301" once per appearance.
        SensorsDataAPI.getInstance().trackDialog(Q1ContextWrapper.getTopActivity(), this);
        if (!isShowing()) {
            if (TextUtils.isEmpty(getPageId())) {
                LogUtils.w("当前页面无PageId，不进行数据上报");
            } else {
                CacheFactory.obtainUseCase(AnalyticsReportUseCase.class).addUiAction(
                    getPageId() + "01");
                if (isUploadSdkActions()) {
                    CacheFactory.obtainUseCase(AnalyticsReportUseCase.class).uploadSdkActions(1);
                }
            }
        }
        super.show();
    }
}
