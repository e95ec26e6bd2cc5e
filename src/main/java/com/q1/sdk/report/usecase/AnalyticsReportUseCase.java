/*
 * Buffers UI click ids and local message strings in static lists. uploadSdkActions sends a buffer
 * as one user-action report, using event type 1 for clicks and 2 for local messages. After
 * sending, that type's lists are cleared; an empty buffer is only logged. Each click id is also
 * passed at once to ReportTraceUseCase.reportUiUserAction. A separate insertion-ordered map links
 * open dialog classes to page ids so the latest page can be read back. All state is static, so
 * every instance shares it.
 */
package com.q1.sdk.report.usecase;

import android.app.Dialog;
import android.text.TextUtils;

import com.q1.common.util.GsonUtils;
import com.q1.sdk.common.interf.IUseCase;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.report.SDKReporterUtils;
import com.q1.sdk.report.data.UploadActionEntity;
import com.q1.sdk.report.usecase.interf.IAnalyticsReportUseCase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class AnalyticsReportUseCase implements IUseCase, IAnalyticsReportUseCase {

    public static final String TAG = "ReportDataMangerImpl";
    /**
     * The upload lists hold entities built from the matching string lists just before an upload,
     * and uploadInfo clears them together with their source.
     */
    private static final ArrayList<UploadActionEntity> uploadUserActionList = new ArrayList<>();
    private static final ArrayList<String> userActionList = new ArrayList<>();
    private static final ArrayList<UploadActionEntity> uploadLocalActionList = new ArrayList<>();
    private static final ArrayList<String> localActionList = new ArrayList<>();

    /**
     * LinkedHashMap keeps insertion order, and putting a class that is already present keeps its
     * old position rather than moving it to the end.
     */
    private static final LinkedHashMap<Class<? extends Dialog>, String> topDialogMap = new LinkedHashMap<>();

    private void actionsUpload(int eventType) {
        LogUtils.i("uploadSdkActions eventType：" + eventType);
        StringBuilder builder = new StringBuilder();

        // Type 1 handles the click buffer and type 2 the local message buffer; any other value
        // only logs.
        if (eventType == 1) {
            for (int i = 0; i < userActionList.size(); i++) {
                UploadActionEntity entity = new UploadActionEntity();
                entity.setViewID(userActionList.get(i));
                uploadUserActionList.add(entity);
            }
            // This JSON string is only passed on as actionValue, which uploadInfo logs; the report
            // itself carries the raw id array.
            builder.append("actionData").append("=").append(GsonUtils.toJson(uploadUserActionList));

            // Example: with clicks ["a","b"], two entities are built, a report with eventType 1
            // and actionData ["a","b"] is sent, and both lists are emptied.
            if (userActionList.size() > 0) {
                uploadInfo(eventType, "userAction", builder.toString(), userActionList);
            } else {
                LogUtils.w("uploadSdkActions 用户行为数据集为空，不上报：");
            }
        }

        if (eventType == 2) {
            for (int i = 0; i < localActionList.size(); i++) {
                UploadActionEntity entity = new UploadActionEntity();
                entity.setViewID(localActionList.get(i));
                uploadLocalActionList.add(entity);
            }
            builder.append("actionData").append("=").append(GsonUtils.toJson(uploadLocalActionList));

            if (localActionList.size() > 0) {
                uploadInfo(eventType, "localAtion", builder.toString(), localActionList);
            } else {
                LogUtils.w("uploadSdkActions 本地提示数据集为空，不上报：");
            }
        }
    }


    private String findLocalMsgId(String localMsg) {
        // Scans the map by value, and the first matching key wins; "" means no match. With the
        // empty map that addLocalMap returns here, the loop finds nothing.
        Map<String, String> map = addLocalMap();
        String localMsgId = "";
        // 遍历本地的map找到吐司的提示
        for (Map.Entry<String, String> stringStringEntry : map.entrySet()) {
            if (stringStringEntry.getValue().equals(localMsg)) {
                localMsgId = stringStringEntry.getKey();
                break;
            }
        }
        return localMsgId;
    }

    private void uploadInfo(int eventType, String actionName, String actionValue, ArrayList<String> list) {
        LogUtils.d("uploadInfo extra：" + actionValue + ",actionList:" + list.toString());
        Map<String, Object> paramsKeyValue = new HashMap<>();
        Map<String, Object> dataKeyValue = new HashMap<>();
        paramsKeyValue.put("eventType", eventType);
        // The payload is the buffered strings as an array, not the entity JSON.
        dataKeyValue.put("actionData", list.toArray(new String[0]));

        SDKReporterUtils.userAction(paramsKeyValue, dataKeyValue);

        // Clearing runs after userAction returns, so a later upload does not send the same ids
        // again.
        if (eventType == 1) {
            uploadUserActionList.clear();
            userActionList.clear();
        }
        if (eventType == 2) {
            uploadLocalActionList.clear();
            localActionList.clear();
        }
    }

    @Override
    public void addUiAction(String uiActionId) {
        /**
         * 管理每个界面的点击按钮埋点的统计
         */
        if (TextUtils.isEmpty(uiActionId)) {
            return;
        }
        LogUtils.i("uploadSdkActions 添加行为：" + uiActionId);
        // The id is buffered for the batch upload and also reported right away through the trace
        // flow, which sends it only while a flow is active.
        userActionList.add(uiActionId);
        CacheFactory.obtainUseCase(ReportTraceUseCase.class).reportUiUserAction(uiActionId);
    }

    @Override
    public void addLocalAction(String localMsg) {
        /**
         * 管理utils中心吐司、dialog的提示语埋点
         */
        if (TextUtils.isEmpty(localMsg)) {
            return;
        }
        // Unlike addUiAction, this only buffers and sends nothing immediately; null or empty
        // messages are ignored.
        localActionList.add(localMsg);
    }

    @Override
    public Map<String, String> addLocalMap() {
        return new HashMap<>();
    }

    @Override
    public String getLocalErrMsgState(String prefix, String localMsg) {
        LogUtils.d("get LocalErrMsgState errMsg：" + localMsg);
        if (TextUtils.isEmpty(localMsg)) {
            return "";
        }
        // 判断吐司是否位于定义的数组内
        String localMsgId = findLocalMsgId(localMsg);
        LogUtils.d("当前吐司为非预定上报的：" + localMsg);
        if (TextUtils.isEmpty(localMsgId)) {
            return "";
        } else {
            LogUtils.d("get LocalErrMsgState：" + localMsgId);
            return prefix + localMsgId;
        }
    }

    @Override
    public void uploadSdkActions(int eventType) {
        // This logs the click buffer whatever the event type is.
        LogUtils.i("uploadSdkActions 开始上报：" + userActionList.toString());
        actionsUpload(eventType);
    }

    @Override
    public void addTopDialogMap(Class<? extends Dialog> clz, String currentPage) {
        topDialogMap.put(clz, currentPage);
    }


    @Override
    public void removeTopDialogMap(Class<? extends Dialog> clz) {
        topDialogMap.remove(clz);
    }

    @Override
    public String getTopDialogPageId() {
        String currentPage = "";
        // The loop keeps the last entry's value, which is the page of the most recently
        // first-inserted dialog still present; an empty map gives "".
        for (Map.Entry<Class<? extends Dialog>, String> entry : topDialogMap.entrySet()) {
            currentPage = entry.getValue();
        }
        return currentPage;
    }
}
