/*
 * One lazily created instance holds a single listener, which is read through a getter.
 */
package com.q1.sdk.window.ui;

import com.q1.sdk.window.ui.base.IViewLayoutChangeListener;

/**
 * Holds the listener that BaseLayoutDialog tells about each dialog it shows.
 */
public class ViewLayoutManager {

    /**
     * Starts null and no method here assigns it, so callers of the getter must handle null.
     */
    private IViewLayoutChangeListener viewLayoutChangeListener;

    public static ViewLayoutManager getInstance() {
        return ViewLayoutManagerHolder.INSTANCE;
    }

    /**
     * Initialized on the first getInstance call; the JVM runs that once, without locking.
     */
    private static final class ViewLayoutManagerHolder {
        private static final ViewLayoutManager INSTANCE = new ViewLayoutManager();
    }

    public IViewLayoutChangeListener getViewLayoutChangeListener() {
        return viewLayoutChangeListener;
    }
}
