package com.q1.sdk.common.service.cache;

import android.util.Log;

import androidx.annotation.NonNull;
import com.q1.sdk.common.utils.log.LogUtils;

import java.lang.reflect.InvocationTargetException;

/**
 * Creates instances of a class by reflection, using either its no-argument constructor or a public
 * constructor matching given parameter types and arguments. Handled reflection failures are
 * printed and then turned into a NullPointerException naming the class. Callers therefore get
 * either a non-null object or an unchecked exception.
 */
public class Reflect {

    /**
     * 获取 T 对象
     *
     * @param clazz 类文件
     * @return 返回Class的值
     */
    public synchronized static <T> T obtainClazz(@NonNull Class<T> clazz) {

        T obtainClazz = null;
        try {
            // Class.newInstance needs an accessible no-argument constructor. Without one it throws
            // InstantiationException or IllegalAccessException, which ends in the
            // NullPointerException below.
            obtainClazz = clazz.newInstance();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        if (obtainClazz == null) {
            throw new NullPointerException("DataSourceFactory.obtain(Class clazz) , " + clazz.getName() + " cannot find. ");
        }

        return obtainClazz;
    }

    //带参数的反射
    public synchronized static <T> T obtainClazz(@NonNull Class<T> clazz, @NonNull Object[] args, @NonNull Class<?>... parameterTypes) {

        T obtainClazz = null;
        try {
            Log.d("Reflect1604","clazz:"+clazz.getName());
            // parameterTypes[0] is read before the lookup, so a call with no parameter types
            // throws ArrayIndexOutOfBoundsException here, and that exception is not among those
            // caught.
            Log.d("Reflect1604","parameterTypes[0]:"+parameterTypes[0].getName());

            // getConstructor finds only public constructors whose parameter types match exactly
            // and in order, and args must line up with them. An exception thrown inside the
            // constructor arrives as InvocationTargetException and is logged.
            obtainClazz = clazz.getConstructor(parameterTypes).newInstance(args);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            LogUtils.e("反射 "+clazz.getCanonicalName()+" 失败，请检查该对象方法是否存在，异常信息："+e.getMessage());
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            LogUtils.e("反射 "+clazz.getCanonicalName()+" 失败，获取构造参数失败，异常信息："+e.getMessage());
            e.printStackTrace();
        }

        if (obtainClazz == null) {
            throw new NullPointerException("DataSourceFactory.obtain(Class clazz) , " + clazz.getName() + " cannot find. ");
        }

        return obtainClazz;
    }
}
