/*
 * Automatic tracking helpers. init registers an Activity lifecycle listener that forwards resume
 * and stop to SdkBizDataApi. trackDialog puts a global-layout listener on a dialog's decor view.
 * Each layout pass walks the view tree and wraps every view's accessibility delegate in
 * ClickDelegate, which reports clicks and then passes the event on. The singleton holds no state,
 * and the static init is independent of it.
 */
package com.q1.sdk.report.analytics;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.accessibility.AccessibilityEvent;

/**
 * 无痕埋点：Activity 前后台交给 SdkBizDataApi；弹窗中的点击经 View 的 AccessibilityDelegate 交给 SdkBizDataApi.trackViewOnClick
 */
public class SensorsDataAPI {

    private SensorsDataAPI() {
    }

    private static final class SensorsDataAPIHandler {
        private static final SensorsDataAPI SENSORS_DATA_API = new SensorsDataAPI();
    }

    public static SensorsDataAPI getInstance() {
        return SensorsDataAPIHandler.SENSORS_DATA_API;
    }

    /**
     * Each call registers another listener, so calling init twice reports every resume and stop
     * twice.
     */
    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                SdkBizDataApi.onActivityResumed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                SdkBizDataApi.onActivityStopped(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * 弹窗每次布局后，为其中尚未挂接的 View 挂接点击埋点
     */
    public void trackDialog(Activity activity, Dialog dialog) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        final View decorView = window.getDecorView();
        // The listener is never removed and fires on every layout pass, so views added to the
        // dialog after it is shown are also wrapped.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                delegateViews(decorView);
            }
        });
    }

    private static void delegateViews(View view) {
        // The instanceof check makes wrapping idempotent. A view seen again on a later layout pass
        // is not wrapped twice, so one click is reported once.
        if (!(view.getAccessibilityDelegate() instanceof ClickDelegate)) {
            view.setAccessibilityDelegate(new ClickDelegate(view.getAccessibilityDelegate()));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                delegateViews(group.getChildAt(i));
            }
        }
    }

    /**
     * performClick 发出 TYPE_VIEW_CLICKED 时埋点，其余交给原有的 delegate
     */
    private static final class ClickDelegate extends View.AccessibilityDelegate {
        private final View.AccessibilityDelegate origin;

        ClickDelegate(View.AccessibilityDelegate origin) {
            this.origin = origin;
        }

        @Override
        public void sendAccessibilityEvent(View host, int eventType) {
            if (eventType == AccessibilityEvent.TYPE_VIEW_CLICKED) {
                SdkBizDataApi.trackViewOnClick(host);
            }
            // When the view had no delegate of its own, the base implementation still sends the
            // event, so normal accessibility behaviour is kept.
            if (origin != null) {
                origin.sendAccessibilityEvent(host, eventType);
            } else {
                super.sendAccessibilityEvent(host, eventType);
            }
        }
    }
}
