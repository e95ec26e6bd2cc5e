/*
 * Singleton manager for the CMP platforms. It supplies the class-name pattern, the list of
 * supported platforms, the CMP function constant and a ReportInitCallback, which the
 * CommPlatformManager base class uses.
 */
package com.q1.sdk.cmp;

import com.q1.sdk.cmp.server.CmpPlatformFunIpm;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.report.ReportInitCallback;

public class CmpPlatformManager extends CommPlatformManager<CmpPlatformFunIpm> {

    /**
     * Two %s placeholders form a package segment and a class-name prefix ending in SDK.
     */
    private final static String PATH = "com.q1.sdk.cmp.platform.%s.%sSDK";

    /**
     * The holder class is loaded only on the first getInstance call, and the JVM's class
     * initialization makes that single creation thread-safe.
     */
    private static final class CmpPlatformManagerHandler {
        private static final CmpPlatformManager CMP_PLATFORM_MANAGER = new CmpPlatformManager();
    }

    public static CmpPlatformManager getInstance() {
        return CmpPlatformManagerHandler.CMP_PLATFORM_MANAGER;
    }

    @Override
    protected CommPlatformManager.InitCallback initCallback() {
        return new ReportInitCallback();
    }

    @Override
    public String getPath() {
        return PATH;
    }

    @Override
    public PlatformConstants[] getPlatforms() {
        // Returns a new array on each call holding two platforms, GOOGLE and BC.
        return new PlatformConstants[]{PlatformConstants.GOOGLE, PlatformConstants.BC};
    }

	@Override
    protected FunctionConstants getFunctionConstants() {
		return FunctionConstants.CMP;
    }

}
