// Stand-in for the Facebook SDK's ShareLinkContent (builder: h = setContentUrl, p = setQuote, n = build), under the short name the share code imports.
package y0;

import android.net.Uri;

public class f {
    public final Uri contentUrl;
    public final String quote;

    private f(a_2 builder) {
        this.contentUrl = builder.contentUrl;
        this.quote = builder.quote;
    }

    public static class a_2 {
        private Uri contentUrl;
        private String quote;

        public a_2 h(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public a_2 p(String quote) {
            this.quote = quote;
            return this;
        }

        public f n() {
            return new f(this);
        }
    }
}
