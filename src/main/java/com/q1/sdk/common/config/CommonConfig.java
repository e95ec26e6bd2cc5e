/*
 * Holds the SDK's global settings: static environment flags, a lazily resolved channel type, the
 * current CommonConfig instance, and a static table of per-module FunctionConfig entries keyed by
 * function code. A caller fills a CommonConfigBuilder and calls build(), which writes the module
 * table and possibly the channel type into static state. The caller then passes the instance to
 * BuilderConfig, which hands it to RestartHelper and publishes it. findFun throws until
 * BuilderConfig has stored a non-null instance. openDebug, openReview and closeDebug set
 * ENVIRONMENT, which isDebug and AppParameter read.
 */
package com.q1.sdk.common.config;

import android.text.TextUtils;
import android.util.SparseArray;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.common.R;
import com.q1.sdk.common.constants.ChannelType;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.error.CommonError;
import com.q1.sdk.common.error.CommonErrorMessage;
import com.q1.sdk.common.error.init.RestartHelper;

/**
 * SDK 配置入口
 */
public class CommonConfig {
    /**
     * EA 环境， 线上环境
     */
    public static final int ENVIRONMENT_EA = 0;

    /**
     * 审核环境
     */
    public static final int ENVIRONMENT_REVIEW = 1;

    /**
     * 测试环境
     */
    public static final int ENVIRONMENT_DEBUG = 2;

    /**
     * A static int defaults to 0, the value of ENVIRONMENT_EA, so isDebug is false until the
     * environment is set to 2.
     */
    private static int ENVIRONMENT;

    /**
     * 判断是否为q1 环境
     */
    public static boolean isQ1Environment = true;

    /**
     * 是否开启规避
     */
    private static boolean isEvade = true;

    /**
     * 运行时维护通过配置读取到的配置
     */
    private static CommonConfig commonConfig;

    /**
     * 判断 渠道等类型
     */
    private static int sChannelType = -1;

    /**
     * Private, so instances come only from CommonConfigBuilder.build().
     */
    private CommonConfig() {
    }

    /**
     * 构建初始化配置
     *
     * @param commonConfig 初始化信息
     */
    public static void BuilderConfig(CommonConfig commonConfig) {
        // RestartHelper receives the config before it is published to the static field.
        RestartHelper.getInstance().saveCommonConfig(commonConfig);
        CommonConfig.commonConfig = commonConfig;
    }

    /**
     * 获取SDK指定模块配置
     *
     * @param constants 指定模块常量
     * @return FunctionConfig 模块配置
     */
    public static FunctionConfig findFun(FunctionConstants constants) {
        if (commonConfig == null) {
            // Calling findFun before BuilderConfig throws CommonError with INIT_ERROR. The lookup
            // itself reads the static table that build() filled, not the stored instance.
            throw new CommonError("没有初始化 配置信息", CommonErrorMessage.INIT_ERROR);
        }
        // SparseArray.get returns null for a function code that no builder registered.
        return functionConfigs.get(constants.getFunctionCode());
    }

    public static int getChannelType() {
        // -1 marks the cache as unresolved; any other value, whether read or set, is returned
        // without touching resources.
        if (sChannelType != -1) {
            return sChannelType;
        }
        // An empty resource string falls back to the default channel code. Any other text is
        // parsed as an int, so non-numeric text throws NumberFormatException and leaves the cache
        // at -1.
        String channelType = Q1ContextWrapper.getContext().getResources()
                .getString(R.string.q1_channel_type);
        int channelCode;
        if (TextUtils.isEmpty(channelType)) {
            channelCode = ChannelType.CHANNEL_DEFAULT.getChanelCode();
        } else {
            channelCode = Integer.parseInt(channelType);
        }
        sChannelType = channelCode;
        return sChannelType;
    }

    /**
     * Passing -1 clears the cache, so the next getChannelType reads the resource again.
     */
    public static void setChannelType(int channelType) {
        sChannelType = channelType;
    }

