/*
 * Declares the calls this platform extension must answer: account switching, binding and unbinding
 * by PlatformConstants, the review flow, account management and deletion, event, game and ad
 * reports, image or link sharing, and the helper page. The setters only hand over the listener and
 * callback objects; nothing here fixes when they must be set relative to the calls that use them.
 */
package com.q1.sdk.united.server.extinterface;

import android.graphics.Bitmap;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.united.server.callback.FacebookShareCallback;
import com.q1.sdk.united.server.callback.ReviewListener;
import com.q1.sdk.united.server.data.ThirdAdReport;
import com.q1.sdk.united.server.data.ThirdGameReport;
import com.q1.sdk.united.server.data.UserConfig;

import java.util.Map;

/**
 * 爱玩（AiWan）联运扩展
 */
public interface AwLoginExtInterface {

    void switchAccount();

    void awBinding(PlatformConstants constants);

    void unbindPlatform(PlatformConstants constants);

    void setReviewListener(ReviewListener reviewListener);

    void reviewInit();

    void reviewStart();

    void enterGameMain();

    void openAccountManage();

    void accountDelete();

    /**
     * Returns the account data as one String; its format is up to the implementer.
     */
    String getThirdUserInfo();

    String queryAccountInfo();

    void platformEventReport(String eventName, Map<String, Object> params);

    void gameReport(ThirdGameReport thirdGameReport);

    void adReport(ThirdAdReport thirdAdReport);

    void setFacebookShareCallback(FacebookShareCallback facebookShareCallback);

    void facebookShareImage(Bitmap bitmap);

    void facebookShareUrL(String url);

    void showAIHelper(String eventName);

    void updateAiHelperUserInfo(UserConfig config);
}
