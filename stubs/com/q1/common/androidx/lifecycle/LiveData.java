// Stand-in for androidx.lifecycle.LiveData: a small working replacement, because the served androidx
// keeps getVersion() package-private and LiveDataBus calls it. Same rules as androidx: the version
// starts at -1 and rises with each setValue; an observer gets a value only when it is active and has
// not seen that version, so observeForever (always active) hands over an existing value at once,
// from inside observeForever; a lifecycle-bound observer is active from STARTED and is dropped
// at DESTROYED. Main thread only, as in androidx.
package com.q1.common.androidx.lifecycle;

import com.q1.common.androidx.lifecycle.common.Lifecycle;
import com.q1.common.androidx.lifecycle.common.LifecycleEventObserver;
import com.q1.common.androidx.lifecycle.common.LifecycleOwner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LiveData<T> {

    static final int START_VERSION = -1;

    private final Map<Observer<? super T>, ObserverWrapper> mObservers = new LinkedHashMap<>();
    private T mData;
    private int mVersion = START_VERSION;

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        if (mObservers.containsKey(observer)) {
            return;
        }
        LifecycleBoundObserver wrapper = new LifecycleBoundObserver(owner, observer);
        mObservers.put(observer, wrapper);
        owner.getLifecycle().addObserver(wrapper);
        wrapper.activeStateChanged(wrapper.shouldBeActive());
    }

    public void observeForever(Observer<? super T> observer) {
        if (mObservers.containsKey(observer)) {
            return;
        }
        ObserverWrapper wrapper = new ObserverWrapper(observer);
        mObservers.put(observer, wrapper);
        wrapper.activeStateChanged(true);
    }

    public void removeObserver(Observer<? super T> observer) {
        ObserverWrapper removed = mObservers.remove(observer);
        if (removed != null) {
            removed.detach();
            removed.mActive = false;
        }
    }

    protected void setValue(T value) {
        mVersion++;
        mData = value;
        for (ObserverWrapper wrapper : new ArrayList<>(mObservers.values())) {
            considerNotify(wrapper);
        }
    }

    public boolean hasObservers() {
        return !mObservers.isEmpty();
    }

    protected int getVersion() {
        return mVersion;
    }

    private void considerNotify(ObserverWrapper wrapper) {
        if (!wrapper.mActive || wrapper.mLastVersion >= mVersion) {
            return;
        }
        wrapper.mLastVersion = mVersion;
        wrapper.mObserver.onChanged(mData);
    }

    private class ObserverWrapper {
        final Observer<? super T> mObserver;
        boolean mActive;
        int mLastVersion = START_VERSION;

        ObserverWrapper(Observer<? super T> observer) {
            mObserver = observer;
        }

        void activeStateChanged(boolean active) {
            if (active == mActive) {
                return;
            }
            mActive = active;
            if (active) {
                considerNotify(this);
            }
        }

        void detach() {
        }
    }

    private class LifecycleBoundObserver extends ObserverWrapper implements LifecycleEventObserver {
        final LifecycleOwner mOwner;

        LifecycleBoundObserver(LifecycleOwner owner, Observer<? super T> observer) {
            super(observer);
            mOwner = owner;
        }

        boolean shouldBeActive() {
            return mOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (mOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                removeObserver(mObserver);
                return;
            }
            activeStateChanged(shouldBeActive());
        }

        @Override
        void detach() {
            mOwner.getLifecycle().removeObserver(this);
        }
    }
}
