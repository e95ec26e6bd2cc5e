/*
 * Declares the operations of a window manager keyed by UIWindow: showing with up to two arguments,
 * hiding or releasing one window, the top one or all, going back, and counting tracked windows.
 */
package com.q1.sdk.window.ui.manager;

import androidx.annotation.NonNull;

public interface IUIManager {
    void back();

    BaseUIFun getTopUI();

    boolean hide(@NonNull UIWindow uIWindow);

    void hideAll();

    boolean hideTopUI();

    void release(@NonNull UIWindow uIWindow);

    void releaseALl();

    void releaseTopUI();

    void show(@NonNull UIWindow uIWindow);

    <T> void show(@NonNull UIWindow uIWindow, T t);

    <T> void show(@NonNull UIWindow uIWindow, T t, T t2);

    void showAll();

    int size();
}
