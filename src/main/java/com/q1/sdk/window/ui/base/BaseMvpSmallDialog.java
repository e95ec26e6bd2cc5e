/*
 * Lighter variant of the presenter dialog. It has the same constructor order, lifecycle driving
 * and initView()/initData() on attach, but only a title helper. It also uses a transparent window
 * background and a back key that asks UIManager to release the topmost UI.
 */
package com.q1.sdk.window.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.androidx.lifecycle.common.Lifecycle;
import com.q1.common.androidx.lifecycle.common.LifecycleOwner;
import com.q1.common.androidx.lifecycle.common.LifecycleRegistry;
import com.q1.sdk.window.R;
import com.q1.sdk.window.ui.help.TitleViewHelp;
import com.q1.sdk.window.ui.manager.UIManager;

public abstract class BaseMvpSmallDialog<T extends BasePresenter> extends BaseReportDialog implements LifecycleOwner {

    private LifecycleRegistry mLifecycleRegistry;
    protected T mPresenter;

    protected TitleViewHelp mTitleViewHelp;

    public BaseMvpSmallDialog() {
        this(Q1ContextWrapper.getMainActivity());
    }

    /**
     * initDialog calls getLayoutResId(), and initInject() runs before subclass field initializers
     * and before the registry exists, so initInject must not call getLifecycle().
     */
    public BaseMvpSmallDialog(Activity activity) {
        super(activity, R.style.DialogTheme);
        this.initDialog();
        this.mPresenter = this.initInject();
        this.initBase();
    }

    private void initBase() {
        this.mLifecycleRegistry = new LifecycleRegistry(this);
        this.mTitleViewHelp = new TitleViewHelp(this);
    }

    protected abstract T initInject();
    protected abstract int getLayoutResId();
    protected abstract void initData();
    protected abstract void initView();

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The background is made transparent on each attach, replacing the theme's window
        // background, so only the layout's own drawing covers the activity.
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.initView();
        this.initData();
    }

    private void initDialog() {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        setContentView(getLayoutResId());
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (null != mLifecycleRegistry) {
            // DESTROYED is set after the window is dismissed; a later show() would move the state
            // forward again.
            mLifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog runs onCreate once inside the first super.show() and then onStart, so one show()
        // moves the registry through CREATED and STARTED to RESUMED.
        mLifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
    }

    @Override
    public void show() {
        super.show();
        mLifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mLifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Gaining focus sends ON_RESUME and losing it sends ON_STOP, for example when another
        // window takes focus.
        if (hasFocus) {
            mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        } else {
            mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
    }

    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        // Only ACTION_DOWN triggers the release, so one press releases one UI. The event still
        // goes to super, where a non-cancelable dialog ignores the back key.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            UIManager.getInstance().releaseTopUI();
        }
        return super.dispatchKeyEvent(event);
    }
}
