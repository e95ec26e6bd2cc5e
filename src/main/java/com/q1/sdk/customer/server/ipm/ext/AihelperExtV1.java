package com.q1.sdk.customer.server.ipm.ext;

import com.q1.sdk.customer.server.data.v1.PageParam;
import com.q1.sdk.customer.server.data.v1.UserConfig;
import com.q1.sdk.customer.server.ipm.CustomerBaseFun;

/**
 * AIHelp V1 功能
 */
public interface AihelperExtV1 extends CustomerBaseFun {
    void setOnOperationUnreadChangedCallback();

    void showAllFAQSections(PageParam config);

    void showConversation(PageParam config);

    void showOperation(PageParam config);

    void updateUserInfo(UserConfig userConfig);
}
