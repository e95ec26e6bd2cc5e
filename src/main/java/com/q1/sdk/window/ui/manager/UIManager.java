/*
 * Keeps an ordered stack of open windows and shows, hides or releases them on the main thread.
 * uiFunLinkedList maps each UIWindow, in insertion order, to the instance created for it, so the
 * last entry is the top and back pops it. The show overloads reuse an instance when the same
 * argument object is passed again and otherwise release the old one and create a new one with
 * UIWindow.instance. Every show, hide and release of an instance is posted to the MAIN pool, while
 * the map itself changes on the calling thread.
 */
package com.q1.sdk.window.ui.manager;

import android.app.Activity;
import android.util.Log;

import com.q1.common.Q1ContextWrapper;
import androidx.annotation.NonNull;
import com.q1.common.thread.wheel.ThreadPoolSchedulerDef;
import com.q1.common.thread.wheel.ThreadPoolType;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.report.usecase.AnalyticsReportUseCase;
import com.q1.sdk.window.ui.base.BaseDialog;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class UIManager implements IUIManager {
    public static final String TAG = "UIManager";
    private static UIManager sInstance = null;
    /**
     * Outer keys keep insertion order, and re-putting an existing key keeps its old position, so a
     * window shown again does not move to the top. Each inner map holds a weak reference to the
     * instance and the argument it was created with; nothing here keeps the instance alive, so a
     * collected one reads as null.
     */
    private LinkedHashMap<UIWindow, LinkedHashMap<WeakReference<BaseUIFun>, Object>> uiFunLinkedList = new LinkedHashMap<>();

    /**
     * Returns the referent of the last inner entry, or null when the window is untracked, has no
     * entries or its instance was collected.
     */
    private BaseUIFun getBaseUIFun(@NonNull UIWindow uiWindow) {
        WeakReference<BaseUIFun> key = null;
        LinkedHashMap<WeakReference<BaseUIFun>, Object> weakReferenceObjectLinkedHashMap = this.uiFunLinkedList.get(uiWindow);
        if (weakReferenceObjectLinkedHashMap == null) {
            return null;
        }
        for (WeakReference<BaseUIFun> weakReferenceBaseUIFunKey : weakReferenceObjectLinkedHashMap.keySet()) {
            key = weakReferenceBaseUIFunKey;
        }
        if (key == null) {
            return null;
        }

        return key.get();
    }

    public static UIManager getInstance() {
        if (sInstance == null) {
            synchronized (UIManager.class) {
                if (sInstance == null) {
                    sInstance = new UIManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Concatenates class, method and line of every frame on the current thread, used for the error
     * log in show.
     */
    private String getStackTrace() {
        StringBuilder stringBuilder = new StringBuilder("getStackTrace -> ");
        for (StackTraceElement stackTraceElement : Thread.currentThread().getStackTrace()) {
            stringBuilder.append(stackTraceElement.getClassName());
            stringBuilder.append(stackTraceElement.getMethodName());
            stringBuilder.append("(");
            stringBuilder.append(stackTraceElement.getLineNumber());
            stringBuilder.append(")");
        }
        return stringBuilder.toString();
    }

    private void hide(final BaseUIFun baseUIFun) {
        ThreadPoolSchedulerDef.getInstance().getPoolService().threadPool(ThreadPoolType.MAIN).run(new Runnable() {
            public void run() {
                if (baseUIFun != null) {
                    baseUIFun.hide();
                }
            }
        });
    }

    /**
     * A null instance is only logged. For a BaseDialog the analytics top-dialog record for its
     * class is removed after the release on the main thread.
     */
    private void release(final BaseUIFun baseUIFun) {
        if (baseUIFun == null) {
            LogUtils.w("release UI, but baseUIFun is null");
            return;
        }
        Log.d(TAG, "release(), thread: " + Thread.currentThread());
        ThreadPoolSchedulerDef.getInstance().getPoolService().threadPool(ThreadPoolType.MAIN).run(new Runnable() {
            public void run() {
                baseUIFun.release();
                Log.d(TAG, "release(), baseUIFun.getClass(): " + baseUIFun.getClass() + "; thread: " + Thread.currentThread());
                if (baseUIFun instanceof BaseDialog) {
                    CacheFactory.obtainUseCase(AnalyticsReportUseCase.class).removeTopDialogMap((Class) baseUIFun.getClass());
                }
            }
        });
    }

    private void show(final BaseUIFun baseUIFun, boolean dismissPre) {
        if (baseUIFun == null) {
            LogUtils.e("show -> baseUIFun 为空：" + getStackTrace());
            return;
        }
        ThreadPoolSchedulerDef.getInstance().getPoolService().threadPool(ThreadPoolType.MAIN).run(new Runnable() {
            public void run() {
                // An instance already showing is released first and shown again, so repeated show
                // calls redisplay it.
                if (baseUIFun.isShowing()) {
                    baseUIFun.release();
                }
                Activity mainActivity = Q1ContextWrapper.getMainActivity();


                // A missing or finishing main activity is only logged; the show is still
                // attempted.
                if (mainActivity == null || mainActivity.isFinishing()) {
                    LogUtils.e("UI管理器展示" + baseUIFun.getClass() + "，activity：" + mainActivity + "已关闭");
                }
                baseUIFun.show();
                Log.d(TAG, "show(), baseUIFun: " + baseUIFun.getClass());
                // Records the class and page id as the top dialog for analytics, the counterpart
                // of the removal in release.
                CacheFactory.obtainUseCase(AnalyticsReportUseCase.class).addTopDialogMap((Class) baseUIFun.getClass(), baseUIFun.getPageId());
            }
        });
    }

    /**
     * With two or more tracked windows only the top one is released; with one or none everything
     * is released.
     */
    public void back() {
        if (canGoBack()) {
            releaseTopUI();
        } else {
            releaseALl();
        }
    }

    public boolean canGoBack() {
        return getTopSecondUI() != null;
    }

    /**
     * Walks the map keeping the last two entries. Example: for windows A, B, C in order it returns
     * B; for a single window the second-to-last stays null, so it returns null.
     */
    public UIWindow getTopSecondUI() {
        int index = 0;
        Map.Entry<UIWindow, LinkedHashMap<WeakReference<BaseUIFun>, Object>> lastEntry = null;
        Map.Entry<UIWindow, LinkedHashMap<WeakReference<BaseUIFun>, Object>> secondLastEntry = null;
        for (Map.Entry<UIWindow, LinkedHashMap<WeakReference<BaseUIFun>, Object>> entry :
                this.uiFunLinkedList.entrySet()
        ) {
            index++;
            secondLastEntry = lastEntry;
            lastEntry = entry;

        }
        if (index < 1 || secondLastEntry == null) {
            Log.d(TAG, "getTopUI(): topEntry: null");
            return null;
        }
        return secondLastEntry.getKey();
    }

    /**
     * Unlike getBaseUIFun this takes the first inner entry of the top window; since show only ever
     * stores single-entry maps, both pick the same instance.
     */
    public BaseUIFun getTopUI() {
        Map.Entry<UIWindow, LinkedHashMap<WeakReference<BaseUIFun>, Object>> lastEntry = null;
        for (Map.Entry<UIWindow, LinkedHashMap<WeakReference<BaseUIFun>, Object>> entry :
                this.uiFunLinkedList.entrySet()
        ) {
            lastEntry = entry;
        }
        if (lastEntry == null) {
            return null;
        }
        LinkedHashMap<WeakReference<BaseUIFun>, Object> value = lastEntry.getValue();
        if (value == null) {

            return null;
        }
        Iterator<Map.Entry<WeakReference<BaseUIFun>, Object>> iterator = value.entrySet().iterator();
        if (iterator.hasNext()) {
            Map.Entry<WeakReference<BaseUIFun>, Object> entry = iterator.next();
            if (entry != null) {
                WeakReference<BaseUIFun> key = entry.getKey();
                if (key == null) {

                    return null;
                }

                return key.get();
            }
        }

        return null;
    }

    public UIWindow getTopUIWindow() {
        Map.Entry<UIWindow, LinkedHashMap<WeakReference<BaseUIFun>, Object>> lastEntry = null;
        for (Map.Entry<UIWindow, LinkedHashMap<WeakReference<BaseUIFun>, Object>> entry :
                this.uiFunLinkedList.entrySet()
        ) {
            lastEntry = entry;
        }
        if (lastEntry == null) {

            return null;
        }

        return lastEntry.getKey();
    }

    /**
     * Returns false when no live instance exists, otherwise posts the hide and returns true. The
     * window stays in the map, so size and back still count it.
     */
    public boolean hide(@NonNull UIWindow uiWindow) {
        BaseUIFun baseUIFun = getBaseUIFun(uiWindow);
        if (baseUIFun == null) {
            return false;
        }
        hide(baseUIFun);
        return true;
    }

    /**
     * Hides every live instance but leaves the map untouched; a collected referent is passed on as
     * null and skipped by hide's null check.
     */
    public void hideAll() {
        for (LinkedHashMap<WeakReference<BaseUIFun>, Object> value :
                this.uiFunLinkedList.values()
        ) {
            if (value == null) {
                LogUtils.w("hideAll value is null");
            } else {
                for (WeakReference<BaseUIFun> weakRuntime :
                        value.keySet()
                ) {
                    if (weakRuntime != null) {
                        BaseUIFun baseUIFun = weakRuntime.get();
                        hide(baseUIFun);
                    }

                }
            }

        }
    }

    /**
     * Returns false in every case; a null top instance is ignored on the main thread.
     */
    public boolean hideTopUI() {
        hide(getTopUI());
        return false;
    }

    public void printAllUI() {
        for (Map.Entry<UIWindow, LinkedHashMap<WeakReference<BaseUIFun>, Object>> entry :
                this.uiFunLinkedList.entrySet()
        ) {
            for (WeakReference<BaseUIFun> weakReference :
                    entry.getValue().keySet()
            ) {
                weakReference.get();
            }
        }
    }

    /**
     * The instance release is posted to the main pool while the key is removed at once, so
     * getTopUIWindow already sees the new top before the old window closes. The key is removed
     * even when no live instance was found.
     */
    public void release(@NonNull UIWindow uiWindow) {
        BaseUIFun baseUIFun = getBaseUIFun(uiWindow);
        if (baseUIFun != null) {
            release(baseUIFun);
        }
        this.uiFunLinkedList.remove(uiWindow);
    }

    /**
     * Releases each live instance, then clears the map in one step after the loop, so no entry is
     * removed while iterating.
     */
    public void releaseALl() {
        for (Map.Entry<UIWindow, LinkedHashMap<WeakReference<BaseUIFun>, Object>> entry :
                this.uiFunLinkedList.entrySet()
        ) {
            if (entry == null) {

            } else {
                LinkedHashMap<WeakReference<BaseUIFun>, Object> value = entry.getValue();
                if (value == null) {

                } else {
                    for (WeakReference<BaseUIFun> runtime :
                            value.keySet()
                    ) {
                        if (runtime != null) {
                            BaseUIFun baseUIFun = runtime.get();
                            release(baseUIFun);
                        }

                    }
                }

            }

        }
        this.uiFunLinkedList.clear();
    }

    /**
     * Removes the window beneath the top, leaving the top one in place; nothing happens with fewer
     * than two windows.
     */
    public void releaseTopSecondUI() {
        UIWindow iUWindow = getTopSecondUI();
        if (iUWindow != null) {
            release(iUWindow);
        }
    }

    public void releaseTopUI() {
        UIWindow iUWindow = getTopUIWindow();
        if (iUWindow != null) {
            release(iUWindow);
        }
    }

    /**
     * Resolves to the V-and-boolean overload with a null argument, so a window shown this way is
     * reused only by a later show that also passes null.
     */
    public void show(@NonNull UIWindow uiWindow) {
        show(uiWindow, (Object) null, true);
    }

    public <V> void show(UIWindow uiWindow, V v) {
        show(uiWindow, v, true);
    }

    public <V> void show(UIWindow uiWindow, V v, V v2) {
        show(uiWindow, v, v2, true);
    }

    /**
     * Only v is compared with the stored argument; v2 reaches instance but plays no part in
     * deciding reuse.
     */
    public <V> void show(UIWindow key, V v, V v2, boolean dismissPre) {
        LinkedHashMap<WeakReference<BaseUIFun>, Object> value = this.uiFunLinkedList.get(key);
        BaseUIFun baseUIFun = null;
        if (value != null) {
            for (Map.Entry<WeakReference<BaseUIFun>, Object> entry : value.entrySet()) {
                Object entryValue = entry.getValue();
                WeakReference<BaseUIFun> reference = entry.getKey();
                if (reference != null) {
                    // Comparison is by reference, not equals: an equal but distinct object
                    // releases the old instance and creates a new one.
                    if (v == entryValue) {
                        baseUIFun = reference.get();
                    } else {
                        release(reference.get());
                    }
                }
            }
        }
        // Reached both for a new window and for a matching entry whose instance was collected; the
        // new single-entry map replaces the old one.
        if (baseUIFun == null) {
            baseUIFun = key.instance(v, v2);
            LinkedHashMap hashMap = new LinkedHashMap();
            hashMap.put(new WeakReference(baseUIFun), v);
            // For a window not yet in the map this appends it as the new top; for one already
            // present its position is unchanged.
            this.uiFunLinkedList.put(key, hashMap);
        }
        show(baseUIFun, false);
    }

    /**
     * Same reuse rule as the four-argument form, creating through instance(v).
     */
    public <V> void show(UIWindow key, V v, boolean dismissPre) {
        LinkedHashMap<WeakReference<BaseUIFun>, Object> value = this.uiFunLinkedList.get(key);
        BaseUIFun baseUIFun = null;
        if (value != null) {
            for (Map.Entry<WeakReference<BaseUIFun>, Object> entry : value.entrySet()) {
                Object entryValue = entry.getValue();
                WeakReference<BaseUIFun> reference = entry.getKey();
                if (reference != null) {
                    if (v == entryValue) {
                        baseUIFun = reference.get();
                    } else {
                        release(reference.get());
                    }
                }
            }
        }
        if (baseUIFun == null) {
            baseUIFun = key.instance(v);
            LinkedHashMap hashMap = new LinkedHashMap();
            hashMap.put(new WeakReference(baseUIFun), v);
            this.uiFunLinkedList.put(key, hashMap);
        }
        show(baseUIFun, false);
    }

    public <V> void show(UIWindow key, V... params) {
        LinkedHashMap<WeakReference<BaseUIFun>, Object> value = this.uiFunLinkedList.get(key);
        BaseUIFun baseUIFun = null;
        if (value != null) {
            for (Map.Entry<WeakReference<BaseUIFun>, Object> entry : value.entrySet()) {
                Object entryValue = entry.getValue();
                WeakReference<BaseUIFun> reference = entry.getKey();
                if (reference != null) {
                    // params is the varargs array, a new one on each ordinary call, so the
                    // identity check matches only when the caller passes the same array object;
                    // otherwise a fresh instance is created every time.
                    if (params == entryValue) {
                        baseUIFun = reference.get();
                    } else {
                        release(reference.get());
                    }
                }
            }
        }
        if (baseUIFun == null) {
            baseUIFun = key.instance(params);
            LinkedHashMap hashMap = new LinkedHashMap();
            hashMap.put(new WeakReference(baseUIFun), params);
            this.uiFunLinkedList.put(key, hashMap);
        }
        show(baseUIFun, false);
    }

    /**
     * Re-shows every live instance through show, which releases and redisplays any that are
     * already showing.
     */
    public void showAll() {
        for (LinkedHashMap<WeakReference<BaseUIFun>, Object> value :
                this.uiFunLinkedList.values()
        ) {
            if (value == null) {
                LogUtils.w("hideAll value is null");
            } else {
                for (WeakReference<BaseUIFun> weakRuntime :
                        value.keySet()
                ) {
                    if (weakRuntime != null) {
                        BaseUIFun baseUIFun = weakRuntime.get();
                        show(baseUIFun, true);
                    }

                }
            }

        }
    }

    /**
     * Redisplays the top instance if it is still alive; the map is unchanged.
     */
    public void showTopUI() {
        BaseUIFun baseUIFun = getTopUI();
        if (baseUIFun != null) {
            show(baseUIFun, false);
        }
    }

    /**
     * Counts tracked windows, including ones whose instance was hidden or collected.
     */
    public int size() {
        return this.uiFunLinkedList.size();
    }
}
