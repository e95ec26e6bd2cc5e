/*
 * One lazily created instance forwards each key lookup to HttpParamsHelper.
 */
package com.q1.sdk.window.widgets.webview;

import com.q1.sdk.common.helper.HttpParamsHelper;

/**
 * Answers the page's "paramValueForKey" request with the SDK's public request parameter of that
 * name (null when there is none).
 */
public class Q1H5InfoHelper {

    public static Q1H5InfoHelper sharedInstance() {
        return Q1H5InfoHelperHolder.INSTANCE;
    }

    /**
     * Created on the first sharedInstance call; class initialization makes that happen only once.
     */
    private static final class Q1H5InfoHelperHolder {
        private static final Q1H5InfoHelper INSTANCE = new Q1H5InfoHelper();
    }

    /**
     * Looks the key up on every call; this class caches nothing.
     */
    public Object getParamValueForKey(String key) {
        return HttpParamsHelper.getPublicParams().get(key);
    }
}
