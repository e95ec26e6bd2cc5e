package com.q1.sdk.expand.server.ext;

import com.q1.sdk.common.callback.IQ1Callback;
import com.q1.sdk.expand.server.data.ImageStatusResult;
import com.q1.sdk.expand.server.data.ImageUploadResult;

/**
 * The status query depends on a prior upload, because its id is ImageUploadResult.getId(). Both
 * calls report only through their callbacks.
 */
public interface BcUploadExtra {
    /**
     * 上传图片
     *
     * @param appId      appId
     * @param appKey     appKey
     * @param uid        上传图片的用户id
     * @param userIp     上传用户的ip
     * @param path       本地文件路径
     * @param type       文件类型
     * @param fileName   上传文件名称
     * @param anonymity  是否匿名发布  true:匿名 false:不匿名
     * @param uploadCall 上传图片响应回调
     */
    void uploadImage(String appId, String appKey, String uid, String userIp, String path, int type, String fileName, boolean anonymity, IQ1Callback<ImageUploadResult> uploadCall);

    /**
     * 查询图片审核状态
     *
     * @param id          id为上传图片返回的id参数
     * @param queryStatus 查询审核状态回调
     */
    void getImageReviewStatus(String id, IQ1Callback<ImageStatusResult> queryStatus);
}
