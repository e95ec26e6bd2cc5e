/*
 * Lists the destinations a report can go to and maps each one to its platform; ReportCall compares
 * these platforms with an interceptor's targetPlatform to decide whether the interceptor runs.
 */
package com.q1.common.reporter;

/**
 * 上报目标，每个目标属于一个上报平台
 */
public enum ReportTarget {
    BC_START(Platform.BC),
    BC_USER(Platform.BC),
    THINKING_SDK(Platform.THINKING),
    THINKING_GAME(Platform.THINKING);

    private final Platform platform;

    ReportTarget(Platform platform) {
        this.platform = platform;
    }

    public Platform getPlatform() {
        return platform;
    }

    /**
     * 拦截器所作用的平台，ALL 作用于所有上报
     */
    public enum Platform {
        /**
         * No target uses ALL; it only has meaning as an interceptor's platform.
         */
        ALL,
        BC,
        THINKING
    }
}
