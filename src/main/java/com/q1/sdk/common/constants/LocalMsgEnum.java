/*
 * Lists string resources whose text is compared with a toast message; contains decides whether a
 * given message is one of them.
 */
package com.q1.sdk.common.constants;

import com.q1.sdk.common.R;
import com.q1.sdk.common.utils.ResUtils;

/**
 * SDK 本地提示语（吐司）中需要上报的文案
 */
public enum LocalMsgEnum {
    HINT_INVALID_VERIFY_CODE(R.string.hint_invalid_verify_code);

    private final int resId;

    LocalMsgEnum(int resId) {
        this.resId = resId;
    }

    /**
     * 提示语是否为其中某条文案
     */
    public static boolean contains(String msg) {
        for (LocalMsgEnum localMsg : values()) {
            // The resource is read again on every call and compared exactly, case included,
            // against msg.
            if (ResUtils.getString(localMsg.resId).equals(msg)) {
                return true;
            }
        }
        return false;
    }
}
