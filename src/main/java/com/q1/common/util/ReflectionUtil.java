/*
 * Looks up static fields and no-arg constructors by class name at run time, turning any lookup,
 * access or construction failure into a logged warning and a null result.
 */
package com.q1.common.util;

import java.lang.reflect.Field;

/**
 * @Description 反射工具，类或字段不存在时返回 null
 */
public class ReflectionUtil {

    /**
     * 读取类的静态常量
     */
    public static Object getConst(String className, String fieldName) {
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            // Lets private constants be read too.
            field.setAccessible(true);
            // A null target works only for static fields; an instance field throws, and the catch
            // turns that into null.
            return field.get(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            CommLogUtils.w("getConst " + className + "." + fieldName + " not found: " + e);
            return null;
        }
    }

    /**
     * 用无参构造创建实例
     */
    public static Object newClass(String className) {
        try {
            // Requires a no-arg constructor; if none exists or it throws, null is returned.
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            CommLogUtils.w("newClass " + className + " failed: " + e);
            return null;
        }
    }
}
