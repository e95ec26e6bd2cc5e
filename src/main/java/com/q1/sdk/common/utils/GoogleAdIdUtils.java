/*
 * Reads the Google advertising ID and delivers it through a callback. It first binds to the Play
 * services advertising-ID service and queries it with a raw Binder transaction. If that yields
 * nothing, it calls AdvertisingIdClient.getAdvertisingIdInfo by reflection. Both lookups block, so
 * a call from the main looper is moved to TaskRunner, while calls from other threads run inline
 * and call back synchronously. AdvertisingConnection hands the binder from the service callback to
 * the waiting thread through a one-slot queue.
 */
package com.q1.sdk.common.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.q1.sdk.common.utils.log.LogUtils;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class GoogleAdIdUtils {

    public static void getGoogleAdId(final Context context, final GoogleAdIdCallback callback) {
        // A null context returns without invoking the callback, so a caller waiting on it never
        // hears back.
        if (context == null) {
            return;
        }
        Looper curLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        LogUtils.d("GoogleAdIdUtils:getGoogleAdId, GoogleAdId being read in the foreground");
        // A thread with no looper has myLooper() null, which differs from the main looper, so it
        // also takes the inline path.
        if (curLooper == mainLooper) {
            TaskRunner.getInstance().executeAsync(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    return getGoogleAdId(context);
                }
            }, new TaskRunner.Callback<String>() {
                @Override
                public void onComplete(String result) {
                    callback.onGoogleAdIdRead(result);
                }
            });
        } else {
            callback.onGoogleAdIdRead(getGoogleAdId(context));
        }
    }

    private static String getGoogleAdId(Context context) {
        // Reflection is tried only when the service path yields null or "".
        String googleId = getGoogleAdIdByService(context);
        if (TextUtils.isEmpty(googleId)) {
            googleId = getGoogleAdIdByReflect(context);
        }
        return googleId;
    }

    /**
     * 反射google广告id
     */
    private static String getGoogleAdIdByReflect(Context context) {
        String googleId = "";

        try {
            // A missing method or any thrown exception leaves googleId as "". If getId itself
            // returns null, that null reaches the callback.
            Method getAdverInfoMethod = AdvertisingIdClient.class.getMethod("getAdvertisingIdInfo", Context.class);
            Object infoObj = getAdverInfoMethod.invoke(null, context);
            Method getIdMethod = infoObj.getClass().getMethod("getId");
            googleId = (String) getIdMethod.invoke(infoObj);
        } catch (Exception e) {

        }

        LogUtils.d("GoogleAdIdUtils:getGoogleAdIdByReflect, second time getGoogleId: " + googleId);
        return googleId;
    }


    /**
     * bindService方式获取广告id信息
     */
    private static String getGoogleAdIdByService(Context context) {
        String googleId = "";
        try {
            // getPackageInfo throws when the Play Store package is not installed, which skips the
            // bind entirely and leaves googleId as "".
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            AdvertisingConnection connection = new AdvertisingConnection();
            Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
            intent.setPackage("com.google.android.gms");
            // A true result only means the bind request was accepted. The binder arrives later in
            // onServiceConnected.
            boolean isBind = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            if (isBind) {
                // getBinder blocks for up to 11 seconds. On timeout it returns null, the
                // transaction then throws, and the catch leaves googleId as "".
                AdvertisingInterface adInterface = new AdvertisingInterface(connection.getBinder());
                String id = TextUtils.isEmpty(adInterface.getId()) ? "" : adInterface.getId();
                //解除绑定
                context.unbindService(connection);
                googleId = id;
            }
        } catch (Exception e) {
        }
        LogUtils.d("GoogleAdIdUtils:getGoogleAdIdByService, first time getGoogleId: " + googleId);
        return googleId;
    }

    public static interface GoogleAdIdCallback {
        void onGoogleAdIdRead(String googleAdId);
    }

    private static final class AdvertisingConnection implements ServiceConnection {
        /**
         * retrieved makes each connection single-use: a second getBinder throws
         * IllegalStateException. The capacity-1 queue holds the one binder passed between threads.
         */
        boolean retrieved = false;
        //队列
        private final LinkedBlockingQueue<IBinder> queue = new LinkedBlockingQueue<IBinder>(1);

        IBinder getBinder() throws InterruptedException {
            if (this.retrieved) {
                throw new IllegalStateException();
            }
            this.retrieved = true;
            // poll returns null if no binder arrives within 11000 ms.
            return this.queue.poll(11000L, TimeUnit.MILLISECONDS);
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                // ServiceConnection callbacks are delivered on the main thread, so getBinder must
                // block on another thread. The main-looper check in getGoogleAdId provides this.
                this.queue.put(iBinder);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    }

    private static final class AdvertisingInterface implements IInterface {
        // 兼容IInterface接口实现类
        private IBinder binder;

        AdvertisingInterface(IBinder pBinder) {
            binder = pBinder;
        }

        // 兼容IInterface接口实现类
        @Override
        public IBinder asBinder() {
            return binder;
        }

        /**
         * 获取gaid
         *
         * @return gaid
         */
        public String getId() throws RemoteException {
            //写数据
            Parcel data = Parcel.obtain();
            //读数据
            Parcel reply = Parcel.obtain();
            String id = "";
            try {
                // The interface token must match the descriptor the remote service checks.
                // Transaction code 1 replies with an exception header followed by the ID string.
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                binder.transact(1, data, reply, 0);
                // readException rethrows any exception the remote side wrote into the reply.
                reply.readException();
                id = reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
            return id;
        }

        /**
         * Transaction 2 sends the flag as an int and reads back an int, where any nonzero value
         * means true. The finally block recycles both parcels even when transact throws.
         */
        public boolean isLimitAdTrackingEnabled(boolean paramBoolean) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            boolean limitAdTracking;
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                data.writeInt(paramBoolean ? 1 : 0);
                binder.transact(2, data, reply, 0);
                reply.readException();
                limitAdTracking = (0 != reply.readInt());
            } finally {
                reply.recycle();
                data.recycle();
            }
            return limitAdTracking;
        }
    }
}
