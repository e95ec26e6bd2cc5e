package com.q1.sdk.pay;

public final class R {
    private R() {
    }


    public final static class id {
        public static final int btn_on_cancel=2131296527;
        public static final int btn_on_next=2131296528;
        public static final int tv_hint=2131296723;
        private id() {
        }
    }
     public final static class layout {
         public static final int q1_sdk_dialog_base_pay=2131493015;
         private layout() {
        }
    }
}
