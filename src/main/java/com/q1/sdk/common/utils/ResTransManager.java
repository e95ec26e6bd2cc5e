/*
 * Maps resource ids compiled into the SDK modules' R classes to ids of the same name and type in
 * the running application's package. init gets the Application through ActivityThread by
 * reflection. It then reads every public int field of the window, core, user and pay R inner
 * classes for ten resource types into a shared SparseArray keyed by the original id. R() resolves
 * an original id once through Resources.getIdentifier and caches the result on its entry. init
 * must have run before R() reaches the lookup step, because that step uses the Application it
 * stores.
 */
package com.q1.sdk.common.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.util.SparseArray;

import com.q1.common.thread.wheel.ThreadPoolSchedulerDef;
import com.q1.common.thread.wheel.ThreadPoolType;
import com.q1.sdk.common.exception.Q1ExceptionManager;

import java.lang.reflect.Field;

/**
 * 负责资源的转换
 */
public class ResTransManager {

    /**
     * Shared by the static lookups and init. Each access goes through synchronized(ids), so a
     * background init and foreground lookups can overlap.
     */
    private static final SparseArray<ResId> ids = new SparseArray<>();
    private final String SDK_PACKAGE_NAME = "com.q1.sdk.window";
    private static Application mApplication;
    private final String[] resTypes = new String[]{"anim", "attr", "color", "dimen", "drawable", "id", "layout", "mipmap", "string", "style"};

    /**
     * 获取当前真实的resource-id
     */
    public static int R(int oldId) {
        // Passes -1 straight through. An id that init never registered returns 0, the same value
        // getIdentifier gives for an unknown name.
        if (oldId == -1) {
            return -1;
        }

        ResId id;
        synchronized (ids) {
            id = ids.get(oldId);
        }
        if (id == null) {
            return 0;
        }
        // newId starts at -1, so any other value means an earlier lookup already resolved it,
        // including a 0 result for a name missing from the app.
        if (id.newId != -1) {
            return id.newId;
        }

        // Example: an original id registered as ResId("layout", "q1_dialog") resolves to
        // getIdentifier("q1_dialog", "layout", appPackage), and that value is stored in newId.
        String pkgName = mApplication.getPackageName();
        int value = mApplication.getResources().getIdentifier(id.name, id.Type, pkgName);
        id.newId = value;
        return value;
    }

    private ResTransManager() {
    }

    private Application getApplicationByReflect() {
        try {
            @SuppressLint("PrivateApi") Class<?> activityThread = Class.forName("android.app.ActivityThread");
            final Object thread = activityThread.getMethod("currentActivityThread").invoke(null);
            final Object app = activityThread.getMethod("getApplication").invoke(thread);
            // A null Application is reported to the exception listener but still returned.
            // mApplication then stays null, and R() fails at its lookup step.
            if (app == null) {
                Q1ExceptionManager.getInstance().getExceptionListener().onSdkDevException("ResTransManager must init first");
            }
            return (Application) app;
        } catch (Exception e) {
            Q1ExceptionManager.getInstance().getExceptionListener().onSdkDevException("ResTransManager must init first: " + e.toString());
        }
        return null;
    }

    private static class ResTransSingletonHolder {
        private static final ResTransManager INSTANCE = new ResTransManager();
    }

    public static ResTransManager getInstance() {
        return ResTransSingletonHolder.INSTANCE;
    }


    public static String getResName(int oldId) {
        ResId id;
        synchronized (ids) {
            id = ids.get(oldId);
        }
        if (id == null) {
            return "";
        }
        return id.name;
    }

    private static void putId(int oldId, ResId id) {
        synchronized (ids) {
            ids.put(oldId, id);
        }
    }

    /**
     * For each type, the four R classes are read in a fixed order. SparseArray.put replaces
     * entries, so an id present in several classes keeps the last one read. An exception, such as
     * a missing R class for that type, stops the remaining classes for that type only.
     */
    public void init() {
        mApplication = getApplicationByReflect();
        for (String type : resTypes) {
            try {
                Class<?> clz = Class.forName(SDK_PACKAGE_NAME + ".R$" + type);
                Field[] fields = clz.getFields();
                for (Field field : fields) {
                    int oldId = field.getInt(null);
                    putId(oldId, new ResId(type, field.getName()));
                }

                clz = Class.forName("com.q1.sdk.core.R$" + type);
                fields = clz.getFields();
                for (Field field : fields) {
                    int oldId = field.getInt(null);
                    putId(oldId, new ResId(type, field.getName()));
                }

                clz = Class.forName("com.q1.sdk.user.R$" + type);
                fields = clz.getFields();
                for (Field field : fields) {
                    int oldId = field.getInt(null);
                    putId(oldId, new ResId(type, field.getName()));
                }

                clz = Class.forName("com.q1.sdk.pay.R$" + type);
                fields = clz.getFields();
                for (Field field : fields) {
                    int oldId = field.getInt(null);
                    putId(oldId, new ResId(type, field.getName()));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs init on the IO pool. Calls to R() before it finishes return 0 for ids not yet
     * registered.
     */
    public void initInBackground() {
        ThreadPoolSchedulerDef.getInstance().getPoolService().threadPool(ThreadPoolType.IO).run(new Runnable() {
            @Override
            public void run() {
                init();
            }
        });
    }

    /**
     * Type and name are the inputs to getIdentifier. newId caches its result, with -1 meaning not
     * resolved yet.
     */
    private static class ResId {
        private final String Type;
        private final String name;
        private int newId = -1;

        public ResId(String type, String name) {
            Type = type;
            this.name = name;
        }
    }
}
