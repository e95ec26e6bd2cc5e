/*
 * Process-wide event bus that maps each enum constant to one shared BusMutableLiveData, created on
 * first request. Registering, removing and setting values are moved onto the main thread when
 * called from another thread. Each observer is wrapped so it skips a value that was set before it
 * registered, and a map from caller observer to wrapper lets removeObserver find the registered
 * wrapper. When a live data loses its last observer it is dropped from the bus, and a later with
 * call creates a fresh one.
 */
package com.q1.sdk.common.livedata;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.q1.common.androidx.lifecycle.MutableLiveData;
import com.q1.common.androidx.lifecycle.Observer;
import com.q1.common.androidx.lifecycle.common.LifecycleOwner;

import java.util.HashMap;
import java.util.Map;

public final class LiveDataBus {
    /**
     * Keyed by the enum's canonical class name plus the constant's string form. Access goes
     * through the synchronized methods of this single instance.
     */
    private final Map<String, BusMutableLiveData<Object>> bus;
    private static final String liveDataClassName = "com.q1.common.androidx.lifecycle.LiveData";

    private LiveDataBus() {
        bus = new HashMap<>();
    }

    public static LiveDataBus get() {
        return SingletonHolder.DEFAULT_BUS;
    }

    private static class SingletonHolder {
        private static final LiveDataBus DEFAULT_BUS = new LiveDataBus();
    }

    /**
     * Finds the entry whose value equals the given live data. The break right after removal stops
     * iteration before the modified HashMap is iterated again.
     */
    private synchronized void remove(Object key) {
        for (Map.Entry<String, BusMutableLiveData<Object>> next : bus.entrySet()) {
            if (key.equals(next.getValue())) {
                bus.remove(next.getKey());
                break;
            }
        }
    }

    public <E extends Enum> BusMutableLiveData<Object> with(@NonNull E activityEvent) {
        return with(activityEvent, Object.class);
    }

    public synchronized <T, E extends Enum> BusMutableLiveData<T> with(@NonNull E activityEvent, Class<T> type) {
        // For example, constant STARTED of enum class com.a.Ev gives the key com.a.Ev.STARTED, so
        // repeated calls with that constant return the same instance while it stays in the bus.
        String key = activityEvent.getClass().getCanonicalName() + "." + activityEvent;
        if (!bus.containsKey(key)) {
            bus.put(key, new BusMutableLiveData<Object>());
        }
        // The stored instance is typed Object, so type only sets the compile-time type of the
        // result and is never checked at runtime.
        return (BusMutableLiveData<T>) bus.get(key);
    }

    private static class ObserverWrapper<T> implements Observer<T> {
        private final Observer<T> observer;
        /**
         * Set when the wrapper is registered on a live data that already holds a value, so the
         * first callback, which replays that older value, is dropped.
         */
        private boolean preventNextEvent = false;

        public ObserverWrapper(Observer<T> observer) {
            this.observer = observer;
        }

        /**
         * 判断当前回调是否由LiveData.observeForever触发
         */
        private boolean isCallOnObserve() {
            // Scans the current call stack for LiveData.observeForever. A match means this
            // callback is the dispatch made during registration, not a new value.
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            if (stackTrace.length > 0) {
                for (StackTraceElement element : stackTrace) {
                    if (liveDataClassName.equals(element.getClassName()) && "observeForever".equals(element.getMethodName())) {
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public void onChanged(@Nullable T t) {
            if (preventNextEvent) {
                preventNextEvent = false;
                return;
            }
            if (observer != null) {
                // Checked after preventNextEvent, so a registration-time dispatch first consumes
                // that flag. This check then drops any other callback made from inside
                // observeForever.
                if (isCallOnObserve()) {
                    return;
                }
                observer.onChanged(t);
            }
        }
    }

    public static class BusMutableLiveData<T> extends MutableLiveData<T> {
        /**
         * Maps the caller's observer to the wrapper actually registered, so removeObserver can
         * find it.
         */
        private final Map<Observer, Observer> observerMap = new HashMap<>();

        /**
         * Registry and value changes all run on the UI thread, which keeps observerMap on a single
         * thread.
         */
        private static boolean isMainThread() {
            return Looper.myLooper() == Looper.getMainLooper();
        }

        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        private void observeForeverInternal(Observer<? super T> observer) {
            // 已有数据时跳过注册后收到的第一次回调，避免收到注册之前发送的事件
            @SuppressWarnings("unchecked")
            ObserverWrapper<T> objectWrapper = new ObserverWrapper<>((Observer<T>) observer);
            // A version above -1 means a value was set before this registration.
            objectWrapper.preventNextEvent = getVersion() > -1;
            observerMap.put(observer, objectWrapper);
            super.observeForever(objectWrapper);
        }

        private void observeInternal(LifecycleOwner owner, Observer<? super T> observer) {
            @SuppressWarnings("unchecked")
            ObserverWrapper<T> objectWrapper = new ObserverWrapper<>((Observer<T>) observer);
            objectWrapper.preventNextEvent = getVersion() > -1;
            observerMap.put(observer, objectWrapper);
            super.observe(owner, objectWrapper);
        }

        private void removeObserverInternal(Observer<? super T> observer) {
            // Falls back to removing the given object itself when no wrapper is recorded for it.
            super.removeObserver(observerMap.containsKey(observer) ? observerMap.remove(observer) : observer);
            // Removing the last observer also drops this live data from the bus.
            if (!hasObservers()) {
                LiveDataBus.get().remove(this);
            }
        }

        private void setValueInternal(T event) {
            super.setValue(event);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void observe(@NonNull final LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
            // Off the main thread the registration is posted and happens later, so a value set
            // before it runs counts as already present and is skipped.
            if (isMainThread()) {
                observeInternal(owner, observer);
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        observeInternal(owner, observer);
                    }
                });
            }
        }

        @Override
        public void observeForever(@NonNull final Observer<? super T> observer) {
            if (isMainThread()) {
                observeForeverInternal(observer);
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        observeForeverInternal(observer);
                    }
                });
            }
        }

        @Override
        public void removeObserver(@NonNull final Observer<? super T> observer) {
            if (isMainThread()) {
                removeObserverInternal(observer);
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        removeObserverInternal(observer);
                    }
                });
            }
        }

        @Override
        public void setValue(final T value) {
            if (isMainThread()) {
                setValueInternal(value);
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        setValueInternal(value);
                    }
                });
            }
        }
    }
}
