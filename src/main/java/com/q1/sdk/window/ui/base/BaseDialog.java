/*
 * Base for full-size SDK dialogs. The constructor builds the window from the subclass layout and
 * hooks up an optional title view: its close button releases all UI held by UIManager, and its
 * back button calls back(). show() refuses to display unless the main activity is alive. Each show
 * and dismiss then passes through BaseReportDialog for page reporting and through BaseLayoutDialog
 * for the layout listener. Subclasses supply the layout id and an init() that runs once the window
 * is attached.
 */
package com.q1.sdk.window.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.q1.common.Q1ContextWrapper;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.common.util.StatusBarUtil;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.report.usecase.AnalyticsReportUseCase;
import com.q1.sdk.window.R;
import com.q1.sdk.window.ui.manager.UIManager;
import com.q1.sdk.window.ui.utils.Q1ToastUtils;
import com.q1.sdk.window.ui.weights.TitleView;

public abstract class BaseDialog extends BaseReportDialog {

  private Context mContext;
  private TitleView mTitleView;
  private boolean mIsUserCenter;

  /**
   * Uses the main activity from Q1ContextWrapper as the window context.
   */
  public BaseDialog() {
    this(Q1ContextWrapper.getMainActivity());
  }

  public BaseDialog(Context context) {
    super(context, R.style.DialogTheme);
    initDialog();
  }

