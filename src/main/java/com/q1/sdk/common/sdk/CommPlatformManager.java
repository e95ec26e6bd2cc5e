/*
 * Builds the per-platform SDKs of one function module once, in initPlatform, and then fans
 * Activity callbacks out to them. For each platform, initPlatform takes a class name and creates
 * the object by reflection. It then records the module version read from the BuildConfig next to
 * that class in ModuleVerManager and runs appInit. Only after appInit returns is the SDK stored in
 * sdks under its platform code and reported through onSuc. A class given to addPlatformClass
 * affects only initPlatform calls made after it. App-level callbacks (attach, configuration
 * change, create, terminate) go to AppLifecycleHelper with this manager instead of being looped
 * here.
 */
package com.q1.sdk.common.sdk;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.q1.common.util.ReflectionUtil;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.error.CommonError;
import com.q1.sdk.common.error.CommonErrorMessage;
import com.q1.sdk.common.error.InitError;
import com.q1.sdk.common.error.WithoutError;
import com.q1.sdk.common.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Creates, stores and drives one SDK for each platform of a function module. Platforms come from
 * getPlatforms() and their classes from addPlatformClass() or else from getPath(). Every forwarded callback walks
 * getPlatforms() in array order and skips any platform whose SDK is not stored.
 */
public abstract class CommPlatformManager<SDK extends FunSDK>
        implements PlatformManagerIpm<SDK>, LifecycleInterface {

    /**
     * 保存SDK对象
     */
    protected final SparseArray<SDK> sdks = new SparseArray<>();

    /**
     * 保存平台类
     */
    private final Map<PlatformConstants, Class<?>> classMap = new HashMap<>();

    /**
     * Taken from the runtime subclass, so logs name the concrete manager; it is joined to the
     * message text with no separator.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * 检查参数
     */
    private boolean checkParameter() {
        // This is the only check made before the loops. A null array makes initPlatform report one
        // module-wide failure and makes each Activity callback return at once. An empty array
        // passes and loops zero times.
        return getPlatforms() != null;
    }

    /**
     * A platform with no registered class is looked up by getPath(), filled with the platform
     * tag in lower case (package) and as is (class), e.g. "...platform.bcupload.BcUploadSDK".
     */
    private String fundPath(@NonNull PlatformConstants platform) {
        // An explicit class from addPlatformClass wins over the template. getPath() is used as a
        // format string with two arguments: the lower-cased tag, then the tag unchanged.
        Class<?> clazz = classMap.get(platform);
        if (clazz == null) {
            String tag = platform.getPlatformTag();
            // Locale.ENGLISH keeps the lower-casing independent of the device locale; in Turkish,
            // for example, "I" would not become "i".
            return String.format(getPath(), tag.toLowerCase(Locale.ENGLISH), tag);
        }
        return clazz.getName();
    }

    /**
     * 保存模块的版本信息
     */
    private void saveModuleVer(String platformPath, FunctionConstants functionConstants, PlatformConstants platform) {

        // Drops the last dot segment, the simple class name, and appends BuildConfig, so
        // "a.b.x.XSDK" gives "a.b.x.BuildConfig". A name with no dot gives just "BuildConfig". The
        // dot is escaped because split takes a regex.
        String[] split = platformPath.split("\\.");
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < split.length - 1; i++) {
            stringBuilder.append(split[i]).append(".");
        }

        String fullBuildConfigName = stringBuilder + ModuleVerManager.BUILD_CONFIG_NAME;
        // Both constants are cast directly. A constant of another type throws ClassCastException
        // here, and initPlatform's try turns that into onFail before appInit runs.
        String version = (String) ReflectionUtil.getConst(fullBuildConfigName, "moduleVersion");
        String[] thirdVer = (String[]) ReflectionUtil.getConst(fullBuildConfigName, "thirdVersion");
        // Nothing is saved when moduleVersion is null or empty. A missing thirdVersion is stored
        // as an empty array, so findThirdVer returns an array for entries saved here.
        if (!TextUtils.isEmpty(version)) {
            ModuleVerManager.getInstance().saveVer(functionConstants, platform, version, thirdVer == null ? new String[]{} : thirdVer);
        }
    }


    /**
     * Replaces any class registered earlier for the same platform. It is read only by later
     * initPlatform calls, so it must run before them.
     */
    public void addPlatformClass(@NonNull PlatformConstants platformConstants, @NonNull Class<?> clazz) {
        classMap.put(platformConstants, clazz);
    }

    /**
     * 构造平台对象
     */
    @SuppressWarnings({"unchecked"})
    protected SDK cratePlatform(String className) {
        LogUtils.d(TAG + "cratePlatform(), path: " + className);

        // A null result is treated by initPlatform as "platform not integrated". The cast below
        // checks only the erased bound FunSDK at run time, and a failed cast is thrown outside
        // initPlatform's try block.
        Object instance = ReflectionUtil.newClass(className);
        if (instance == null) {
            return null;
        }
        return (SDK) instance;
    }


    @Override
    public SDK findSDK(PlatformConstants platform) {
        // Keyed by getPlatformCode(), so two platforms with the same code share one slot and the
        // SDK stored later replaces the earlier one. Returns null for a platform that was never
        // stored.
        return sdks.get(platform.getPlatformCode());
    }

    /**
     * Returns the stored SDKs in getPlatforms() order and logs an error for each platform that has
     * none, so the list can be shorter than the platform array.
     */
    public List<SDK> getAllPlatform() {
        List<SDK> list = new ArrayList<>();
        PlatformConstants[] platforms = getPlatforms();
        for (PlatformConstants platform : platforms) {
            SDK sdk = findSDK(platform);
            if (sdk != null) {
                list.add(sdk);
                continue;
            }

            LogUtils.e(TAG + "getAllPlatform(), " + platform.getPlatformTag() + "初始化失败,findSDK(platform)返回null");
        }
        return list;
    }

    protected abstract FunctionConstants getFunctionConstants();

    /**
     * 获取所有需要初始化的第三方平台和第三平台的插件库
     */
    public abstract PlatformConstants[] getPlatforms();

    /**
     * Format template for class names; see fundPath for how its two arguments are filled.
     */
    public abstract String getPath();

    /**
     * Read once per initPlatform call; returning null turns off all success and failure reports.
     */
    protected abstract InitCallback initCallback();


    @Override
    public void initPlatform(CommonConfig config, Application app) {
        PlatformConstants[] platforms = getPlatforms();
        // Fetched once, so every report from this run goes to the same callback object.
        InitCallback initCallback = initCallback();

        if (checkParameter()) {
            for (PlatformConstants platform : platforms) {
                String path = fundPath(platform);
                LogUtils.d("CommPlatformManager" + path);
                SDK sdk = cratePlatform(path);
                if (sdk != null) {
                    try {
                        /**
                         * 将模块版本保存到 {@link ModuleVerManager }
                         */
                        saveModuleVer(path, getFunctionConstants(), platform);

                        sdk.appInit(config, app);
                        // Stored only after appInit returns normally, so a platform whose appInit
                        // throws is skipped by findSDK and by every later callback.
                        sdks.put(platform.getPlatformCode(), sdk);

                        if (initCallback != null) {
                            // onSuc runs after the SDK is stored, so findSDK already sees this
                            // platform inside it. An exception thrown from onSuc is caught below
                            // and reported through onFail, while the SDK stays stored.
                            initCallback.onSuc(getFunctionConstants(), platform);
                        }
                        LogUtils.i(TAG + sdk.getClass().getSimpleName() + "appInit执行成功.");

                    } catch (Throwable e) {
                        e.printStackTrace();
                        if (initCallback != null) {
                            initCallback.onFail(new InitError(e, platform, getFunctionConstants()));
                        }
                        LogUtils.i(TAG + sdk.getClass().getSimpleName() + "appInit执行异常.");
                    }
                } else {
                    // Reached when no instance could be created from the resolved class name.
                    LogUtils.e(TAG + ", " + platform.getPlatformTag() + "没有接入平台.");

                    if (initCallback != null) {
                        initCallback.onFail(new WithoutError("没有接入平台", platform, getFunctionConstants()));
                    }
                }

            }
        } else {
            LogUtils.e(TAG + ", 平台参数错误请检查.");

            // With a null platform array there is no platform to name, so a single failure is
            // reported under PlatformConstants.Default.
            String error = getClass().getSimpleName() + " 平台初始化失败，请配置合适的参数";
            // The stack trace is printed only in debug builds; the callback is told either way.
            if (CommonConfig.isDebug()) {
                CommonError commonError = new CommonError(error, CommonErrorMessage.INIT_ERROR);
                commonError.printStackTrace();
            }

            if (initCallback != null) {
                WithoutError withoutError = new WithoutError(error,
                        PlatformConstants.Default, getFunctionConstants());
                initCallback.onFail(withoutError);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!checkParameter()) {
            return;
        }
        PlatformConstants[] platforms = getPlatforms();
        for (PlatformConstants platform : platforms) {
            // Assigning the stored SDK to LifecycleInterface compiles only because FunSDK is one.
            // The same walk repeats in each Activity callback below.
            LifecycleInterface sdk = findSDK(platform);
            if (sdk != null) {
                sdk.onActivityResult(requestCode, resultCode, data);
            } else {
                if (CommonConfig.isDebug()) {
                    LogUtils.e(getClass().getSimpleName() + "模块 " + platform.getOldPlatformTag() + "初始化失败");
                }
            }
        }
    }

    @Override
    public void onAppAttachBaseContext(Application app) {
        // App-level events are not looped here; AppLifecycleHelper receives this manager instead.
        AppLifecycleHelper.attachBaseContext(this, app);
    }

    @Override
    public void onAppConfigurationChanged(Application app, Configuration configuration) {
        AppLifecycleHelper.onConfigurationChanged(this, app, configuration);
    }

    @Override
    public void onAppCreate(Application app) {
        AppLifecycleHelper.onCreate(this, app);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!checkParameter()) {
            return;
        }
        for (PlatformConstants platform : getPlatforms()) {
            LifecycleInterface sdk = findSDK(platform);
            if (sdk != null) {
                sdk.onCreate(savedInstanceState);
            } else {
                if (CommonConfig.isDebug()) {
                    LogUtils.e(getClass().getSimpleName() + "模块 " + platform.getOldPlatformTag() + "初始化失败");
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        if (!checkParameter()) {
            return;
        }
        PlatformConstants[] platforms = getPlatforms();
        for (PlatformConstants platform : platforms) {
            LifecycleInterface sdk = findSDK(platform);
            if (sdk != null) {
                sdk.onDestroy();
            } else {
                if (CommonConfig.isDebug()) {
                    LogUtils.e(getClass().getSimpleName() + "模块 " + platform.getOldPlatformTag() + "初始化失败");
                }
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (!checkParameter()) {
            return;
        }
        PlatformConstants[] platforms = getPlatforms();
        for (PlatformConstants platform : platforms) {
            LifecycleInterface sdk = findSDK(platform);
            if (sdk != null) {
                sdk.onNewIntent(intent);
            } else {
                if (CommonConfig.isDebug()) {
                    LogUtils.e(getClass().getSimpleName() + "模块 " + platform.getOldPlatformTag() + "初始化失败");
                }
            }
        }
    }

    @Override
    public void onPause() {
        if (!checkParameter()) {
            return;
        }

        PlatformConstants[] platforms = getPlatforms();
        for (PlatformConstants platform : platforms) {
            LifecycleInterface sdk = findSDK(platform);
            if (sdk != null) {
                sdk.onPause();
            } else {
                if (CommonConfig.isDebug()) {
                    LogUtils.e(getClass().getSimpleName() + "模块 " + platform.getOldPlatformTag() + "初始化失败");
                }
            }
        }
    }

    @Override
    public void onRestart() {
        if (!checkParameter()) {
            return;
        }
        PlatformConstants[] platforms = getPlatforms();
        for (PlatformConstants platform : platforms) {
            LifecycleInterface sdk = findSDK(platform);
            if (sdk != null) {
                sdk.onRestart();
            } else {
                if (CommonConfig.isDebug()) {
                    LogUtils.e(getClass().getSimpleName() + "模块 " + platform.getOldPlatformTag() + "初始化失败");
                }
            }
        }
    }

    @Override
    public void onResume() {
        if (!checkParameter()) {
            return;
        }

        PlatformConstants[] platforms = getPlatforms();
        for (PlatformConstants platform : platforms) {
            LifecycleInterface sdk = findSDK(platform);
            if (sdk != null) {
                sdk.onResume();
            } else {
                // This callback logs a missing SDK without the debug check the other callbacks
                // use.
                LogUtils.e(getClass().getSimpleName() + "模块 " + platform.getOldPlatformTag() + "初始化失败");
            }
        }
    }

    @Override
    public void onStart() {
        if (!checkParameter()) {
            return;
        }

        PlatformConstants[] platforms = getPlatforms();
        for (PlatformConstants platform : platforms) {
            LifecycleInterface sdk = findSDK(platform);
            if (sdk != null) {
                sdk.onStart();
            } else {
                if (CommonConfig.isDebug()) {
                    LogUtils.e(getClass().getSimpleName() + "模块 " + platform.getOldPlatformTag() + "初始化失败");
                }
            }
        }
    }

    @Override
    public void onStop() {
        if (!checkParameter()) {
            return;
        }

        PlatformConstants[] platforms = getPlatforms();

        for (PlatformConstants platform : platforms) {
            LifecycleInterface sdk = findSDK(platform);
            if (sdk != null) {
                sdk.onStop();
            } else {
                if (CommonConfig.isDebug()) {
                    LogUtils.e(getClass().getSimpleName() + "模块 " + platform.getOldPlatformTag() + "初始化失败");
                }
            }
        }
    }

    @Override
    public void onTerminate(Application app) {
        AppLifecycleHelper.onTerminate(this, app);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (!checkParameter()) {
            return;
        }

        PlatformConstants[] platforms = getPlatforms();

        for (PlatformConstants platform : platforms) {
            LifecycleInterface sdk = findSDK(platform);
            if (sdk != null) {
                sdk.onWindowFocusChanged(hasFocus);
            } else {
                if (CommonConfig.isDebug()) {
                    // Logged at info level, where the other callbacks log at error level.
                    LogUtils.i(getClass().getSimpleName() + "模块 " + platform.getOldPlatformTag() + "初始化失败");
                }
            }
        }
    }


    /**
     * Fired per platform during initPlatform. onSuc fires after the SDK is stored. onFail carries
     * an InitError for a thrown exception, or a WithoutError when no instance was created or the
     * platform array was null.
     */
    public interface InitCallback {
        void onSuc(FunctionConstants function, PlatformConstants platform);

        void onFail(InitError error);
    }
}
