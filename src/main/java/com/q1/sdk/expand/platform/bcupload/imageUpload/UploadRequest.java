/*
 * Builds signed requests to the image service: a GET that asks for an image's review status, and a
 * file upload that stores a role's image. Each request computes a hash with
 * HMACSHA256Helper.getSHA256StrJava over concatenated fields plus a key chosen by the debug flag,
 * and sends it in a "sign" header. The upload goes to a second endpoint when an imageId is given,
 * and tells the callback that URL before sending.
 */
package com.q1.sdk.expand.platform.bcupload.imageUpload;

import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;
import com.q1.common.net.callback.ResponseCallback;
import com.q1.common.util.HMACSHA256Helper;
import com.q1.common.util.HttpUtils;
import com.q1.common.util.TimeUtils;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.RequestKeys;
import com.q1.sdk.common.net.Router;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.expand.platform.bcupload.imageUpload.callback.DefaultUploadCallback;
import com.q1.sdk.expand.platform.bcupload.imageUpload.entity.ImageStatusEntity;
import com.q1.sdk.expand.platform.bcupload.imageUpload.entity.UploadEntity;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class UploadRequest {

    public static void getImageReviewStatus(String imageId, ResponseCallback<ImageStatusEntity> responseCallback) {

        Map<String, String> headers = new HashMap<>();
        String signKey = getSignKey();
        String timeStamp = TimeUtils.getNowTimeStamp();
        // The signed input is the timestamp followed by the key. The same timestamp is sent as the
        // RequestKeys.TIME parameter so both sides hash the same value.
        String signParams = timeStamp + signKey;
        String sign = HMACSHA256Helper.getSHA256StrJava(signParams);
        LogUtils.i("UPLOAD_TAG", "signParams end" + ":" + sign);
        headers.put("sign", sign);

        LogUtils.i("UPLOAD_TAG", "getImageReviewStatus" + imageId);
        // LinkedTreeMap keeps insertion order, so imageId comes before the time parameter in the
        // query.
        Map<String, Object> params = new LinkedTreeMap<>();
        params.put("imageId", imageId);
        params.put(RequestKeys.TIME, timeStamp);

        Router.Cmd cmd = Router.Cmd.GET_IMAGE_REVIEW_STATUS;
        HttpUtils.get(Router.getNormalHost(cmd) + cmd.getPath(), params, headers, responseCallback);
    }


    /**
     * 接口签名秘钥
     */
    private static String getSignKey() {
        // The debug flag picks which key goes into every signature, so debug and release builds
        // produce different signs for the same input.
        return CommonConfig.isDebug() ? "YOUR_TEST_SIGN_KEY" : "YOUR_SIGN_KEY";
    }

    /**
     * @param gameID        游戏ID
     * @param platform      渠道Id
     * @param worldID       世界ID
     * @param roleID        角色ID
     * @param roleName      角色name
     * @param imageId       图片id (重传时传对应id)
     * @param path          地址
     * @param uploadCallback 上传结果回调
     */
    public static void uploadImage(final String gameID, final String platform, final String worldID, final String roleID, String roleName, final String imageId,
                                   final String path, final DefaultUploadCallback<UploadEntity> uploadCallback) {


        Map<String, Object> headers = new HashMap<>();
        final String signKey = getSignKey();
        // 先用未编码的名称造签名，再对名称进行URL编码
        String signParams = gameID + worldID + roleID + roleName + platform + signKey;
        String sign = HMACSHA256Helper.getSHA256StrJava(signParams);
        headers.put("sign", sign);

        try {
            // URLEncoder turns "A B" into "A+B". If encoding fails, the raw name is sent while the
            // sign still covers the raw name.
            roleName = URLEncoder.encode(roleName, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String, Object> params = new HashMap<>();
        params.put("gameId", gameID);
        params.put("worldId", worldID);
        params.put("actorId", roleID);
        params.put("actorName", roleName);
        params.put("channelId", platform);

        LogUtils.i("UPLOAD_TAG", "sign" + ":" + sign);
        LogUtils.i("UPLOAD_TAG", "path" + ":" + path);

        String url = "";
        Router.Cmd cmd = Router.Cmd.UPLOAD_IMAGE;
        url = Router.getNormalHost(cmd) + cmd.getPath();

        //若带有imageId 说明是特定重传接口
        if (!TextUtils.isEmpty(imageId)) {
            params.put("imageId", imageId);
            cmd = Router.Cmd.UPLOAD_IMAGE_BY_ID;
            url = Router.getNormalHost(cmd) + cmd.getPath();
        }
        // Must be set before the upload starts, because reportRequestInfo derives the apiName from
        // this URL.
        uploadCallback.setUrl(url);
        LogUtils.i("UPLOAD_TAG", "url" + ":" + url);
        HttpUtils.upload(url, path, headers, params, uploadCallback);
    }


}
