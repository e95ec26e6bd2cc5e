package app.crash;

import android.os.Build;

import b2.a0_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import l1.a_2;
import l1.g;

public final class UncaughtExceptionFix extends a_2 implements a0_2 {
    /**
     * Holds this object as a marker for "not looked up yet", because null is itself a cached
     * result meaning the method is unavailable.
     */
    private volatile Object _preHandler = UncaughtExceptionFix.this;
    public UncaughtExceptionFix() {
        super(a0_2.a);
    }

    // Looks up Thread.getUncaughtExceptionPreHandler() once and caches the result (null if unavailable)
    private Method findPreHandler() {
        int i = 0;
        Object obj = this._preHandler;
        UncaughtExceptionFix uncaughtExceptionFix = UncaughtExceptionFix.this;
        if(obj != uncaughtExceptionFix) {
            return (Method)obj;
        }
        try {
            Method preHandlerMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
            // Only a public static method is accepted, since it is later invoked with a null
            // receiver.
            if (Modifier.isPublic(preHandlerMethod.getModifiers()) && Modifier.isStatic(preHandlerMethod.getModifiers())) {
                i = 1;
            }
            Method foundMethod;
            if (i != 0) {
                foundMethod = preHandlerMethod;
            } else {
                foundMethod = null;
            }
            this._preHandler = foundMethod;
            return foundMethod;
        } catch (Throwable th) {
            // Any reflection failure caches null, so the lookup is not retried on later calls.
            this._preHandler = null;
            return null;
        }
    }

    @Override
    public void c(g coroutineContext, Throwable thr) throws IllegalAccessException, InvocationTargetException {
        // Only on API levels 26 and 27
        if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 28) {
            Method preHandlerMethod = findPreHandler();
            Object preHandler = null;
            if (preHandlerMethod != null) {
                // The static method is invoked with no receiver. A result that is not a handler is
                // treated as absent.
                preHandler = preHandlerMethod.invoke(null);
                if(preHandler instanceof Thread.UncaughtExceptionHandler) {
                } else {
                    preHandler = null;
                }
            } else {
                preHandler = null;
            }
            preHandler = (Thread.UncaughtExceptionHandler)preHandler;
            if(preHandler != null) {
                Thread.UncaughtExceptionHandler uncaughtExecptionHandler = (Thread.UncaughtExceptionHandler)preHandler;
                // Forwards the exception on the current thread. Nothing happens when no
                // pre-handler is set.
                uncaughtExecptionHandler.uncaughtException(Thread.currentThread(), thr);
            }
        }
    }
}
