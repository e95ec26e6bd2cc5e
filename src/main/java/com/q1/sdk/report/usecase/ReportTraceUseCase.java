/*
 * Drives a login trace flow. startGameLoginTrace records the source and creates a behavior id, and
 * startTraceEventFlow sets the active report enum and sends a start event. reportTraceEvent sends
 * each step, and endLoginReportTrace resets the behavior id, enum and source. State lives in
 * ReportTraceRepository and ReportRepository, not in this class. Events go out only while the
 * active enum is q1SdkAuth, q1SdkLogin_test or q1SdkBind_test. Each one goes to two report
 * targets, tagged with the current behavior id.
 */
package com.q1.sdk.report.usecase;

import android.text.TextUtils;

import com.q1.common.reporter.ReportApi;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.util.DigestUtils;
import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.common.constants.LocalMsgEnum;
import com.q1.sdk.common.interf.IUseCase;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.common.service.repository.ReportRepository;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.report.constants.enums.EventFromTypeEnum;
import com.q1.sdk.report.constants.enums.EventReportEnum;
import com.q1.sdk.report.constants.enums.EventStreamEnum;
import com.q1.sdk.report.data.EventStatusEntity;
import com.q1.sdk.report.repository.ReportTraceRepository;

import java.util.HashMap;

public class ReportTraceUseCase implements IUseCase {
    private static final String KEY_EVENT = "event_detail";
    private static final String KEY_BEHAVIOR_ID = "behavior_id";
    private static final String KEY_TOAST = "toast";


    /**
     * 检测本地提示语是否合法
     *
     * @param localMsg 提示语
     * @return 合法时返回提示语，为空时返回 null，否则返回空串
     */
    private String getFilterLocalMsg(String localMsg) {
        if (TextUtils.isEmpty(localMsg)) {
            LogUtils.w("getFilterLocalMsg localMsg is empty");
            return null;
        }
        // 本地提示上报 吐司
        if (LocalMsgEnum.contains(localMsg)) {
            return localMsg;
        } else {
            return "";
        }
    }

    private void makeLoginTraceBehaviorId() {
        // The id is the MD5 of AppParameter.uuid() joined with the current millisecond time, so
        // each call yields a new id, and events reported afterward carry it.
        String behaviorId = DigestUtils.getMD5(AppParameter.uuid() + System.currentTimeMillis());
        CacheFactory.obtainRepository(ReportRepository.class).setBehaviorId(behaviorId);
    }

    /**
     * 登录事件流:结束登录事件
     */
    public void endLoginReportTrace() {
        // Clearing the report enum makes reportTraceEvent drop later events until
        // startTraceEventFlow runs again.
        CacheFactory.obtainRepository(ReportRepository.class).setBehaviorId("");
        CacheFactory.obtainRepository(ReportTraceRepository.class).setCurEventReportEnum(null);
        CacheFactory.obtainRepository(ReportTraceRepository.class).setCurEventFromType(EventFromTypeEnum.unknown);
    }

    /**
     * 本地提示语回调
     *
     * @param localMsg 提示语
     */
    public void reportLocalAction(String localMsg) {
        String filterLocalMsg = getFilterLocalMsg(localMsg);
        // The filter returns null for empty input and "" for messages outside LocalMsgEnum;
        // isEmpty rejects both, so only known messages are reported.
        if (TextUtils.isEmpty(filterLocalMsg)) {
            LogUtils.w("filterLocalMsg为空，不进行上报");
            return;
        }
        HashMap<String, Object> paramsMap = new HashMap<>();
        // The original message is stored under "toast"; past the filter it equals the filtered
        // value.
        paramsMap.put(KEY_TOAST, localMsg);
        reportTraceEvent(new EventStatusEntity(EventStreamEnum.Common.checkToast.name(), paramsMap));
    }

    /**
     * 事件流的 一个个事件的上报
     *
     * @param eventStatusEntity 上报的事件
     */
    public void reportTraceEvent(EventStatusEntity eventStatusEntity) {
        if (eventStatusEntity == null) {
            LogUtils.e("reportTraceEvent.eventStatusEntity为空");
            return;
        }

        EventReportEnum curEventReportEnum = CacheFactory.obtainRepository(ReportTraceRepository.class).getCurEventReportEnum();
        // Events that arrive before startTraceEventFlow or after endLoginReportTrace stop here.
        if (curEventReportEnum == null) {
            LogUtils.w("reportTraceEvent不符合上报条件，Event：" + eventStatusEntity.getStreamEvent());
            return;
        }

        // 仅以下事件流会上报
        switch (curEventReportEnum) {
            case q1SdkAuth:
            case q1SdkLogin_test:
            case q1SdkBind_test:
                HashMap<String, Object> paramsMapAtion = new HashMap<>();
                paramsMapAtion.put(KEY_EVENT, eventStatusEntity);
                // The action name is the enum constant's name, and the params carry the entity
                // under "event_detail" and the behavior id currently held in ReportRepository.
                ReportApi.action(curEventReportEnum.name())
                        .params(paramsMapAtion)
                        .params(KEY_BEHAVIOR_ID, CacheFactory.obtainRepository(ReportRepository.class).getBehaviorId())
                        .target(ReportTarget.BC_USER)
                        .target(ReportTarget.THINKING_SDK)
                        .track();
                break;
            // Any other report enum is ignored without logging.
            default:
                break;
        }
    }

    /**
     * 界面点击事件上报
     *
     * @param uiActionId 界面行为 id
     */
    public void reportUiUserAction(String uiActionId) {
        if (TextUtils.isEmpty(uiActionId)) {
            LogUtils.e("reportUiUserAction事件为空");
            return;
        }
        // For example, uiActionId "login" becomes "clickUI_login".
        String eventStreamName = EventStreamEnum.Auth.clickUI.name() + "_" + uiActionId;
        reportTraceEvent(new EventStatusEntity(eventStreamName));
    }

    /**
     * This does not set the report enum, so nothing is sent until startTraceEventFlow runs;
     * calling it again replaces the behavior id in the middle of a flow.
     */
    public void startGameLoginTrace(EventFromTypeEnum eventFromType) {
        CacheFactory.obtainRepository(ReportTraceRepository.class).setCurEventFromType(eventFromType);
        makeLoginTraceBehaviorId();
    }

    public void startTraceEventFlow(EventReportEnum eventReportEnum) {
        if (eventReportEnum == null) {
            LogUtils.e("startTraceEventFlow eventReportEnum不能为空");
            return;
        }

        // The enum is set first so that the start event below passes the null check in
        // reportTraceEvent and is sent under this flow.
        CacheFactory.obtainRepository(ReportTraceRepository.class).setCurEventReportEnum(eventReportEnum);
        CacheFactory.obtainUseCase(ReportTraceUseCase.class).reportTraceEvent(new EventStatusEntity(EventStreamEnum.Common.start.name()));
    }
}
