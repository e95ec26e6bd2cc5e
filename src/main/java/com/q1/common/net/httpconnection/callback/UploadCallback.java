package com.q1.common.net.httpconnection.callback;

import com.q1.common.net.callback.ResponseCallback;

/**
 * 上传回调
 */
public interface UploadCallback<T> extends ResponseCallback<T> {

    /**
     * @param progress 上传进度，0~100
     */
    void onProgressUpload(int progress);
}
