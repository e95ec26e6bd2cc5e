/*
 * One static method turns a URL into an Intent and starts it, and its result tells the caller
 * whether the web view should still load the link.
 */
package com.q1.sdk.window.widgets.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.q1.sdk.common.utils.log.LogUtils;

import java.net.URISyntaxException;

public class ViewClientUtil {

    /**
     * Opens a link the web view can't load itself (intent:, market:, mailto:, tel: ...) in the app
     * that handles it. Returns true when such an app was started, false to leave the link to the
     * web view.
     */
    public static boolean handleIntent(Activity activity, WebView view, String url) {
        try {
            Intent intent;
            // intent: links carry their own action, data and extras, which Intent.parseUri reads.
            if (url.startsWith("intent:")) {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                // Clearing component and selector makes the system choose the target from action,
                // data and categories instead of a class named in the link.
                intent.setComponent(null);
                intent.setSelector(null);
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            }
            // BROWSABLE limits the match to activities that accept links from a browser.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            activity.startActivity(intent);
            return true;
        } catch (URISyntaxException | ActivityNotFoundException e) {
            LogUtils.w("handleIntent " + url + " failed: " + e.getMessage());
            return false;
        }
    }
}
