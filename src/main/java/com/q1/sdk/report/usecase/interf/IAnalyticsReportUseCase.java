/*
 * Contract for recording UI and local-message actions, uploading collected SDK actions by event
 * type, and tracking which dialog class sits on top along with its page id.
 */
package com.q1.sdk.report.usecase.interf;

import android.app.Dialog;

import java.util.Map;

/**
 * 界面行为与本地提示语的埋点
 */
public interface IAnalyticsReportUseCase {

    void addUiAction(String uiActionId);

    void addLocalAction(String localMsg);

    Map<String, String> addLocalMap();

    String getLocalErrMsgState(String prefix, String localMsg);

    void uploadSdkActions(int eventType);

    void addTopDialogMap(Class<? extends Dialog> clz, String currentPage);

    void removeTopDialogMap(Class<? extends Dialog> clz);

    String getTopDialogPageId();
}
