/*
 * Holds the current trace-flow state in two plain fields: the event source, which starts as
 * unknown, and the active report enum, which starts as null. ReportTraceUseCase sets and resets
 * both fields, and while the report enum is null its reportTraceEvent drops every event.
 */
package com.q1.sdk.report.repository;

import com.q1.sdk.common.service.repository.base.AbsRepository;
import com.q1.sdk.report.constants.enums.EventFromTypeEnum;
import com.q1.sdk.report.constants.enums.EventReportEnum;

public class ReportTraceRepository extends AbsRepository {
    private EventFromTypeEnum curEventFromType = EventFromTypeEnum.unknown;
    /**
     * Null means no flow is active; startTraceEventFlow sets this and endLoginReportTrace clears
     * it.
     */
    private EventReportEnum curEventReportEnum;

    public EventFromTypeEnum getCurEventFromType() {
        return curEventFromType;
    }

    public EventReportEnum getCurEventReportEnum() {
        return curEventReportEnum;
    }

    public void setCurEventFromType(EventFromTypeEnum curEventFromType) {
        this.curEventFromType = curEventFromType;
    }

    public void setCurEventReportEnum(EventReportEnum curEventReportEnum) {
        this.curEventReportEnum = curEventReportEnum;
    }
}
