package com.q1.sdk.login.platform.google;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int Q1_BC_GOOGLE_LOGIN_TYPE = 2131689489;

        public static final int Q1_BC_GOOGLE_PLAY_CLIENT_ID = 2131689490;
    }
}
