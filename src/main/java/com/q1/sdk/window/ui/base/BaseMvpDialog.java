/*
 * Base for presenter-driven dialogs that also act as a LifecycleOwner. The constructor inflates
 * the layout, stores the context, obtains the presenter from initInject() and then creates the
 * lifecycle registry plus the title and keyboard helpers. show() and the Dialog callbacks move the
 * registry through CREATED, STARTED, RESUMED and DESTROYED, while window focus changes send
 * ON_RESUME and ON_STOP. Observers of getLifecycle() therefore follow the dialog on screen.
 * initView() and then initData() run when the window is attached.
 */
package com.q1.sdk.window.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.androidx.lifecycle.common.Lifecycle;
import com.q1.common.androidx.lifecycle.common.LifecycleOwner;
import com.q1.common.androidx.lifecycle.common.LifecycleRegistry;
import com.q1.common.util.StatusBarUtil;
import com.q1.sdk.window.R;
import com.q1.sdk.window.ui.help.KeyboardHelp;
import com.q1.sdk.window.ui.help.TitleViewHelp;

public abstract class BaseMvpDialog<T extends BasePresenter> extends BaseReportDialog implements LifecycleOwner {

    private final Context mContext;
    private LifecycleRegistry mLifecycleRegistry;
    protected T mPresenter;

    protected TitleViewHelp mTitleViewHelp;
    protected KeyboardHelp mKeyboardHelp;

    public BaseMvpDialog() {
        this(Q1ContextWrapper.getMainActivity());
    }

    public BaseMvpDialog(Context context){
        this(context, R.style.DialogTheme);
    }

    /**
     * Order matters. initDialog calls getLayoutResId(), and initInject() runs before subclass
     * field initializers and before mLifecycleRegistry exists. Neither may rely on subclass
     * fields, and initInject must not use getLifecycle(), which still returns null at that point.
     */
    public BaseMvpDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.initDialog();
        this.mContext = context;
        this.mPresenter = this.initInject();
        this.initBase();
    }

    private void initBase() {
        this.mLifecycleRegistry = new LifecycleRegistry(this);
        this.mTitleViewHelp = new TitleViewHelp(this);
        this.mKeyboardHelp = new KeyboardHelp(this);
    }

    private void observeToast() {
    }

    protected abstract int getLayoutResId();
    protected abstract T initInject();
    protected abstract void initData();
    protected abstract void initView();

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Views already exist from the constructor's setContentView, so initView can look them up,
        // and initData runs only after it.
        this.initView();
        this.initData();
    }

    protected void initDialog() {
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
            // DESTROYED is set only after the window has been dismissed.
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
        // Dialog calls onCreate once, inside the first super.show(), so the registry already
        // exists by then.
        mLifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
    }

    @Override
    public void show() {
        // super.show() triggers onCreate (on the first show) and onStart, so the state has passed
        // through CREATED and STARTED before RESUMED is set here.
        super.show();
        mLifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mLifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && StatusBarUtil.isSoftShowing(Q1ContextWrapper.getMainActivity())) {
            mKeyboardHelp.hideInput(true);
        }
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Gaining focus sends ON_RESUME and losing it sends ON_STOP, so observers react whenever
        // another window takes focus while the dialog stays shown.
        if(hasFocus){
            observeToast();
            mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        }else {
            mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
    }
}
