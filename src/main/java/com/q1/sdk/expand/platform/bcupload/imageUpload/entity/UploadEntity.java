package com.q1.sdk.expand.platform.bcupload.imageUpload.entity;

import com.q1.sdk.expand.server.data.ImageUploadResult;

/**
 * 图片上传接口的返回：code 200 为成功
 */
public class UploadEntity {
    private int code;
    private String msg;
    private ImageUploadResult result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ImageUploadResult getResult() {
        return result;
    }
}
