/*
 * Composite title bar that inflates layout_title_view into itself and wraps its back view, close
 * text, title text and title container. Every constructor runs init, which looks up the child
 * views by resource name through ResUtils, sets the title color and picks a background. The
 * setters then change text, size, visibility and click handlers on those cached child views.
 */
package com.q1.sdk.window.ui.weights;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.q1.sdk.common.utils.ResUtils;

public class TitleView extends LinearLayout {
    private View mBackView;
    private TextView mCloseView;
    private TextView mTitleTv;
    private LinearLayout mTitleLayout;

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
     * Children are found by name at runtime, so the setters depend on the layout containing these
     * ids. Only the two background setters and setBackIcon tolerate a missing view.
     */
    private void init() {
        ResUtils.inflateView("layout_title_view", this, true);
        mCloseView = (TextView) findViewById(ResUtils.getId("iv_close"));
        mBackView = findViewById(ResUtils.getId("iv_back"));
        mTitleTv = (TextView) findViewById(ResUtils.getId("tv_title"));
        mTitleTv.setTextColor(Color.parseColor("#505050"));
        mTitleLayout = (LinearLayout) findViewById(ResUtils.getId("ll_title_view"));

        int bgImg = ResUtils.getMipmap("bc_common_titlebg");
        int bgColor = ResUtils.getColor("color_title_bg");

        // A zero id is treated as no resource. A background image wins over the color, and with
        // neither, the layout keeps its own background.
        if (bgImg != 0) {
            setTitleLayoutBgImg(bgImg);
        } else if (bgColor != 0) {
            setTitleLayoutBgColor(bgColor);
        }
    }

    public void setTitleLayoutBgImg(int resId) {
        if (mTitleLayout != null) {
            mTitleLayout.setBackgroundResource(resId);
        }
    }

    public void setTitleLayoutBgColor(int colorId) {
        if (mTitleLayout != null) {
            // colorId is a color resource id, resolved to an ARGB value through the context
            // resources before it is applied.
            mTitleLayout.setBackgroundColor(getContext().getResources().getColor((colorId)));
        }
    }

    public void setOnBackClickListener(OnClickListener listener) {
        mBackView.setOnClickListener(listener);
    }

    public void setOnCloseClickListener(OnClickListener listener) {
        mCloseView.setOnClickListener(listener);
    }

    public void setTitle(int titleId) {
        mTitleTv.setText(titleId);
    }

    public void setTitle(CharSequence text) {
        mTitleTv.setText(text);
    }

    public void setTitleTextSize(int size) {
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    public void setCloseText(int textId) {
        mCloseView.setVisibility(VISIBLE);
        // Clears any icon drawables so the close view shows only the given text, and makes it
        // visible.
        mCloseView.setCompoundDrawables(null, null, null, null);
        mCloseView.setText(textId);
    }

    public void setBackIcon(int resId) {
        if (mBackView != null) {
            mBackView.setBackgroundResource(resId);
        }
    }

    public void showTitle(boolean isVisible) {
        // INVISIBLE rather than GONE keeps the space reserved, so hiding one part does not shift
        // the others.
        mTitleTv.setVisibility(isVisible ? VISIBLE : INVISIBLE);
    }

    public void showBack(boolean isVisible) {
        mBackView.setVisibility(isVisible ? VISIBLE : INVISIBLE);
    }

    public void showClose(boolean isVisible) {
        mCloseView.setVisibility(isVisible ? VISIBLE : INVISIBLE);
    }
}
