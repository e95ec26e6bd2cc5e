/*
 * Pairs each channel's int code with a short tag; codes equal the ordinals, 0 to 9.
 */
package com.q1.sdk.common.constants;

/**
 * 渠道类型，code 对应 string 配置 q1_channel_type
 */
public enum ChannelType {
    CHANNEL_DEFAULT(0, "default"),
    CHANNEL_TW(1, "tw"),
    CHANNEL_TW_V2(2, "tw_v2"),
    CHANNEL_TW3(3, "tw3"),
    CHANNEL_AW(4, "aw"),
    CHANNEL_AW_V3(5, "aw_v3"),
    CHANNEL_SH(6, "sh"),
    CHANNEL_SN(7, "sn"),
    CHANNEL_THREEGUN(8, "threegun"),
    CHANNEL_YUENAN(9, "yuenan");

    private final int chanelCode;
    private final String chanelTag;

    ChannelType(int chanelCode, String chanelTag) {
        this.chanelCode = chanelCode;
        this.chanelTag = chanelTag;
    }

    public int getChanelCode() {
        return chanelCode;
    }

    /**
     * 未知的 code 返回 null
     */
    public static ChannelType code2Type(int code) {
        // Linear scan in declaration order, so lookup cost grows with the constant count.
        for (ChannelType type : values()) {
            if (type.chanelCode == code) {
                return type;
            }
        }
        return null;
    }

    /**
     * 未知的 code 返回 ""
     */
    public static String code2Tag(int code) {
        // Example: code 5 resolves to CHANNEL_AW_V3 and gives "aw_v3"; code 42 finds no type and
        // the null check turns it into "".
        ChannelType type = code2Type(code);
        return type == null ? "" : type.chanelTag;
    }
}
