/*
 * Public facade for the unified version: each method fetches the com.q1.sdk.business
 * SDKUnitedAWApi singleton and forwards its arguments unchanged, returning its result where there
 * is one. It covers reporting, sharing, binding, review, account and AIHelper calls, and
 * asynchronous outcomes go to listeners set through setReviewListener and
 * setFacebookShareCallback. The class has no fields of its own, so all state lives behind the
 * business layer.
 */
package com.q1.sdk;

import android.graphics.Bitmap;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.united.server.callback.FacebookShareCallback;
import com.q1.sdk.united.server.callback.ReviewListener;
import com.q1.sdk.united.server.data.ThirdAdReport;
import com.q1.sdk.united.server.data.ThirdGameReport;
import com.q1.sdk.united.server.data.UserConfig;

import java.util.Map;

public class SDKUnitedAWApi {

    /**
     * Returns the holder instance, built when SDKUnitedApiHandle is first initialized by this
     * call.
     */
    public static SDKUnitedAWApi getInstance() {
        return SDKUnitedApiHandle.SDK_UNITED_API;
    }

    private static final class SDKUnitedApiHandle {
        private static final SDKUnitedAWApi SDK_UNITED_API = new SDKUnitedAWApi();
    }

    /**
     * 广告上报
     */
    public void adReport(final ThirdAdReport entity) {
        // The entity reference is passed on; the final modifier only stops reassignment here.
        com.q1.sdk.business.SDKUnitedAWApi.getInstance().adReport(entity);
    }

    /**
     * 游戏内上报
     */
    public void gameReport(final ThirdGameReport entity) {
        com.q1.sdk.business.SDKUnitedAWApi.getInstance().gameReport(entity);
    }

    /**
     * @param platformEvent 事件名
     * @param params        事件参数
     */
    public void platformEventReport(String platformEvent, Map<String, Object> params) {
        // The params map is forwarded as the same reference, so later changes by the caller may be
        // seen downstream.
        com.q1.sdk.business.SDKUnitedAWApi.getInstance().platformEventReport( platformEvent,  params);
    }

    public void switchAccount() {
        com.q1.sdk.business.SDKUnitedAWApi.getInstance().switchAccount();
    }

    /**
     * Facebook分享链接
     *
     * @param linkUrl
     */
    public void facebookShareUrL(String linkUrl) {
        // Forwards to the business SDKUnitedAWApi, not to SDKShareApi, even though the signature
        // matches.
        com.q1.sdk.business.SDKUnitedAWApi.getInstance().facebookShareUrL(linkUrl);
    }

    /**
     * Facebook分享图片
     *
     */
    public void facebookShareImage(Bitmap bitmap) {
        com.q1.sdk.business.SDKUnitedAWApi.getInstance().facebookShareImage(bitmap);
    }

    /**
     * 进入主页面
     */
    public void enterGameMain() {
        com.q1.sdk.business.SDKUnitedAWApi.getInstance().enterGameMain();
    }

    /**
     * 统一版本登录绑定平台
     **/
    public void awBinding(PlatformConstants platformConstants) {
        // Platform value is forwarded without a null check.
        com.q1.sdk.business.SDKUnitedAWApi.getInstance().awBinding( platformConstants);
    }

    /**
     * uid is passed as given; no empty check is made here.
     */
    public void showAIHelper(String uid) {
        com.q1.sdk.business.SDKUnitedAWApi.getInstance().showAIHelper(uid);
    }

    /**
     * 更新AIHelper 用户信息
     */
    public void updateAiHelperUserInfo(UserConfig userConfig) {
        // UserConfig is forwarded by reference.
        com.q1.sdk.business.SDKUnitedAWApi.getInstance().updateAiHelperUserInfo( userConfig);
    }

    /**
     * 设置回调
     */
    public void setReviewListener(ReviewListener reviewListener) {
        // Results of reviewInit and reviewStart below are reported to this listener rather than
        // returned.
        com.q1.sdk.business.SDKUnitedAWApi.getInstance().setReviewListener(reviewListener);
    }

    //获取三方账号信息
    public String getThirdUserInfo() {
        return com.q1.sdk.business.SDKUnitedAWApi.getInstance().getThirdUserInfo();
    }

    /**
     * 查询 AWAccount 账号信息
     */
    public String queryAccountInfo() {
        // Returns the business layer's string directly, with no parsing here.
        return com.q1.sdk.business.SDKUnitedAWApi.getInstance().queryAccountInfo();
    }

    /**
     * 统一版本注销账号
     */
    public void accountDelete() {
        com.q1.sdk.business.SDKUnitedAWApi.getInstance().accountDelete();
    }
    /**
     * 统一版本审核服务初始状态查询接口
     */
    public void reviewInit() {
        com.q1.sdk.business.SDKUnitedAWApi.getInstance().reviewInit();
    }
    /**
     * 统一版本审核启动服务
     */
    public void reviewStart() {
        // Takes no arguments; any needed prior call such as reviewInit is enforced, if at all, by
        // the business layer.
        com.q1.sdk.business.SDKUnitedAWApi.getInstance().reviewStart();
    }
    /**
     * 打开账号管理后台
     */
    public void openAccountManage() {
        com.q1.sdk.business.SDKUnitedAWApi.getInstance().openAccountManage();
    }

    /**
     * 统一版本解除绑定
     */
    public void unbindPlatform(PlatformConstants platformConstants) {
        // Platform to unbind is forwarded unchecked.
        com.q1.sdk.business.SDKUnitedAWApi.getInstance().unbindPlatform( platformConstants);
    }

    /**
     * 设置分享回调
     *
     * @param shareCallback
     */
    public void setFacebookShareCallback(FacebookShareCallback shareCallback) {
        // Receives results of facebookShareUrL and facebookShareImage in this class.
        com.q1.sdk.business.SDKUnitedAWApi.getInstance().setFacebookShareCallback(shareCallback);
    }

}
