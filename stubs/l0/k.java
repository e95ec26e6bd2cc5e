// Stand-in for the Facebook SDK's dialog base (FacebookDialogBase), under the short name the share code imports:
// l(content) shows (keeps) the content and answers the registered callback on the main thread: a posted share, or an
// error when the content has no link and no photo, as the share dialog refuses it.
package l0;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import v.m;
import v.o_2;
import v.r_2;
import w0.a_2;
import y0.f;
import y0.i;
import y0.j;

public class k<CONTENT> {
    public static final List<Object> shownContents = Collections.synchronizedList(new ArrayList<Object>());

    private o_2<a_2> callback;
    public int requestCode;

    public k(Activity activity) {
    }

    /** registerCallback(callbackManager, callback, requestCode) */
    public void i(m callbackManager, o_2<a_2> callback, int requestCode) {
        this.callback = callback;
        this.requestCode = requestCode;
    }

    /** show(content) */
    public void l(CONTENT content) {
        shownContents.add(content);
        final o_2<a_2> target = callback;
        if (target == null) {
            return;
        }
        final boolean shareable = hasLinkOrPhoto(content);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (shareable) {
                    target.onSuccess(new a_2());
                } else {
                    target.onError(new r_2("The content has no link and no photo to share"));
                }
            }
        });
    }

    private static boolean hasLinkOrPhoto(Object content) {
        if (content instanceof f) {
            return ((f) content).contentUrl != null;
        }
        if (content instanceof j) {
            for (i photo : ((j) content).photos) {
                if (photo.bitmap != null) {
                    return true;
                }
            }
        }
        return false;
    }
}
