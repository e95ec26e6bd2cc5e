/*
 * Opens url from the top activity with an ACTION_VIEW intent, first aimed at the Play Store app,
 * then at any app that can handle it.
 */
package com.q1.sdk.pay.platform.google.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.q1.common.Q1ContextWrapper;

/**
 * 打开 Play 商店页面，没有 Play 商店时交给浏览器
 */
public class OpenPlayStore {

    public static void openPlayStore(String url) {
        Activity activity = Q1ContextWrapper.getTopActivity();
        // With no activity on top, nothing opens.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage("com.android.vending");
        // If the Play Store is missing or cannot handle the url, a new intent with no package lets
        // a browser or another app take it.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        // If no app can handle it, the start is skipped instead of calling startActivity with no
        // handler.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}
