/*
 * Singleton that configures the shared ReportRepository at startup. reportInit builds a
 * ReportConfig from string resources and meta data, assembles the repository config with a signing
 * key, interceptors and per-target strategies, installs it, and then starts the q1SdkAuth event
 * flow. The two getters read the stored config afterwards, so they return empty strings until
 * reportInit has run. BCStrategy is the private strategy shared by both BC targets.
 */
package com.q1.sdk.report;

import android.content.Context;

import com.q1.common.reporter.ReportRepository;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.strategy.BCCommonStrategy;
import com.q1.sdk.common.net.Router;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.common.utils.MetaUtils;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.report.attributes.ThinkingAttributesBuilder;
import com.q1.sdk.report.config.ReportConfig;
import com.q1.sdk.report.constants.enums.EventReportEnum;
import com.q1.sdk.report.interceptor.BlackListCheckInterceptor;
import com.q1.sdk.report.interceptor.FormatCheckInterceptor;
import com.q1.sdk.report.interceptor.bc.BCParameterInterceptor;
import com.q1.sdk.report.interceptor.bc.BCPublicInterceptor;
import com.q1.sdk.report.interceptor.thinking.ThinkingReportInterceptor;
import com.q1.sdk.report.platform.thinking.ThinkingGameStrategy;
import com.q1.sdk.report.platform.thinking.ThinkingSDKStrategy;
import com.q1.sdk.report.usecase.ReportTraceUseCase;

/**
 * 上报模块的初始化：读取数数配置，注册拦截器与各上报目标的策略
 */
public class ReportManager {

    /**
     * Set only by reportInit and null before it; the getThinking getters map that null to an empty
     * string.
     */
    private ReportConfig reportConfig;

    private ReportManager() {
    }

    /**
     * Holder idiom: the JVM creates the single instance lazily and only once, when getInstance
     * first touches this class, without explicit locking.
     */
    private static final class ReportManagerHandler {
        private static final ReportManager REPORT_MANAGER = new ReportManager();
    }

    public static ReportManager getInstance() {
        return ReportManagerHandler.REPORT_MANAGER;
    }

    /**
     * 拦截器按注册顺序运行：黑名单 → BC 需同时上报 SDK 数数 → BC 公参 → 数数游戏事件 → 命名校验（校验此前加入的全部参数）。
     * 冰川的两个目标分别发往启动日志与用户日志接口，签名密钥为 appKey；数数初始化失败的目标不注册。
     */
    public void reportInit(Context context) {
        // The Thinking app id, server URL and distinct-id setting come from string resources of
        // the given context, while adjustBackTo comes from MetaUtils.
        reportConfig = new ReportConfig.ReportConfigBuilder()
                .appId(context.getString(R.string.Q1_BC_THINKING_APPID))
                .serverUrl(context.getString(R.string.Q1_BC_THINKING_URL))
                .distinctIdSetting(context.getString(R.string.Q1_BC_THINKING_DISTINCTED_SETTING))
                .adjustBackTo(MetaUtils.adjustBackTo())
                .build();

        ReportRepository.Config.Builder builder = new ReportRepository.Config.Builder()
                .signKey(MetaUtils.appKey())
                .addInterceptor(new BlackListCheckInterceptor())
                .addInterceptor(new BCParameterInterceptor())
                .addInterceptor(new BCPublicInterceptor())
                .addInterceptor(new ThinkingReportInterceptor())
                .addInterceptor(new FormatCheckInterceptor())
                .addStrategy(new BCStrategy(ReportTarget.BC_START, Router.Cmd.LOG_START))
                .addStrategy(new BCStrategy(ReportTarget.BC_USER, Router.Cmd.LOG_LOGIN));
        // Both Thinking strategies share one try block. If the first constructor throws, the
        // second is skipped too. If only the second throws, the first is already registered. The
        // BC strategies added above are kept either way.
        try {
            builder.addStrategy(new ThinkingSDKStrategy(context, reportConfig));
            builder.addStrategy(new ThinkingGameStrategy(context, reportConfig));
        } catch (Exception e) {
            LogUtils.e("数数初始化失败: " + e.getMessage());
        }
        // The repository config is installed before the trace flow below starts, so it is already
        // in place when that flow begins reporting.
        ReportRepository.getInstance().setConfig(builder.build());

        // 事件流从 SDK 启动时开始，界面、吐司与前后台事件随之上报
        CacheFactory.obtainUseCase(ReportTraceUseCase.class).startTraceEventFlow(EventReportEnum.q1SdkAuth);
    }

    /**
     * 每次返回新的属性构建器
     */
    public ThinkingAttributesBuilder thinkingAttributesBuilder() {
        return new ThinkingAttributesBuilder();
    }

    public String getThinkingAppId() {
        return reportConfig != null ? reportConfig.appId : "";
    }

    public String getThinkingUrl() {
        return reportConfig != null ? reportConfig.serverUrl : "";
    }

    /**
     * 冰川上报：地址在上报时由 Router 按当前环境生成
     */
    private static final class BCStrategy extends BCCommonStrategy {
        private final ReportTarget target;
        private final Router.Cmd cmd;

        /**
         * target selects the repository target this strategy serves, and cmd selects the Router
         * command that builds its address. reportInit pairs BC_START with LOG_START and BC_USER
         * with LOG_LOGIN.
         */
        BCStrategy(ReportTarget target, Router.Cmd cmd) {
            this.target = target;
            this.cmd = cmd;
        }

        @Override
        public String getUrl() {
            return Router.makeUrl(cmd);
        }

        @Override
        public ReportTarget getReportTarget() {
            return target;
        }
    }
}
