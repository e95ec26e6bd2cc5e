/*
 * Process-wide singleton that drives the SDK's windows. Stacked dialogs are described by
 * DialogParam entries on a stack and built by reflection from each param's dialog class.
 * showDialog pushes an entry, back pops it and rebuilds the previous entry, and close empties the
 * stack; only the most recently built dialog is kept in showDialog. These stack operations and the
 * loading dialog are posted to a main-looper Handler, so they run on the UI thread in call order.
 * The other dialogs are created and shown at once, mostly on the top activity, and never enter the
 * stack.
 */
package com.q1.sdk.window.widgets;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.window.server.DialogApi;
import com.q1.sdk.window.server.WindowApi;
import com.q1.sdk.window.server.WindowFunSDKModule;
import com.q1.sdk.window.server.callback.CheckServiceCallback;
import com.q1.sdk.window.server.callback.RetryListener;
import com.q1.sdk.window.server.data.AiHelperDialogParam;
import com.q1.sdk.window.server.data.DialogParam;
import com.q1.sdk.window.widgets.dialog.AIHelperDialog;
import com.q1.sdk.window.widgets.dialog.AutoLoginDialog;
import com.q1.sdk.window.widgets.dialog.BaseDialog;
import com.q1.sdk.window.widgets.dialog.BillingServiceUpdateDialog;
import com.q1.sdk.window.widgets.dialog.CheckServiceDialog;
import com.q1.sdk.window.widgets.dialog.ConfigTipDialog;
import com.q1.sdk.window.widgets.dialog.ConfirmDialog;
import com.q1.sdk.window.widgets.dialog.EntryDialog;
import com.q1.sdk.window.widgets.dialog.ForceBindingConfirmDialog;
import com.q1.sdk.window.widgets.dialog.ForceBindingHintDialog;
import com.q1.sdk.window.widgets.dialog.LoadingDialog;
import com.q1.sdk.window.widgets.dialog.RetryDialog;
import com.q1.sdk.window.widgets.dialog.VisitorLoginHintDialog;

import java.util.Stack;

public class ViewManagerImpl implements WindowApi, WindowFunSDKModule.WindowFunCallback {

  /**
   * Single listener that receives onLoginSucceed; a later addWindowCallback replaces it.
   */
  private WindowFunSDKModule.WindowFunCallback callback;
  /**
   * Navigation history whose top entry is the most recently opened screen. Only params are kept,
   * so dialogs can be rebuilt on back.
   */
  private final Stack<DialogParam> dialogs = new Stack<>();
  private BaseDialog showDialog;
  private LoadingDialog loadingDialog;
  private final Handler viewManagerHandle = new Handler(Looper.getMainLooper());

  /**
   * @return 判断是否能返回到上页面
   */
  private boolean canGoBack() {
    // Needs at least two entries, since going back must leave an entry to show.
    return dialogs.size() > 1;
  }

  /**
   * Instantiates the dialog class through its no-argument constructor and hands it the param's
   * data. It returns null if the class is not a BaseDialog or cannot be created, and callers then
   * show nothing.
   */
  private BaseDialog createDialog(DialogParam param) {
    Class<? extends DialogApi> dialogClass = param.getDialogClass();
    try {
      DialogApi instance = dialogClass.newInstance();
      if (instance instanceof BaseDialog) {
        instance.syncData(param);
        return (BaseDialog) instance;
      }
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    } catch (InstantiationException e) {
      e.printStackTrace();
    }
    return null;
  }

  public static ViewManagerImpl getInstance() {
    return ViewManagerHandler.VIEW_MANAGER;
  }

  /**
   * Holder class: the instance is created on the first getInstance call, and class initialization
   * guarantees a single instance.
   */
  private static final class ViewManagerHandler {
    public static final ViewManagerImpl VIEW_MANAGER = new ViewManagerImpl();
  }

  private void showDialog(DialogParam param) {
    // The previous dialog is dismissed before the new one is pushed, so opening a screen replaces
    // the old one on screen while its param stays on the stack for back.
    viewManagerHandle.post(() -> {
      if (showDialog != null) {
        showDialog.dismiss();
      }

      if (!dialogs.isEmpty()) {
        dialogs.peek();
      }
      dialogs.push(param);
      BaseDialog to = createDialog(param);
      if (to != null) {
        showDialog = to;
        showDialog.show();
      }
    });
  }

  @Override
  public void addWindowCallback(WindowFunSDKModule.WindowFunCallback callback) {
    this.callback = callback;
  }

