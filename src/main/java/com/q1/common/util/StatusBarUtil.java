/*
 * Inspects and adjusts an Activity's window: guesses whether the soft keyboard is showing and sets
 * the status bar color.
 */
package com.q1.common.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * @Description 状态栏与软键盘
 */
public class StatusBarUtil {

    /**
     * 可见区域底部不到窗口高度的 2/3 时，认为软键盘正在显示
     */
    public static boolean isSoftShowing(Activity activity) {
        if (activity == null) {
            return false;
        }
        View decorView = activity.getWindow().getDecorView();
        int screenHeight = decorView.getHeight();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        // E.g. a window height of 1920 gives 1280; a visible bottom of 1100 is below that, so the
        // keyboard is reported as showing.
        return screenHeight * 2 / 3 > rect.bottom;
    }

    public static void setStatusBarColor(Activity activity, int colorResId) {
        Window window = activity.getWindow();
        // Translucent status is cleared and system bar backgrounds enabled so that
        // setStatusBarColor has an effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // colorResId is a color resource resolved against the activity's theme, not a raw color
        // value.
        window.setStatusBarColor(activity.getResources().getColor(colorResId, activity.getTheme()));
    }
}
