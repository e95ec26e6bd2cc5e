/*
 * Base for small dialogs. Like BaseDialog it inflates the subclass layout in the constructor,
 * wires an optional title view, gates show() on a live main activity and leaves setup to init() on
 * attach. Here both title buttons only dismiss this dialog, the window background becomes
 * transparent, and the back key releases all UI in UIManager.
 */
package com.q1.sdk.window.ui.base;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.report.analytics.SensorsDataAPI;
import com.q1.sdk.window.R;
import com.q1.sdk.window.ui.manager.UIManager;
import com.q1.sdk.window.ui.weights.TitleView;

public abstract class BaseSmallDialog extends BaseReportDialog {
  private TitleView mTitleView;

  public BaseSmallDialog() {
    this(Q1ContextWrapper.getMainActivity());
  }

  public BaseSmallDialog(Activity activity) {
    super(activity, R.style.DialogTheme);
    // initConfig runs inside the constructor, so getLayoutResId() is called before subclass field
    // initializers have run.
    this.initConfig();
  }

  private void initConfig() {
    // requestFeature must precede setContentView. The dialog is non-cancelable, so the back key
    // acts only through dispatchKeyEvent below.
    this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    this.getWindow()
        .setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    this.setContentView(getLayoutResId());
    this.setCancelable(false);
    this.setCanceledOnTouchOutside(false);

    //bind title view 并设置关闭的回调
    mTitleView = findViewById(getId("title_view"));
    if (mTitleView != null) {
      mTitleView.setOnCloseClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          BaseSmallDialog.this.close();
        }
      });
      mTitleView.setOnBackClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The back button closes the dialog exactly like the close button, unlike BaseDialog,
          // where it calls back().
          BaseSmallDialog.this.close();
        }
      });
    }
  }

  protected int getId(String idName) {
    return ResUtils.getId(idName);
  }

  protected int getString(String idName) {
    // Returns the resource id found by name, not the text itself.
    return ResUtils.getString(idName);
  }


  protected abstract int getLayoutResId();

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // The background is cleared to transparent before init() on each attach.
    this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    this.init();
  }

  /**
   * 弹窗的初始化
   */
  protected abstract void init();

  /**
   * 关闭弹窗
   */
  private void close() {
    // Dismisses only this dialog; dismiss goes through BaseReportDialog, which records the "99"
    // action.
    dismiss();
  }

  /**
   * 设置弹窗的标题
   */
  protected void title(String title) {
    if (mTitleView == null) {
      return;
    }
    mTitleView.setTitle(title);
  }

  /**
   * 设置弹窗标题
   */
  protected void title(int resID) {
    if (mTitleView == null) {
      return;
    }
    mTitleView.setTitle(resID);
  }

  /**
   * 是否显示title
   */
  protected void shouldShowTitle(boolean shouldShow) {
    if (mTitleView == null) {
      return;
    }
    mTitleView.showTitle(shouldShow);
  }

  /**
   * 是否显示back icon
   */
  protected void shouldShowBack(boolean shouldShow) {
    if (mTitleView == null) {
      return;
    }
    mTitleView.showBack(shouldShow);
  }

  /**
   * 是否显示close icon
   */
  protected void shouldShowClose(boolean shouldShow) {
    if (mTitleView == null) {
      return;
    }
    mTitleView.showClose(shouldShow);
  }


  @Override
  public void show() {
    // A missing, finishing or destroyed main activity means the call logs and returns, so nothing
    // is tracked, reported or shown.
    Activity activity = Q1ContextWrapper.getMainActivity();
    if (activity == null) {
      LogUtils.e("BaseSmallDialog show() activity is null");
      return;
    }
    if (activity.isFinishing() || activity.isDestroyed()) {
      LogUtils.e("BaseSmallDialog show() activity is Finishing");
      return;
    }
    // Tracking is called here with the main activity, and BaseReportDialog.show() calls it again
    // with the top activity.
    SensorsDataAPI.getInstance().trackDialog(Q1ContextWrapper.getMainActivity(), this);
    super.show();
  }

  /**
   * 设置监听
   */
  protected void setOnClickListener(int id, View.OnClickListener listener) {
    // Throws a NullPointerException if the id is not in this layout.
    findViewById(id).setOnClickListener(listener);
  }

  protected void setOnCloseClickListener(View.OnClickListener listener) {
    if (mTitleView == null) {
      return;
    }

    // Replaces the default close handler, so the close button no longer dismisses the dialog
    // unless the new listener does.
    mTitleView.setOnCloseClickListener(listener);
  }

  @Override
  public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
    // Only ACTION_DOWN triggers releaseALl, so a press acts once, closing every UI that UIManager
    // holds. The event still reaches super, where the non-cancelable dialog ignores back.
    if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
      UIManager.getInstance().releaseALl();
    }
    return super.dispatchKeyEvent(event);
  }
}
