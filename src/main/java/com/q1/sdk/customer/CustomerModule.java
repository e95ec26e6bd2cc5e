package com.q1.sdk.customer;

import com.q1.sdk.customer.server.CustomerSDKFunModule;
import com.q1.sdk.module.annotation.InjectModule;

/**
 * 客服模块：各平台由 {@link CustomerPlatformManager} 管理
 */
@InjectModule(moduleName = "/customer/Server", singleton = true)
public class CustomerModule extends CustomerSDKFunModule<CustomerPlatform, CustomerPlatformManager> {

    @Override
    public void init() {

    }

    @Override
    public CustomerPlatformManager createPlatformManager() {
        return CustomerPlatformManager.getInstance();
    }
}
