/*
 * Base for dialogs that build their content from a subclass layout and may carry a TitleView whose
 * close and back buttons call close() and back(). The constructor inflates the layout and wires
 * the title. Subclass-specific setup runs later in init() from onCreate, after construction has
 * finished. Every title helper does nothing when the title view is missing, so layouts without
 * title_view are allowed.
 */
package com.q1.sdk.window.widgets.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.q1.sdk.common.view.TitleView;
import com.q1.sdk.window.R;

public abstract class TitleBaseDialog extends BaseDialog {
    private TitleView mTitleView;

    public TitleBaseDialog() {
        // The no-title feature must be requested before setContentView; Android rejects feature
        // requests once content has been set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // getLayoutId runs inside this superclass constructor, before subclass fields are
        // initialised, so implementations must return a constant resource id.
        setContentView(getLayoutId());
        // Neither back press nor outside touches close these dialogs; closing is left to the title
        // buttons and subclass code.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        mTitleView = findViewById(R.id.title_view);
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

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    protected abstract int getLayoutId();

    protected String getText(EditText editText) {
        // Trims surrounding whitespace, so an input of only spaces gives an empty string.
        return editText.getText().toString().trim();
    }

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    protected void setOnClickListener(int id, View.OnClickListener listener) {
        findViewById(id).setOnClickListener(listener);
    }

    public void setText(int id, CharSequence text) {
        ((TextView) findViewById(id)).setText(text);
    }

    protected void shouldShowBack(boolean should) {
        if (mTitleView == null) {
            return;
        }

        mTitleView.showBack(should);
    }

    protected void shouldShowClose(boolean should) {
        if (mTitleView == null) {
            return;
        }
        mTitleView.showClose(should);
    }

    protected void shouldShowTitle(boolean should) {
        if (mTitleView == null) {
            return;
        }
        mTitleView.showTitle(should);
    }

    protected void title(CharSequence title) {
        if (mTitleView == null) {
            return;
        }
        mTitleView.setTitle(title);
    }

    protected void title(int titleId) {
        if (mTitleView == null) {
            return;
        }
        mTitleView.setTitle(titleId);
    }

}
