package com.q1.sdk.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.q1.common.Q1ContextWrapper;

import java.util.Locale;

public class LanguageUtil {

    public static final String TAG = "LanguageUtil";
    private static final String DEFAULT_LANGUAGE = "zh";
    private static final String DEFAULT_COUNTRY = "CN";
    public static final String ERROR_LABEL = "";

    private static Resources getApplicationResource(PackageManager pm, String packageName, Locale locale) {

        Resources resources = null;
        try {
            resources = pm.getResourcesForApplication(packageName);
            updateResource(resources, locale);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return resources;
    }

    public static String getStringByLocale(Context context, int stringId, String language, String country) {
        Context ctx = context.getApplicationContext();
        PackageManager pm = ctx.getPackageManager();
        String packageName = context.getPackageName();
        Locale locale = new Locale(language, country);
        Resources resources = getApplicationResource(pm, packageName, locale);
        if (null != resources) {
            try {
                return resources.getString(stringId);
            } catch (Exception e) {
            }
        }
        return ERROR_LABEL;
    }

    public static String getStringToZN(int stringId) {
        return getStringByLocale(Q1ContextWrapper.getContext(), stringId, DEFAULT_LANGUAGE, DEFAULT_COUNTRY);
    }

    private static void updateResource(Resources resources, Locale locale) {
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, null);
    }


}