  /**
   * Runs inside the constructor, so getLayoutResId() is called before any subclass field
   * initializers have run and must not depend on them. requestFeature has to come before
   * setContentView, because Android rejects feature requests once content has been added.
   */
  private void initDialog() {
    this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    this.getWindow()
        .setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    this.setContentView(getLayoutResId());
    this.setCancelable(false);
    this.setCanceledOnTouchOutside(false);
    mIsUserCenter = false;

    //bind title view 并设置关闭的回调
    mTitleView = findViewById(getId("title_view"));
    if (mTitleView != null) {
      mTitleView.setOnCloseClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          close();
        }
      });
      mTitleView.setOnBackClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          back();
        }
      });
    }
  }


  protected int getId(String idName) {
    return ResUtils.getId(idName);
  }


  protected abstract int getLayoutResId();

  protected void back() {
    // Overridable; it is reached from the title back button and from the key listener installed by
    // onClickBackPressed().
    UIManager.getInstance().back();
  }

  /**
   * 关闭弹窗
   */
  protected void close() {
    // Releases every UI that UIManager holds, not just this dialog, so the title close button
    // tears down all of them.
    UIManager.getInstance().releaseALl();
  }

  @Override
  public void dismiss() {
    super.dismiss();
  }

  /**
   * 弹出后的一些初始化操作
   */
  protected abstract void init();

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // The layout was already inflated in the constructor, so findViewById works inside init().
    // init() runs again if the window is attached again.
    init();
  }

  /**
   * 当后退键被按下时
   */
  public void onClickBackPressed() {
    // Must be called explicitly to take effect, and it replaces any earlier key listener. Only
    // ACTION_DOWN is consumed, so one press calls back() once; the matching ACTION_UP returns
    // false.
    this.setOnKeyListener(new OnKeyListener() {
      @Override
      public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
          back();
          return true;
        }
        return false;
      }
    });
  }

  @Override
  public boolean onTouchEvent(@NonNull MotionEvent event) {
    // A tap on the dialog while the soft keyboard is up (checked against the main activity) hides
    // the keyboard and clears focus. Returning false without calling super skips Dialog's
    // outside-touch cancel logic, which is disabled here anyway.
    if (event.getAction() == MotionEvent.ACTION_DOWN && StatusBarUtil.isSoftShowing(
        Q1ContextWrapper.getMainActivity())) {
      hideInput(true);
    }
    return false;
  }


  /**
   * Replaces the default close handler, so the close button no longer releases all UI unless the
   * new listener does so.
   */
  public void setOnCloseClickListener(View.OnClickListener onCloseClickListener) {
    if (mTitleView != null) {
      mTitleView.setOnCloseClickListener(onCloseClickListener);
    }
  }

  /**
   * Throws if the id is not in this layout (null result) or names a view that is not a TextView.
   */
  public void setText(@IdRes int id, String text) {
    ((TextView) findViewById(id)).setText(text);
  }

  protected void setCloseTitle(int closeTitleResID) {
    if (mTitleView != null) {
      mTitleView.setCloseText(closeTitleResID);
    }
  }

  /**
   * 设置弹窗的标题
   */
  protected void title(int resID) {
    if (mTitleView == null) {
      return;
    }
    mTitleView.setTitle(resID);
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
   * 是否显示back icon
   */
  protected void shouldShowBack(boolean shouldShow) {
    if (mTitleView == null) {
      return;
    }
    mTitleView.showBack(shouldShow);
  }


  /**
   * 是否显示Title
   */

  protected void showTitle(Boolean isShow) {
    if (mTitleView == null) {
      return;
    }
    mTitleView.showTitle(isShow);
  }

  protected void shouldShowTitle(boolean shouldShow) {
    if (mTitleView == null) {
      return;
    }
    mTitleView.showTitle(shouldShow);
  }

  protected void shouldShowClose(boolean shouldShow) {
    if (mTitleView == null) {
      return;
    }
    mTitleView.showClose(shouldShow);
  }

  protected void setTitleFontSize(int titleFontSize) {
    if (mTitleView != null) {
      mTitleView.setTitleTextSize(titleFontSize);
    }
  }

  protected TitleView getTitleView() {
    if (mTitleView == null) {
      return null;
    }
    return mTitleView;
  }

  protected void setBackIcon(int backIcon) {
    if (mTitleView == null) {
      return;
    }
    mTitleView.setBackIcon(backIcon);
  }


  @Override
  public void show() {
    // The main activity is checked, not this dialog's own context. If it is missing, finishing or
    // destroyed, the call logs and returns, so neither the report in BaseReportDialog nor the
    // layout listener runs.
    Activity activity = Q1ContextWrapper.getMainActivity();
    if (activity == null) {
      LogUtils.e("BaseDialog show() activity is null");
      return;
    }

    if (activity.isFinishing() || activity.isDestroyed()) {
      LogUtils.e("BaseDialog show() activity is Finishing");
      return;
    }

    super.show();
  }

  /**
   * 隐藏输入法
   */
  public void hideInput(boolean isClear) {
    InputMethodManager inputMethodManager = (InputMethodManager) getContext()
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    // peekDecorView returns null before the decor view exists; in that case nothing is hidden.
    // Otherwise that view's window token is used, and focus is cleared on it when isClear is true.
    View currentFocus = getWindow().peekDecorView();
    if (currentFocus == null) {
      return;
    }
    inputMethodManager
        .hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
    if (isClear) {
      currentFocus.clearFocus();
    }
  }


  /**
   * 华为机型上焦点在密码输入框时隐藏输入法
   */
  public void hideInputKey() {
    // Build.MANUFACTURER is compared case-insensitively.
    String brand = Build.MANUFACTURER;
    if (brand.equalsIgnoreCase("huawei")) {
      View focusView = getWindow().getDecorView().findFocus();
      if (focusView instanceof EditText) {
        EditText editText = (EditText) focusView;
        // The input type must equal 129 or 144 exactly; a type with any extra flag bits fails the
        // comparison and the keyboard stays up.
        if (editText.getInputType() == 129 || editText.getInputType() == 144) {
          hideInput(true);
        }
      }
    }

  }

  /**
   * On Huawei devices the keyboard is hidden first, and only when a field with one of those input
   * types has focus.
   */
  public void showTipMessage(String message) {
    hideInputKey();
    Q1ToastUtils.showTips(Q1ContextWrapper.getMainActivity(), message);
    // The analytics use case maps the page id and the message to a local error state. An empty
    // result records nothing; otherwise the state is added as an action and uploadSdkActions(2) is
    // called.
    String localErrMsgState = CacheFactory.obtainUseCase(AnalyticsReportUseCase.class)
        .getLocalErrMsgState(getPageId(), message);
    if (!TextUtils.isEmpty(localErrMsgState)) {
      CacheFactory.obtainUseCase(AnalyticsReportUseCase.class).addLocalAction(localErrMsgState);
      CacheFactory.obtainUseCase(AnalyticsReportUseCase.class).uploadSdkActions(2);
    }
  }
}
