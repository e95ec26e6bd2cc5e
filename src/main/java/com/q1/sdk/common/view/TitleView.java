/*
 * Compound title bar that inflates its own layout into itself from every constructor and exposes a
 * back icon, a close icon and a title text. Callers attach click listeners and toggle each part.
 * Hidden parts become INVISIBLE, not GONE, so they still take their space in the layout.
 */
package com.q1.sdk.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.q1.sdk.common.R;

/**
 * TitleView
 */
public class TitleView extends LinearLayout {
    private View mBackView;
    private View mCloseView;
    private TextView mTitleTv;

    public TitleView(Context context) {
        super(context);
        init();
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * attachToRoot true adds the inflated views as children of this view. The three ids must exist
     * in that layout, or the later setters throw NullPointerException.
     */
    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.q1_sdk_layout_title_view, this, true);
        mCloseView = findViewById(R.id.iv_close);
        mBackView = findViewById(R.id.iv_back);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
    }

    public void setOnBackClickListener(OnClickListener listener) {
        mBackView.setOnClickListener(listener);
    }

    public void setOnCloseClickListener(OnClickListener listener) {
        mCloseView.setOnClickListener(listener);
    }

    public void setTitle(int resId) {
        mTitleTv.setText(resId);
    }

    public void setTitle(CharSequence s) {
        mTitleTv.setText(s);
    }

    public void showBack(boolean shouldShow) {
        mBackView.setVisibility((shouldShow ? VISIBLE : INVISIBLE));
    }

    public void showClose(boolean shouldShow) {
        mCloseView.setVisibility((shouldShow ? VISIBLE : INVISIBLE));
    }

    public void showTitle(boolean shouldShow) {
        mTitleTv.setVisibility((shouldShow ? VISIBLE : INVISIBLE));
    }
}
