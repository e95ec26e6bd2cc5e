/*
 * CommonUIWindow.instance returns one of these for each dialog it builds.
 */
package com.q1.sdk.window.ui.manager;

/**
 * A window that UIManager shows, hides and releases.
 */
public interface BaseUIFun {
    String getPageId();

    void hide();

    boolean isShowing();

    void release();

    void show();
}
