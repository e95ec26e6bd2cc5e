/*
 * Report-side entry to login state. Each call reads the user id directly from UserSpUtils, with no
 * caching here.
 */
package com.q1.sdk.report.stand;

import com.q1.sdk.common.user.UserSpUtils;

/**
 * 上报所用的登录状态
 */
public class LoginStand {

    /**
     * 当前登录的用户 id，未登录时为保存的空值
     */
    public static String getUserId() {
        return UserSpUtils.getUserId();
    }
}
