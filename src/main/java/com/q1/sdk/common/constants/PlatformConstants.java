/*
 * Each platform carries six values: a new code, a tag, a lower-case old tag, an old login code, a
 * user type string and a pay type. Static lookups turn one value back into a constant by a linear
 * scan in declaration order. When several constants share a value, the first one declared wins.
 * Default is declared first, so shared values such as pay type 0 or user type "-1" resolve to
 * Default.
 */
package com.q1.sdk.common.constants;

/**
 * 平台标识。
 * platformTag 同时给出平台类的路径：包名为其小写，类名为其本身，
 * 例如 "BcUpload" 对应 com.q1.sdk.expand.platform.bcupload.BcUploadSDK。
 * oldPlatformCode 为旧版 SDK 的登录平台码，userType 为服务端的用户类型，payType 为支付类型。
 */
public enum PlatformConstants {
    Default(0, "Default", "default", 0, "-1", 0),
    Guest(1, "Guest", "guest", 1, "0", 0),
    GOOGLE(2, "Google", "google", 2, "2", 1),
    Facebook(3, "Facebook", "facebook", 3, "1", 0),
    Huawei(4, "Huawei", "huawei", 4, "8", 3),
    Amazon(5, "Amazon", "amazon", 5, "9", 2),
    AiWan(6, "AiWan", "aiwan", 6, "15", 0),
    AiWan_v3(7, "AiWan_v3", "aiwan_v3", 18, "19", 0),
    SN(8, "SN", "sn", 7, "-1", 0),
    SN_Facebook(9, "SN_Facebook", "sn_facebook", 8, "-1", 0),
    SN_Google(10, "SN_Google", "sn_google", 9, "-1", 0),
    TanWan(11, "TanWan", "tanwan", 10, "17", 0),
    TanWan_Facebook(12, "TanWan_Facebook", "tanwan_facebook", 12, "-1", 0),
    TanWan_Google(13, "TanWan_Google", "tanwan_google", 13, "-1", 0),
    TanWan3(14, "TanWan3", "tanwan3", 15, "-1", 0),
    ShenHun(15, "ShenHun", "shenhun", 11, "-1", 0),
    Twitter(16, "Twitter", "twitter", 14, "20", 0),
    Threegun(17, "Threegun", "threegun", 16, "-1", 0),
    Yuenan(18, "Yuenan", "yuenan", 17, "-1", 0),
    BC(19, "Bc", "bc", -1, "-1", 0),
    BC_UPLOAD(20, "BcUpload", "bcupload", -1, "-1", 0),
    Adjust(21, "Adjust", "adjust", -1, "-1", 0),
    Firebase(22, "Firebase", "firebase", -1, "-1", 0),
    Appsflyer(23, "Appsflyer", "appsflyer", -1, "-1", 0),
    Tiktok(24, "Tiktok", "tiktok", -1, "-1", 0),
    Aihelper(25, "Aihelper", "aihelper", -1, "-1", 0),
    AihelperV1(26, "AihelperV1", "aihelperv1", -1, "-1", 0),
    OneStore(27, "OneStore", "onestore", -1, "-1", 4),
    Catappult(28, "Catappult", "catappult", -1, "-1", 5);

    /**
     * Equals the ordinal for every constant, 0 to 28, so adding at the end keeps code and ordinal
     * aligned.
     */
    private final int platformCode;
    private final String platformTag;
    private final String oldPlatformTag;
    /**
     * Does not follow platformCode order. For example AiWan_v3 has old code 18 while Yuenan has
     * 17, and platforms with no old code use -1.
     */
    private final int oldPlatformCode;
    private final String userType;
    /**
     * Non-zero only for GOOGLE 1, Amazon 2, Huawei 3, OneStore 4 and Catappult 5; every other
     * constant has 0.
     */
    private final int payType;

    PlatformConstants(int platformCode, String platformTag, String oldPlatformTag,
                      int oldPlatformCode, String userType, int payType) {
        this.platformCode = platformCode;
        this.platformTag = platformTag;
        this.oldPlatformTag = oldPlatformTag;
        this.oldPlatformCode = oldPlatformCode;
        this.userType = userType;
        this.payType = payType;
    }

    public int getPlatformCode() {
        return platformCode;
    }

    public String getPlatformTag() {
        return platformTag;
    }

    public String getOldPlatformTag() {
        return oldPlatformTag;
    }

    public int getOldPlatformCode() {
        return oldPlatformCode;
    }

    /**
     * 保存为最近登录平台的值，即旧平台码
     */
    public int getOldPlatform() {
        return oldPlatformCode;
    }

    public String getUserType() {
        return userType;
    }

    public int getPayType() {
        return payType;
    }

    /**
     * 下单时提交的支付渠道码，即支付类型
     */
    public int getBankCode() {
        // Returns the same field as getPayType.
        return payType;
    }

    /**
     * 以下查找均在找不到时返回 Default
     */
    public static PlatformConstants platformTag2Platform(String platformTag) {
        for (PlatformConstants constants : values()) {
            // Ignores case, so "bcupload" and "BCUPLOAD" both give BC_UPLOAD. A null tag matches
            // nothing, because equalsIgnoreCase(null) is false.
            if (constants.platformTag.equalsIgnoreCase(platformTag)) {
                return constants;
            }
        }
        return Default;
    }

    public static PlatformConstants oldPlatform2Platform(int oldPlatform) {
        // Example: 18 gives AiWan_v3 and 0 gives Default by a real match, while -1 passes over
        // every entry and also ends at Default.
        for (PlatformConstants constants : values()) {
            // -1 is no old code: the platforms without one share it
            if (constants.oldPlatformCode != -1 && constants.oldPlatformCode == oldPlatform) {
                return constants;
            }
        }
        return Default;
    }

    public static PlatformConstants codeType2Platform(int platformCode) {
        for (PlatformConstants constants : values()) {
            // A code outside 0 to 28 matches nothing and reaches the fallback.
            if (constants.platformCode == platformCode) {
                return constants;
            }
        }
        return Default;
    }

    public static PlatformConstants payType2Platform(int payType) {
        for (PlatformConstants constants : values()) {
            // Example: pay type 1 gives GOOGLE and 4 gives OneStore, while 0 stops at Default, the
            // first constant with pay type 0.
            if (constants.payType == payType) {
                return constants;
            }
        }
        return Default;
    }

    public static PlatformConstants userType2Platform(String userType) {
        for (PlatformConstants constants : values()) {
            // Exact, case-sensitive match: "2" gives GOOGLE and "0" gives Guest, while "-1" hits
            // Default first. A null userType never matches, since equals(null) is false.
            if (constants.userType.equals(userType)) {
                return constants;
            }
        }
        return Default;
    }
}
