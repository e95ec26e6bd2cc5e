/*
 * Update prompt whose button opens an app store page for the given URL, or for this app's own
 * listing when the URL is empty. Back presses do not cancel the dialog; a close icon that
 * dismisses it is shown only when closeable is true. The button tries three routes in turn: the
 * store app, any app that handles the link, and finally the in-app WebActivity.
 */
package com.q1.sdk.window.widgets.dialog;

import android.app.Application;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.window.R;
import com.q1.sdk.window.widgets.webview.WebActivity;

public class UpdateApkDialog extends Dialog {

    private ImageView close_update_apk;
    private String enterUrl;

    public UpdateApkDialog(@NonNull final Context context, final String url, final boolean closeable) {
        super(context);
        setContentView(R.layout.q1_sdk_dialog_update_apk);
        close_update_apk = findViewById(R.id.close_update_apk);
        enterUrl = url;
        if(TextUtils.isEmpty(url)) {
            // The fallback link is built from the package name of the application context, so an
            // empty or null url still points at this app's store listing.
            enterUrl = "https://play.google.com/store/apps/details?id=" + ((Application) Q1ContextWrapper.getContext()).getPackageName();
        }
        setCancelable(false);
        if(closeable) {
            close_update_apk.setVisibility(View.VISIBLE);
            close_update_apk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            close_update_apk.setVisibility(View.GONE);
        }
        findViewById(R.id.btn_update_apk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(enterUrl));
                    intent.setPackage("com.android.vending");
                    // No activity in the store package resolves the link, so retry without a
                    // package restriction to let any viewer handle it.
                    if (intent.resolveActivity(context.getPackageManager()) == null) {
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(enterUrl));
                        if (intent.resolveActivity(context.getPackageManager()) == null) {
                            // Last resort when nothing resolves: open the link in the in-app web
                            // page on the top activity, passing closeable through.
                            WebActivity.launch(Q1ContextWrapper.getTopActivity(), enterUrl, closeable, false);
                            return;
                        }
                    }
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    LogUtils.e("更新apk跳转失败:" + e.getMessage());
                }
            }
        });
    }

}
