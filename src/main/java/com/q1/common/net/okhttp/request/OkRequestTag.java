/*
 * Holds an upload and a download progress listener together in one immutable object.
 */
package com.q1.common.net.okhttp.request;

/**
 * 请求的tag，携带上传、下载进度监听，由ProgressInterceptor读取
 */
public class OkRequestTag {

    /**
     * 进度监听
     */
    public interface ProgressListener {
        /**
         * bytesWritten is the running total so far, not the size of the last chunk; contentLength
         * is the total the body reported.
         */
        void onProgress(long bytesWritten, long contentLength);
    }

    private final ProgressListener upLoadListener;

    private final ProgressListener downloadListener;

    public OkRequestTag(ProgressListener upLoadListener, ProgressListener downloadListener) {
        this.upLoadListener = upLoadListener;
        this.downloadListener = downloadListener;
    }

    public ProgressListener getUpLoadListener() {
        return upLoadListener;
    }

    public ProgressListener getDownloadListener() {
        return downloadListener;
    }
}
