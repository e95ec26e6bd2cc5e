package com.q1.sdk.ad.platform.firebase;

public final class R {
    private R() {
        // This class is not publicly instantiable
    }

    public static final class string {
        private string() {
            // This class is not publicly instantiable
        }

        public static final int Q1_BC_FIREBASE_WAIT_CMP = 2131689488;
    }
}
