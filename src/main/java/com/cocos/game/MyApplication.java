/*
 * Application subclass that starts crash reporting, the SDK and ad tracking when the process
 * starts, and does none of this in ProcessPhoenix's restart process. onCreate runs the steps in a
 * fixed order. Crash reporting comes first, then the build-type tag, then debug detection, which
 * fills AppConfig.DEBUG_FLAG and ENVIRONMENT before the SDK and the ad tracker are set up. The SDK
 * config also registers a customer-service callback. It marks AIHelper ready, and once the game
 * reports itself initialized it pushes unread-message counts to script as JavaScript.
 */
package com.cocos.game;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.util.Log;

import com.jakewharton.processphoenix.ProcessPhoenix;
import com.q1.sdk.SDKApi;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.config.FunctionConfig;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.customer.server.ipm.AihelpCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class MyApplication extends Application {
    private static final String TAG = "MyApplication";
    /**
     * Tags crash reports with the APK_TYPE manifest value. A missing meta-data bundle throws, and
     * the error is only printed.
     */
    private void addParamToBugly() {
        try {
            String apkType = getMetaDataByKey("APK_TYPE");
            BuglyHelper.putUserData(getApplicationContext(),"AppType", apkType);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initAdvertiseManager() {
        AdvertiseTrack.init(this, AppConfig.DEBUG_FLAG);
    }

    /**
     * Only the "aab" build skips crash reporting on devices that support x86 alone, as
     * CheckEmulatorUtil reports. Any other type initializes it unconditionally. If APK_TYPE is
     * absent the lookup returns null, equals throws, and the catch leaves crash reporting
     * uninitialized.
     */
    private void initBugly(){
        try{
            CheckEmulatorUtil.init(this);
            String apkType = getMetaDataByKey("APK_TYPE");
            Log.d(TAG, "apkType:" + apkType);

            boolean isX86 = CheckEmulatorUtil.isOnlySupportX86();
            Log.d(TAG, "是否只支持X86:" + isX86);

            if(apkType.equals("aab")){
                //aab包 检测非模拟器,上传崩溃
                if(!isX86){
                    BuglyHelper.init(getApplicationContext());
                }
            }else{
                //apk包 不检测模拟器,全部上传崩溃
                BuglyHelper.init(getApplicationContext());
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initQ1Sdk() {
        CommonConfig commonConfig = new CommonConfig.CommonConfigBuilder()
                .canForceBinding(false)
                .logLevel(1)
                .needShowToast(true)
                .addFunctionConfig(FunctionConstants.CUSTOMER, new FunctionConfig() {
                    // The SDK pulls the customer-service callback through this generic getter. The
                    // unchecked cast means the caller must want an AihelpCallback.
                    @Override
                    public <T> T getFunData() {
                        return (T) new AihelpCallback() {
                            @Override
                            public void onAIHelpInitialized(boolean status, String info) {
                                if (status) {
                                    Log.d(TAG, "AI Help init succ");
                                    AIHelper.setInit(true);
                                } else {
                                    Log.d(TAG, "AI Help init fail" + ":" + info);
                                }
                            }

                            @Override
                            public void onOperationUnreadChanged(boolean hasUnreadMsg) {
                                Log.d(TAG, "AI Help onOperationUnreadChanged" + ":" + hasUnreadMsg);
                            }

                            @Override
                            public void onNetworkCheckResult(String checkId) {
                            }

                            @Override
                            public void onMessageCountArrived(int msgCount) {
                                Log.d(TAG, "AI Help onMessageCountArrived" + ":" + msgCount);
                                // Counts that arrive before AppConfig.GAME_INIT is set are
                                // dropped. The JSON is placed inside single quotes in the script;
                                // for example, 3 messages emit
                                // gm.event.global.emit('NativeCallJavaScript',
                                // 'AIHelpMessageResult','{"success":true,"msgCount":3}').
                                if(AppConfig.GAME_INIT){
                                    JSONObject data = new JSONObject();
                                    try {
                                        data.put("success", true);
                                        data.put("msgCount", msgCount);
                                        String finishJson = String.format("gm.event.global.emit('NativeCallJavaScript', 'AIHelpMessageResult','%s')",data.toString());
                                        Utils.evalStringToJs(finishJson);
                                    }catch (JSONException e){
                                        e.printStackTrace();
                                    }

                                }
                            }
                        };
                    }
                })
                .build();
        SDKApi.getInstance().appInit(commonConfig, this);
    }

    /**
     * Reads FLAG_DEBUGGABLE from the application info. Debuggable builds get DEBUG_FLAG true and
     * ENVIRONMENT 2; all others get false and 0.
     */
    private void judgeDebugMode() {
        boolean isDebugMode = false;
        try {
            ApplicationInfo info = getApplicationInfo();
            isDebugMode = (0 != (info.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (Exception e) {
            isDebugMode = false;
        }

        AppConfig.DEBUG_FLAG = isDebugMode;
        if(isDebugMode){
            AppConfig.ENVIRONMENT = 2;
        }else{
            AppConfig.ENVIRONMENT = 0;
        }
        Log.d(TAG, "Debug Mode:" + AppConfig.DEBUG_FLAG);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Lets the SDK hook in once the base context is attached, which happens before onCreate.
        SDKApi.getInstance().onAppAttachBaseContext(this);
    }

    /**
     * Returns "" only when the package lookup fails. A missing key gives null, and a missing
     * meta-data bundle throws NullPointerException to the caller.
     */
    public String getMetaDataByKey(String key) {
        String value = "";
        try {
            value = getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        // ProcessPhoenix runs a short-lived helper process to restart the app. Returning here
        // keeps the SDK and crash reporting from starting in it.
        if (ProcessPhoenix.isPhoenixProcess(this)) return;
        super.onCreate();

        Log.d(TAG, "App启动");
        initBugly();
        addParamToBugly();
        // Must come before initAdvertiseManager, which passes DEBUG_FLAG to AdvertiseTrack.init.
        judgeDebugMode();
        SDKApi.getInstance().onAppCreate(this);
        initQ1Sdk();
        initAdvertiseManager();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        SDKApi.getInstance().onTerminate(this);
    }
}
