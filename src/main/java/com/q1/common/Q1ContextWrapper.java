/*
 * Keeps process-wide references to the Application context, a main Activity set by the caller, and
 * a list of live activities in creation order. init registers lifecycle callbacks that add each
 * activity when it is created and remove it when it is destroyed. Because of that, getTopActivity
 * and finishAllActivity only see activities created after init. All access to the list goes
 * through its own lock, since readers may call from any thread.
 */
package com.q1.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 全局上下文：应用的 Context、游戏主 Activity，以及按创建顺序记录的存活 Activity。
 * {@link com.q1.common.init.instance.UtilsInitializer} 在启动时调用 {@link #init(Application)}。
 */
public final class Q1ContextWrapper {

    private static Context sContext;
    private static Activity sMainActivity;
    /**
     * Insertion order is creation order, so the last element is the most recently created activity
     * still alive, which is not necessarily the resumed one.
     */
    private static final LinkedList<Activity> ACTIVITIES = new LinkedList<>();

    private Q1ContextWrapper() {
    }

    /**
     * Must run before the first activity is created for the list to be complete; activities
     * created earlier are never recorded.
     */
    public static void init(Application application) {
        sContext = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                synchronized (ACTIVITIES) {
                    ACTIVITIES.add(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (ACTIVITIES) {
                    ACTIVITIES.remove(activity);
                }
            }
        });
    }

    public static Context getContext() {
        return sContext;
    }

    public static Activity getMainActivity() {
        return sMainActivity;
    }

    public static void setMainActivity(Activity activity) {
        sMainActivity = activity;
    }

    /**
     * 最近创建且尚未销毁的 Activity；没有时为主 Activity。
     */
    public static Activity getTopActivity() {
        synchronized (ACTIVITIES) {
            if (!ACTIVITIES.isEmpty()) {
                return ACTIVITIES.getLast();
            }
        }
        return sMainActivity;
    }

    public static void finishAllActivity() {
        List<Activity> activities;
        synchronized (ACTIVITIES) {
            // The snapshot lets finish be called without holding the lock and keeps the loop off
            // the live list that onActivityDestroyed edits.
            activities = new ArrayList<>(ACTIVITIES);
        }
        for (Activity activity : activities) {
            activity.finish();
        }
    }
}
