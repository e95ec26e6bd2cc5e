/*
 * Binds a dialog to the TitleView in its layout and wires its close and back buttons to the UI
 * manager. The view is looked up once in the constructor; every setter forwards to it and silently
 * does nothing when the layout had no view with that id.
 */
package com.q1.sdk.window.ui.help;

import android.app.Dialog;
import android.view.View;

import androidx.annotation.NonNull;

import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.window.ui.manager.UIManager;
import com.q1.sdk.window.ui.weights.TitleView;

public class TitleViewHelp {
    private final Dialog dialog;
    private TitleView mTitleView;

    public TitleViewHelp(@NonNull Dialog dialog) {
        this.dialog = dialog;
        initView();
    }

    /**
     * Searches the decor view for the id ResUtils resolves for title_view, so the dialog's content
     * must already be set when this helper is built. By default close releases every managed UI
     * and back pops one level through UIManager.back.
     */
    private void initView() {
        this.mTitleView = (TitleView) this.dialog.getWindow().getDecorView().findViewById(ResUtils.getId("title_view"));
        TitleView titleView = this.mTitleView;
        if (titleView != null) {
            titleView.setOnCloseClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    UIManager.getInstance().releaseALl();
                }
            });
            this.mTitleView.setOnBackClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    UIManager.getInstance().back();
                }
            });
        }
    }

    public TitleView getTitleView() {
        return this.mTitleView == null ? null : this.mTitleView;
    }

    public void setBackIcon(int backIconRes) {
        if (this.mTitleView == null) {
            return;
        }
        this.mTitleView.setBackIcon(backIconRes);
    }

    public void setCloseTitle(int tvCloseStrId) {
        if (this.mTitleView != null) {
            this.mTitleView.setCloseText(tvCloseStrId);
        }
    }

    /**
     * Replaces the close handler installed by initView, so close no longer releases all UIs unless
     * the new listener does so itself.
     */
    public void setOnCloseClickListener(View.OnClickListener onCloseClickListener) {
        if (this.mTitleView != null) {
            this.mTitleView.setOnCloseClickListener(onCloseClickListener);
        }
    }

    public void setTitleFontSize(int titleFontSize) {
        if (this.mTitleView != null) {
            this.mTitleView.setTitleTextSize(titleFontSize);
        }
    }

    public void shouldShowBack(boolean isShow) {
        if (this.mTitleView == null) {
            return;
        }
        this.mTitleView.showBack(isShow);
    }

    public void shouldShowClose(boolean isShow) {
        if (this.mTitleView == null) {
            return;
        }
        this.mTitleView.showClose(isShow);
    }

    public void shouldShowTitle(boolean isShow) {
        if (this.mTitleView == null) {
            return;
        }
        this.mTitleView.showTitle(isShow);
    }

    public void showTitle(Boolean isShow) {
        if (this.mTitleView == null) {
            return;
        }
        this.mTitleView.showTitle(isShow);
    }

    /**
     * The two overloads take a string resource id or a literal string and forward it unchanged.
     */
    public void title(int strId) {
        if (this.mTitleView == null) {
            return;
        }
        this.mTitleView.setTitle(strId);
    }

    public void title(String strId) {
        if (this.mTitleView == null) {
            return;
        }
        this.mTitleView.setTitle(strId);
    }
}
