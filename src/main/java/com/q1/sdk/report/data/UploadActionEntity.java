/*
 * Carries the view id of one UI action; it has a setter but no getter.
 */
package com.q1.sdk.report.data;

/**
 * 一条界面行为
 */
public class UploadActionEntity {
    private String viewID;

    public void setViewID(String viewID) {
        this.viewID = viewID;
    }
}
