/*
 * Resolves resources by name at run time against the package of Q1ContextWrapper's context. It
 * uses getIdentifier for ordinary resources and reflection over R classes for styleable ids and
 * arrays. Typed getters such as getColor and getLayout are thin wrappers over one getIdentifier
 * call. The inflate helpers use getLayout to build views from a layout name.
 */
package com.q1.sdk.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.window.R;

import java.lang.reflect.Field;

public class ResUtils {

    /**
     * getIdentifier returns 0 when no resource has that name and type, so each typed getter below
     * returns 0 for an unknown name.
     */
    private static int get(String name, String type) {
        String packageName = Q1ContextWrapper.getContext().getPackageName();
        return getResources().getIdentifier(name, type, packageName);
    }

    public static int getColor(String name) {
        return get(name, "color");
    }

    public static int getDimen(String name) {
        return get(name, "dimen");
    }

    public static int getDrawable(String name) {
        return get(name, "drawable");
    }

    public static int getId(String name) {
        return get(name, "id");
    }

    public static int getLayout(String name) {
        return get(name, "layout");
    }

    public static int getMipmap(String name) {
        return get(name, "mipmap");
    }

    /**
     * 根据java对象反射获取id
     */
    private static Object getResourceId(Context context, String fieldName, String resourceType) {
        // 通过包名，找到R文件的对应的class
        String RClassName =
                context.getPackageName() + ".R";
        // Finds <context package>.R, picks the nested class whose simple name equals resourceType,
        // and returns the value of the field named fieldName. It returns null if the class, nested
        // class or field is missing, or if reflection throws.
        try {
            // 反射获取到对应的R文件
            Class<?> RClass = Class.forName(RClassName);
            Class<?>[] rClasses = RClass.getClasses();
            // 获取到内部类
            for (Class<?> rClass : rClasses) {
                // 手动获取对应的内部类信息
                if (rClass.getSimpleName().equals(resourceType)) {
                    // 获取相应的 name 属性的id 信息
                    Field[] fields = rClass.getFields();
                    for (Field field : fields) {
                        if (field.getName().equals(fieldName)) {
                            return field.get(null);
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Resources getResources() {
        return Q1ContextWrapper.getContext().getResources();
    }

    public static int getString(String name) {
        return get(name, "string");
    }

    //普通id获取
    public static String getString(int resId){
        // Prefers the main activity, so the string follows that activity's configuration. Without
        // it, the application context is used and an error is logged.
        if (Q1ContextWrapper.getMainActivity() != null){
            return Q1ContextWrapper.getMainActivity().getString(resId);
        }else{
            LogUtils.e("Q1ContextWrapper.getMainActivity().setMainActivity未调用，使用Application获取资源，存在获取不到设备对应语言的风险");
            return Q1ContextWrapper.getContext().getString(resId);
        }
    }

    public static int getStyle(String name) {
        return get(name, "style");
    }

    /**
     * 获取自定义属性ID
     * @param styleName 样式名
     * @param attrName 属性名
     */
    public static int getStyleableFieldId(String styleName, String attrName) {
        // Styleable attribute fields are named style_attr. For example, "RotateLoading" and
        // "angle" give "RotateLoading_angle", which is searched in the SDK's own R.styleable.
        String fieldName = styleName + "_" + attrName;
        try {
            // R的内部类也是public的
            Class<?>[] classes = R.class.getClasses();
            for (Class<?> cla : classes) {
                String claName = cla.getSimpleName();
                if (claName.equals("styleable")) {
                    Field[] fields = cla.getFields();
                    for (Field field : fields) {
                        String fieldname = field.getName();

                        if (fieldname.equals(fieldName)) {
                            Log.e("获取到的资源：", fieldname);
                            Object value = field.get(null);
                            // Returns the first matching field's value. If the field is not found
                            // or any Throwable is raised, 0 is returned.
                            return (int) value;
                        }

                    }
                }

            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return 0;
    }

    /**
     * 根据反射获取R的int数组
     * @param fieldName 变量名
     */
    public static int[] getStyleableIntArray(String fieldName){
        try {
            int[] data = R.styleable.RotateLoading;
            Class<?> clazz = R.styleable.class;
            Field[] fields = clazz.getFields();
            // Scans R.styleable fields for an exact name match and returns that int[]. A missing
            // name gives null, not an empty array.
            for (Field field : fields) {
                String claName = field.getName();
                if (claName.equals(fieldName)) {
                    return (int[]) field.get(null);
                }
            }
            return null;
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return null;
    }

    /**
     * 获取自定义属性ID
     * @param fieldName R文件中自定义属性
     */
    public static int getStyleableResourceID(Context context, String fieldName) {
        // Expects a dotted path with at most three parts. For example, "R.styleable.RotateLoading"
        // splits into ["R", "styleable", "RotateLoading"], where part 1 is the nested class and
        // part 2 the field. The first part is not checked, and fewer than three parts return 0.
        String[] aArray = fieldName.split("\\.", 3);
        if (aArray.length == 3) {
            Object value = getResourceId(context, aArray[2], aArray[1]);
            if (value == null) {
                return 0;
            } else {
                return (int) value;
            }
        } else {
            return 0;
        }
    }

    /**
     * 获取R中数组ID
     */
    public static int[] getStyleableResourceIDArray(Context context, String fieldName) {
        String[] aArray = fieldName.split("\\.", 3);
        if (aArray.length == 3) {
            Object value = getResourceId(context, aArray[2], aArray[1]);
            if (value == null) {
                // Unlike getStyleableIntArray, an unmatched or malformed path gives an empty array
                // rather than null.
                return new int[]{};
            } else {
                return (int[]) value;
            }
        } else {
            return new int[]{};
        }
    }

    public static View inflateView(String layoutName) {
        return inflateView(layoutName, null);
    }

    public static View inflateView(String layoutName, ViewGroup parent) {
        return inflateView(layoutName, parent, false);
    }

    public static View inflateView(String layoutName, ViewGroup parent, boolean attachToRoot) {
        // Inflates with the application context and the id from getLayout. An unknown layout name
        // gives id 0, which the inflater cannot resolve.
        return LayoutInflater.from(Q1ContextWrapper.getContext().getApplicationContext()).inflate(ResUtils.getLayout(layoutName), parent, attachToRoot);
    }


}
