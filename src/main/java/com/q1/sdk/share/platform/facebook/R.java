package com.q1.sdk.share.platform.facebook;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int Q1_BC_FACEBOOKCONTENTPROVIDER_AUTHORITIES = 2131689482;
        public static final int Q1_BC_FACEBOOK_APP_ID = 2131689483;
        public static final int Q1_BC_FACEBOOK_CLIENT_TOKEN = 2131689484;
    }
}
