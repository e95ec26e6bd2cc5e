/*
 * One no-argument notification; ViewLayoutManager stores a single listener of this type.
 */
package com.q1.sdk.window.ui.base;

/**
 * Told when a dialog of the window module has been shown.
 */
public interface IViewLayoutChangeListener {
    void onDialogShow();
}
