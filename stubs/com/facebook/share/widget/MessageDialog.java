// Stand-in for the Facebook SDK's MessageDialog (Messenger sharing).
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.internal.FacebookDialogBase;

/**
 * Unlike the SDK, this needs no Messenger app installed; show answers as the base does.
 */
public class MessageDialog extends FacebookDialogBase<Object> {
    public MessageDialog(Activity activity) {
        super(activity);
    }
}
