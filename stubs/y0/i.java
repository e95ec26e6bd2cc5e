// Stand-in for the Facebook SDK's SharePhoto (builder: k = setBitmap, d = build), under the short name the share code imports.
package y0;

import android.graphics.Bitmap;

public class i {
    public final Bitmap bitmap;

    private i(a_2 builder) {
        this.bitmap = builder.bitmap;
    }

    public static class a_2 {
        private Bitmap bitmap;

        public a_2 k(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public i d() {
            return new i(this);
        }
    }
}
