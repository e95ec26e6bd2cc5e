// Stand-in for the Facebook SDK's ShareDialog, under the short name the share code imports.
package z0;

import android.app.Activity;

import l0.k;

public class b_2 extends k<Object> {
    public b_2(Activity activity) {
        super(activity);
    }

    /** canShow(contentType): the stand-in shows every content type. */
    public static boolean p(Class<?> contentType) {
        return true;
    }
}
