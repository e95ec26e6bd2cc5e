// Stand-in for the Facebook SDK's CallbackManager (m.a_2.a() is its Factory.create()), under the short name the share code imports.
package v;

import android.content.Intent;

public interface m {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class a_2 {
        public static m a() {
            return new m() {
                /** The stand-in's dialogs answer their callbacks directly, so no activity result is its own. */
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
