package com.q1.sdk.login.server.data;

import com.q1.sdk.common.data.BaseRespEntityV2;

/**
 * 游客登录、第三方登录返回的实体
 */
public class LoginEntity extends BaseRespEntityV2 {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String accessToken;
        private String refreshToken;

        public String getAccessToken() {
            return accessToken;
        }

        public String getRefreshToken() {
            return refreshToken;
        }
    }
}
