// Stand-in for the Facebook SDK's MessageDialog (Messenger sharing), under the short name the share code imports.
package z0;

import android.app.Activity;

import l0.k;

public class a_2 extends k<Object> {
    public a_2(Activity activity) {
        super(activity);
    }
}
