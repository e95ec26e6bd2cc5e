/*
 * Shows one URL in a WebView. The settings, whether the bar is shown and the full-screen flag all
 * come from the three extras that launch puts in the Intent. onCreate reads those extras, so the
 * activity must be started with them. Back presses walk the page's history first, both from the
 * bar's back button and from the system key.
 */
package com.q1.sdk.window.widgets.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.q1.sdk.window.R;

/**
 * A plain web page: the URL in a web view, with the title bar (back, refresh, close) when asked
 * for, full screen when asked for.
 */
public class WebActivity extends Activity {

    private WebView webView;

    /**
     * The extra keys written here must match the ones onCreate reads. The activity starts on top
     * of the caller's task.
     */
    public static void launch(Activity activity, String url, boolean showTitle, boolean fullScreen) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("showTitle", showTitle);
        intent.putExtra("fullScreen", fullScreen);
        activity.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or Android throws. The
        // full-screen flag is also set before the layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getIntent().getBooleanExtra("fullScreen", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.q1_sdk_h5_webview);

        final String url = getIntent().getStringExtra("url");
        webView = findViewById(R.id.iv_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this view rather than handing it to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);

        // A missing extra counts as true, so the bar is hidden only when asked for.
        if (!getIntent().getBooleanExtra("showTitle", true)) {
            findViewById(R.id.rl_bar).setVisibility(View.GONE);
        }
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike onBackPressed, the bar's back button never closes the activity: with no
                // history it does nothing.
                if (webView.canGoBack()) {
                    webView.goBack();
                }
            }
        });
        findViewById(R.id.iv_reflash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
