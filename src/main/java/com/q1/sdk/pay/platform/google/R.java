package com.q1.sdk.pay.platform.google;

public final class R {
    private R() {}

    public static final class array {
        private array() {}

        public static final int google_play_inapp = 0x7f030003;
        public static final int google_play_subs = 0x7f030004;
    }

    public static final class id {
        private id() {}

        public static final int btn_confirm = 0x7f09010b;
        public static final int btn_on_cancel = 0x7f09010f;
        public static final int btn_on_next = 0x7f090110;
        public static final int progress_bar = 0x7f09017d;
        public static final int retry_ll = 0x7f090184;
        public static final int title_view = 0x7f0901ca;
        public static final int tv_hint = 0x7f0901d3;
        public static final int tv_products = 0x7f0901d5;
        public static final int tv_retry = 0x7f0901d7;
        public static final int tv_service = 0x7f0901d8;
        public static final int tv_title = 0x7f0901da;
    }

    public static final class layout {
        private layout() {}

        public static final int dialog_google_points = 0x7f0c007b;
        public static final int q1_sdk_dialog_hint = 0x7f0c009c;
        public static final int q1_sdk_dialog_retry_loading = 0x7f0c009e;
        public static final int q1_sdk_google_pay_tip = 0x7f0c00a3;
        public static final int q1_sdk_layout_title = 0x7f0c00a6;
    }

    public static final class string {
        private string() {}

        public static final int Q1_BC_GOOGLE_POINTS_PRODUCT_END = 0x7f0f0013;
    }
}
