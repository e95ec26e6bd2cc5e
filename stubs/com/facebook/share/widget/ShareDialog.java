// Stand-in for the Facebook SDK's ShareDialog.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.internal.FacebookDialogBase;

public class ShareDialog extends FacebookDialogBase<Object> {
    public ShareDialog(Activity activity) {
        super(activity);
    }

    /** The stand-in shows every content type. */
    public static boolean canShow(Class<?> contentType) {
        return true;
    }
}
