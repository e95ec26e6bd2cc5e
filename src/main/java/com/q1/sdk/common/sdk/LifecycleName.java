/*
 * Lifecycle event names. The declaration order sets ordinal(), so reordering changes those values.
 */
package com.q1.sdk.common.sdk;

/**
 * 分发给各模块的生命周期事件
 */
public enum LifecycleName {
    appInit,
    onCreate,
    onStart,
    onResume,
    onPause,
    onStop,
    onDestroy,
    onRestart,
    onWindowFocusChanged,
    onNewIntent,
    onActivityResult,
    onAppAttachBaseContext,
    onAppConfigurationChanged
}
