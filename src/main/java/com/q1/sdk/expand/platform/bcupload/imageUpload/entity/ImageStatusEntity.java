package com.q1.sdk.expand.platform.bcupload.imageUpload.entity;

import com.q1.sdk.expand.server.data.ImageStatusResult;

/**
 * 图片审核状态接口的返回：code 0 为成功
 */
public class ImageStatusEntity {
    private int code;
    private String msg;
    private ImageStatusResult result;

    public int getCode() {
        return code;
    }

    public ImageStatusResult getResult() {
        return result;
    }
}
