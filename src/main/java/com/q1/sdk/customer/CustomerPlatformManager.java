/*
 * Sets up the customer-service platform manager as a lazily created singleton that gives its base
 * manager a class-path template, the CUSTOMER function constant, the two Aihelper platforms and a
 * ReportInitCallback, each through an overridden hook.
 */
package com.q1.sdk.customer;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.report.ReportInitCallback;

/**
 * <P/> 渠道管理类
 */
public class CustomerPlatformManager extends CommPlatformManager<CustomerPlatform> {
    /**
     * Format template with two %s slots, passed to the base class through getPath.
     */
    private static final String PATH = "com.q1.sdk.customer.platform.%s.%sSDK";

    private CustomerPlatformManager() {
    }

    public static CustomerPlatformManager getInstance() {
        return CustomerPlatformManagerHandler.CUSTOMER_PLATFORM_MANAGER;
    }

    /**
     * Holder class: the JVM initializes it, and so builds the single instance, only on the first
     * getInstance call.
     */
    private static final class CustomerPlatformManagerHandler {
        private static final CustomerPlatformManager CUSTOMER_PLATFORM_MANAGER = new CustomerPlatformManager();
    }

    @Override
    public String getPath() {
        return PATH;
    }

    @Override
    protected FunctionConstants getFunctionConstants() {
        return FunctionConstants.CUSTOMER;
    }

    @Override
    public PlatformConstants[] getPlatforms() {
        // A fresh array is built on each call, so a caller that changes it does not alter what
        // later calls return.
        return new PlatformConstants[]{
                PlatformConstants.Aihelper,
                PlatformConstants.AihelperV1
        };
    }


    @Override
    protected CommPlatformManager.InitCallback initCallback() {
        return new ReportInitCallback();
    }
}
