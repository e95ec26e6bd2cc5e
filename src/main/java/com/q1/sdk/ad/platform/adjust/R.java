package com.q1.sdk.ad.platform.adjust;

public final class R {
    private R() {
    }

    public static final class string {

        private string() {
        }

        public static final int Q1_BC_ADJUST_APP_TOKEN = 2131689472;
        public static final int Q1_BC_ADJUST_BACKTO_THINKING = 2131689473;
        public static final int Q1_BC_ADJUST_META_APP_ID = 2131689474;
        public static final int Q1_BC_ADJUST_OPEN_OAID = 2131689475;
        public static final int Q1_BC_ADJUST_UUID_CALLBACK = 2131689476;
        public static final int Q1_BC_ADJUST_WAIT_CMP = 2131689477;
    }
}
