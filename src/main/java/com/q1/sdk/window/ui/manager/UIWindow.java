/*
 * Factory key: CommonUIWindow's constants build their dialogs from the varargs.
 */
package com.q1.sdk.window.ui.manager;

/**
 * A key of UIManager's window stack; it builds its window from the arguments of show.
 */
public interface UIWindow {
    BaseUIFun instance(Object... params);
}
