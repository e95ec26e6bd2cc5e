package com.q1.sdk.push.platform.firebase;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int Q1_BC_FIREBASE_CLEAN_PUSH = 2131689487;
    }
}
