package com.q1.sdk.customer.platform.aihelper;

import com.q1.sdk.customer.server.data.PushPlatform;
import com.q1.sdk.customer.server.data.v2.UserConfig;

/**
 * Converts the SDK's customer-service types into AIHelp's.
 */
class DataUtils {

    /**
     * Same constant name on both sides.
     */
    static net.aihelp.config.enums.PushPlatform native2AihelpPush(PushPlatform platform) {
        return platform == null ? null : net.aihelp.config.enums.PushPlatform.valueOf(platform.name());
    }

    static net.aihelp.config.UserConfig native2Aihelp(UserConfig userConfig) {
        if (userConfig == null) {
            return null;
        }
        return new net.aihelp.config.UserConfig.Builder()
                .setUserId(userConfig.getUserId())
                .setUserName(userConfig.getUserName())
                .setServerId(userConfig.getServerId())
                .setUserTags(userConfig.getUserTags())
                .setCustomData(userConfig.getFormatCustomData())
                .setSyncCrmInfo(userConfig.isSyncCrmInfo())
                .build();
    }
}
