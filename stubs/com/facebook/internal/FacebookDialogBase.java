// Stand-in for the Facebook SDK's dialog base (FacebookDialogBase): show(content) keeps the content and answers
// the registered callback on the main thread: a posted share, or an error when the content has no link and no
// photo, as the share dialog refuses it.
package com.facebook.internal;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FacebookDialogBase<CONTENT> {
    public static final List<Object> shownContents = Collections.synchronizedList(new ArrayList<Object>());

    private FacebookCallback<Sharer.Result> callback;

    public FacebookDialogBase(Activity activity) {
    }

    /**
     * The SDK hands the result to this callback only through callbackManager.onActivityResult,
     * which the app forwards; this stub ignores callbackManager and requestCode, and show calls
     * the callback itself.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback, int requestCode) {
        this.callback = callback;
    }

    public void show(CONTENT content) {
        shownContents.add(content);
        final FacebookCallback<Sharer.Result> target = callback;
        if (target == null) {
            return;
        }
        final boolean shareable = hasLinkOrPhoto(content);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (shareable) {
                    target.onSuccess(new Sharer.Result());
                } else {
                    target.onError(new FacebookException("The content has no link and no photo to share"));
                }
            }
        });
    }

    private static boolean hasLinkOrPhoto(Object content) {
        if (content instanceof ShareLinkContent) {
            return ((ShareLinkContent) content).getContentUrl() != null;
        }
        if (content instanceof SharePhotoContent) {
            for (SharePhoto photo : ((SharePhotoContent) content).getPhotos()) {
                if (photo.getBitmap() != null) {
                    return true;
                }
            }
        }
        return false;
    }
}
