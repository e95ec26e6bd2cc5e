// Stand-in for the Facebook SDK's SharePhotoContent (builder: n = addPhoto, p = build), under the short name the share code imports.
package y0;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class j {
    public final List<i> photos;

    private j(a_2 builder) {
        this.photos = Collections.unmodifiableList(new ArrayList<>(builder.photos));
    }

    public static class a_2 {
        private final List<i> photos = new ArrayList<>();

        public a_2 n(i photo) {
            photos.add(photo);
            return this;
        }

        public j p() {
            return new j(this);
        }
    }
}
