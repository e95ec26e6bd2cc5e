package com.q1.sdk.login.platform.facebook;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int Q1_BC_FACEBOOK_APP_ID = 2131689483;

        public static final int Q1_BC_FACEBOOK_CLIENT_TOKEN = 2131689484;

        public static final int Q1_BC_FACEBOOK_FRIEND = 2131689485;

        public static final int Q1_BC_FACEBOOK_LOGIN_PROTOCOL_SCHMEM = 2131689486;
    }
}
