/*
 * Returns an object's simple class name; a null argument throws NullPointerException.
 */
package com.q1.common.cache.reflect;

public class TypeUtils {

    public static String getClassSimpleName(Object object) {
        return object.getClass().getSimpleName();
    }
}
