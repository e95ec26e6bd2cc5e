package com.q1.sdk.cmp.platform.bc;

public final class R {

    private R() {
    }

    public static final class string {

        public static final int Q1_BC_Q1_PRIVACY_POLICY = 2131689492;

        public static final int Q1_BC_USER_PROTOCOL = 2131689496;

        private string() {
        }
    }
}
