/*
 * Callbacks handed to the check-service and retry dialogs are the only way a player's choice comes
 * back through this interface. EmptyWindowFunSDK overrides every method here except
 * addWindowCallback, and each of those overrides has an empty body.
 */
package com.q1.sdk.window.server;

import com.q1.sdk.window.server.callback.CheckServiceCallback;
import com.q1.sdk.window.server.callback.RetryListener;
import com.q1.sdk.window.server.data.AiHelperDialogParam;

/**
 * The dialogs the window module shows.
 */
public interface WindowApi {
    void addWindowCallback(WindowFunSDKModule.WindowFunCallback callback);

    void back();

    void close();

    void dismissLoading();

    void showAiHelperDialog(AiHelperDialogParam param);

    void showAutoLogin();

    void showBillingServiceUpdate();

    void showCheckServiceDialog(int status, String url, CheckServiceCallback callback);

    void showConfigTipDialog();

    void showConfirmDialog(int type, String subText);

    void showEntry();

    /**
     * ForceBindingHintDialog passes its four DialogParam values in this order to
     * ViewManagerImpl.showForceBindingConfirm.
     */
    void showForceBindingConfirm(String appId, String token, String userType, String userId);

    void showForceBindingHint(String appId, String token, String userType, String userId);

    void showLoading();

    void showLoading(String tips);

    void showRetryDialog(int status, String description, RetryListener retryListener);

    void showVisitorLoginHint();
}
