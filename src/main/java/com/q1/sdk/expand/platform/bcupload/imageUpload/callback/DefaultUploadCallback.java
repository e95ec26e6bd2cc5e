/*
 * Base callback for uploads that reports each finished request's name, status, message and timing
 * to ReporterManager. UploadRequest sets the URL before the upload starts. onSuccess and onFailure
 * report the outcome, while the start, finish and progress hooks do nothing unless overridden.
 */
package com.q1.sdk.expand.platform.bcupload.imageUpload.callback;

import com.q1.common.net.httpconnection.callback.UploadCallback;
import com.q1.sdk.expand.platform.bcupload.imageUpload.entity.UploadEntity;
import com.q1.sdk.report.ReporterManager;
import com.q1.sdk.report.entity.RequestModuleEntity;

public abstract class DefaultUploadCallback<T extends UploadEntity> implements UploadCallback<T> {

    /**
     * 请求地址
     */
    protected String url = "";
    /**
     * 请求开始时间
     */
    protected long startTime = System.currentTimeMillis();

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onProgressUpload(int progress) {

    }

    @Override
    public void onSuccess(UploadEntity data) {
        // A null result is not reported at all.
        if (data != null) {
            reportRequestInfo(data.getCode(), data.getMsg());
        }
    }

    @Override
    public void onFailure(int statusCode, Throwable throwable) {
        reportRequestInfo(statusCode, throwable.getMessage());
    }

    /**
     * 上报请求信息
     * @param statusCode 状态码
     * @param message 提示信息
     */
    protected void reportRequestInfo(int statusCode, String message) {
        RequestModuleEntity requestModuleEntity = new RequestModuleEntity();
        requestModuleEntity.apiName = ReporterManager.getActionForUrl(url);
        requestModuleEntity.startTime = startTime;
        requestModuleEntity.endTime = System.currentTimeMillis();
        // The cost is the end time minus the creation time in milliseconds; for example, creation
        // at 1000 and end at 1850 gives 850.
        requestModuleEntity.cost = requestModuleEntity.endTime - requestModuleEntity.startTime;
        requestModuleEntity.statusCode = statusCode;
        requestModuleEntity.message = message;
        ReporterManager.reporterRequestInfo(requestModuleEntity);
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
