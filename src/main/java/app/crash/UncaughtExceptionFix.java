/*
 * Hands an uncaught coroutine exception to the platform's uncaught-exception pre-handler, but only
 * on Android API 26 and 27. handleException asks findPreHandler for the static Thread method,
 * which is found by reflection once and then cached in _preHandler. It invokes that method and
 * passes the exception on for the current thread only when the result is a
 * Thread.UncaughtExceptionHandler.
 */
package app.crash;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class UncaughtExceptionFix extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * The instance itself is the "not looked up yet" marker, so a cached null can still mean
     * "looked up and unavailable" and reflection runs at most once per cached outcome.
     */
    private volatile Object _preHandler = UncaughtExceptionFix.this;
    public UncaughtExceptionFix() {
        // Registering under CoroutineExceptionHandler.Key is what lets a coroutine context find
        // this element as its exception handler.
        super(CoroutineExceptionHandler.Key);
    }

    // Looks up Thread.getUncaughtExceptionPreHandler() once and caches the result (null if unavailable)
    private Method findPreHandler() {
        int publicStatic = 0;
        Object cached = this._preHandler;
        if(cached != this) {
            return (Method)cached;
        }
        try {
            Method preHandlerMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
            // Only a public static method is accepted, because handleException invokes it with a
            // null receiver.
            if (Modifier.isPublic(preHandlerMethod.getModifiers()) && Modifier.isStatic(preHandlerMethod.getModifiers())) {
                publicStatic = 1;
            }
            Method foundMethod;
            if (publicStatic != 0) {
                foundMethod = preHandlerMethod;
            } else {
                foundMethod = null;
            }
            this._preHandler = foundMethod;
            return foundMethod;
        } catch (Throwable th) {
            this._preHandler = null;
            return null;
        }
    }

    @Override
    public void handleException(CoroutineContext coroutineContext, Throwable thr) {
        // Only on API levels 26 and 27
        if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 28) {
            Method preHandlerMethod = findPreHandler();
            Object preHandler = null;
            if (preHandlerMethod != null) {
                try {
                    preHandler = preHandlerMethod.invoke(null);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    // The interface declares no checked exceptions, so they leave unchecked.
                    throw new RuntimeException(e);
                }
                if(preHandler instanceof Thread.UncaughtExceptionHandler) {
                } else {
                    preHandler = null;
                }
            } else {
                preHandler = null;
            }
            // With no usable pre-handler, this method passes the exception nowhere and returns
            // normally.
            if(preHandler != null) {
                Thread.UncaughtExceptionHandler uncaughtExceptionHandler = (Thread.UncaughtExceptionHandler)preHandler;
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), thr);
            }
        }
    }
}