  @Override
  public void back() {
    // Pops the current entry, dismisses the dialog on screen and rebuilds the new top from its
    // param. For example, stack [Entry, AutoLogin] becomes [Entry] and a fresh EntryDialog is
    // shown. With one entry or none, nothing happens.
    viewManagerHandle.post(() -> {
      if (canGoBack()) {
        DialogParam from = dialogs.pop();
        BaseDialog dismiss = showDialog;
        if (dismiss == null) {
          return;
        }
        dismiss.dismiss();
        DialogParam to = dialogs.peek();
        BaseDialog show = createDialog(to);
        if (show == null) {
          return;
        }
        showDialog = show;
        show.show();
      }
    });
  }

  @Override
  public void close() {
    viewManagerHandle.post(() -> {
      // Pops entries until the stack is empty, dismissing the current dialog along the way, so the
      // next showDialog starts a new history.
      for (; !dialogs.isEmpty(); ) {
        if (showDialog != null) {
          showDialog.dismiss();
        }
        dialogs.pop();
      }
    });
  }

  @Override
  public void dismissLoading() {
    viewManagerHandle.post(() -> {
      // Dismisses only if the dialog is showing; the instance is kept and reused by showLoading.
      if (loadingDialog != null && loadingDialog.isShowing()) {
        loadingDialog.dismiss();
      }
    });
  }

  @Override
  public void onLoginSucceed() {
    // Forwarded only when a callback has been registered; otherwise the event is dropped.
    if (callback != null) {
      callback.onLoginSucceed();
    }
  }

  @Override
  public void showAiHelperDialog(AiHelperDialogParam param) {
    // Needs a live top activity; without one the dialog is quietly not shown.
    Activity activity = Q1ContextWrapper.getTopActivity();
    if (activity == null) {
      return;
    }
    new AIHelperDialog(activity, param.getResponseCode(),
        new AIHelperDialog.AIHelperParams(param.getAppName(), param.getPID(), param.getRoleId(),
            param.getUserId(), param.getGameOrderNo(), param.getResponseCode() + "",
            param.getResponseMsg()), param.getResponseMsg()).show();
  }

  @Override
  public void showAutoLogin() {
    showDialog(new DialogParam(AutoLoginDialog.class));
  }

  @Override
  public void showBillingServiceUpdate() {
    Activity activity = Q1ContextWrapper.getTopActivity();
    if (activity == null) {
      return;
    }
    BillingServiceUpdateDialog dialog = new BillingServiceUpdateDialog(activity);
    dialog.show();
  }

  @Override
  public void showCheckServiceDialog(int status, String url, CheckServiceCallback callback) {
    Activity activity = Q1ContextWrapper.getTopActivity();
    if (activity == null) {
      return;
    }
    new CheckServiceDialog(activity, status, url, callback).show();
  }

  @Override
  public void showConfigTipDialog() {
    new ConfigTipDialog().show();
  }

  @Override
  public void showConfirmDialog(int type, String subText) {
    Activity topActivity = Q1ContextWrapper.getTopActivity();
    if (topActivity == null) {
      return;
    }
    ConfirmDialog dialog = new ConfirmDialog(topActivity, type, subText);
    dialog.show();
  }

  @Override
  public void showEntry() {
    showDialog(new DialogParam(EntryDialog.class));
  }

  @Override
  public void showForceBindingConfirm(String appId, String token, String userType, String userId) {
    // The binding details travel as keyed data in the param, so they survive a rebuild when back
    // returns to this screen.
    showDialog(new DialogParam(ForceBindingConfirmDialog.class)
        .saveData("APP_ID", appId)
        .saveData("TOKEN", token)
        .saveData("USER_TYPE", userType)
        .saveData("USER_ID", userId));
  }

  @Override
  public void showForceBindingHint(String appId, String token, String userType, String userId) {
    showDialog(new DialogParam(ForceBindingHintDialog.class)
        .saveData("APP_ID", appId)
        .saveData("TOKEN", token)
        .saveData("USER_TYPE", userType)
        .saveData("USER_ID", userId));
  }

  @Override
  public void showLoading() {
    showLoading("");
  }

  @Override
  public void showLoading(String message) {
    viewManagerHandle.post(() -> {
      // Created lazily on the first call and reused for later calls.
      if (loadingDialog == null) {
        loadingDialog = new LoadingDialog();
      }
      loadingDialog.show();
    });
  }

  @Override
  public void showRetryDialog(int status, String description, RetryListener retryListener) {
    Activity activity = Q1ContextWrapper.getTopActivity();
    if (activity == null) {
      return;
    }
    new RetryDialog(activity, status, description, retryListener).show();
  }

  @Override
  public void showVisitorLoginHint() {
    showDialog(new DialogParam(VisitorLoginHintDialog.class));
  }

}
