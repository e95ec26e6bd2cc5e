/*
 * Base for the SDK's modal dialogs. The constructor attaches the dialog to the main activity,
 * inflates the subclass layout and wires an optional title bar whose back and close buttons both
 * dismiss. Subclasses supply getLayoutId, which runs during construction before their own field
 * initializers, and init, which runs later from onCreate when the dialog is first shown. The title
 * helpers do nothing when the layout has no title view.
 */
package com.q1.sdk.common.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.common.R;

public abstract class BaseDialog extends Dialog {
    private TitleView mTitleView;

    public BaseDialog() {
        super(Q1ContextWrapper.getMainActivity());
        // The feature request must come before setContentView, or the window throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        // The back key and outside taps do not close the dialog; only dismiss does, for example
        // through the title buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // When the layout has no view with this id, mTitleView stays null and every title helper
        // returns early.
        mTitleView = (TitleView) findViewById(R.id.title_view);
        if (mTitleView != null) {
            mTitleView.setOnCloseClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            mTitleView.setOnBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    protected abstract int getLayoutId();

    /**
     * Trims surrounding whitespace, so "  abc " gives "abc".
     */
    protected String getText(EditText editText) {
        return editText.getText().toString().trim();
    }

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * The id must exist in the current layout, or findViewById returns null and this throws.
     */
    protected void setOnClickListener(int resId, View.OnClickListener onClickListener) {
        findViewById(resId).setOnClickListener(onClickListener);
    }

    public void setText(int resId, int textId) {
        ((TextView) findViewById(resId)).setText(textId);
    }

    public void setText(int resId, CharSequence s) {
        ((TextView) findViewById(resId)).setText(s);
    }

    protected void shouldShowBack(boolean showBack) {
        if (mTitleView == null) {
            return;
        }
        mTitleView.showBack(showBack);
    }

    protected void shouldShowClose(boolean shouldShowClose) {
        if (mTitleView == null) {
            return;
        }
        mTitleView.showClose(shouldShowClose);
    }

    protected void shouldShowTitle(boolean shouldShowTitle) {
        if (mTitleView == null) {
            return;
        }
        mTitleView.showTitle(shouldShowTitle);
    }

    protected void title(int resId) {
        if (mTitleView == null) {
            return;
        }
        mTitleView.setTitle(resId);
    }

    protected void title(CharSequence title) {
        if (mTitleView == null) {
            return;
        }
        mTitleView.setTitle(title);
    }
}