    public static CommonConfig getCommonConfig() {
        return commonConfig;
    }


    /**
     * Shared by every instance and replaced wholesale by each build(), so building a second config
     * drops the modules registered by the first.
     */
    private static SparseArray<FunctionConfig> functionConfigs = new SparseArray<>();

    /**
     * 是否处理绑定异常情况
     */
    private boolean canForceBinding = false;

    /**
     * 是否展示异常，用户无法处理的描述
     */
    private boolean needShowToast = true;

    /**
     * This default of 1, like the needShowToast default, is overwritten by build(). An unset
     * builder copies logLevel 0 and needShowToast false.
     */
    private int logLevel = 1;

    public boolean isCanForceBinding() {
        return canForceBinding;
    }

    public boolean isNeedShowToast() {
        return needShowToast;
    }

    public int getLogLevel() {
        return logLevel;
    }

    /**
     * 建造者模式， 便于初始化sdk功能配置
     */
    public final static class CommonConfigBuilder {
        /**
         * Handed to the static table by reference in build(), so later addFunctionConfig calls on
         * the same builder also change the live table.
         */
        private final SparseArray<FunctionConfig> functionConfigs;
        private boolean canForceBinding;
        private boolean needShowToast;
        private int logLevel;
        private int channelType;

        public CommonConfigBuilder() {
            this.functionConfigs = new SparseArray<>();
        }

        /**
         * Keyed by function code, so adding the same constant twice keeps only the later config.
         */
        public CommonConfigBuilder addFunctionConfig(FunctionConstants functionConstants, FunctionConfig functionConfig) {
            functionConfigs.put(functionConstants.getFunctionCode(), functionConfig);
            return this;
        }

        public CommonConfig build() {
            CommonConfig customCityConfig = new CommonConfig();
            // An unset builder channelType is 0. Any value other than the default channel code is
            // written to the static cache; the default code leaves the current cache unchanged.
            if (this.channelType != ChannelType.CHANNEL_DEFAULT.getChanelCode()) {
                setChannelType(this.channelType);
            }
            // This static write happens in build() itself, whether or not BuilderConfig is called
            // afterwards.
            CommonConfig.functionConfigs = this.functionConfigs;
            customCityConfig.canForceBinding = this.canForceBinding;
            customCityConfig.needShowToast = this.needShowToast;
            customCityConfig.logLevel = this.logLevel;
            return customCityConfig;
        }

        public CommonConfigBuilder canForceBinding(boolean canForceBinding) {
            this.canForceBinding = canForceBinding;
            return this;
        }

        public CommonConfigBuilder needShowToast(boolean needShowToast) {
            this.needShowToast = needShowToast;
            return this;
        }

        public CommonConfigBuilder logLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public CommonConfigBuilder channelType(int channelType) {
            this.channelType = channelType;
            return this;
        }
    }

    /**
     * Each of the three switches also sets isQ1Environment to false; none of them sets it back to
     * true.
     */
    public static void closeDebug() {
        isQ1Environment = false;
        ENVIRONMENT = ENVIRONMENT_EA;
    }

    public static void openDebug() {
        isQ1Environment = false;
        ENVIRONMENT = ENVIRONMENT_DEBUG;
    }

    public static void openReview() {
        isQ1Environment = false;
        ENVIRONMENT = ENVIRONMENT_REVIEW;
    }

    public static boolean isDebug() {
        // True only for exactly ENVIRONMENT_DEBUG (2).
        return ENVIRONMENT == ENVIRONMENT_DEBUG;
    }

    public static int getEnvironment() {
        return ENVIRONMENT;
    }

    public static SparseArray<FunctionConfig> getFunctionConfigs() {
        return functionConfigs;
    }

    public static boolean isEvade() {
        return isEvade;
    }

    public static void setEvade(boolean evade) {
        isEvade = evade;
    }

    /**
     * Unlike the open and close switches, this leaves isQ1Environment unchanged.
     */
    public static void setEnvironment(int env) {
        ENVIRONMENT = env;
    }

}
