// Stand-in for androidx.lifecycle.LifecycleEventObserver (see LiveData): told of each lifecycle event.
package com.q1.common.androidx.lifecycle.common;

public interface LifecycleEventObserver {
    void onStateChanged(LifecycleOwner source, Lifecycle.Event event);
}
