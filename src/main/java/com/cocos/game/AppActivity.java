/*
 * Hosts the Cocos game on Android and connects it to the login, payment, privacy, image, push and
 * analytics SDKs. The first onCreate in a process registers the SDK callbacks and records launch,
 * install and crash-report data. Every creation rebuilds the splash overlay. Script code calls the
 * public static methods, which find the live activity through getAppInst() and move to the UI
 * thread where views or SDK screens are involved. Results go back as
 * gm.event.global.emit('NativeCallJavaScript', name, json) statements passed to evalStringToJs,
 * with the JSON escaped into a single-quoted literal.
 */
package com.cocos.game;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.cocos.lib.CocosActivity;
import com.cocos.service.SDKWrapper;
import com.jakewharton.processphoenix.ProcessPhoenix;
import com.q1.common.util.GsonUtils;
import com.q1.common.util.NetworkUtil;
import com.q1.sdk.SDKApi;
import com.q1.sdk.SDKLoginApi;
import com.q1.sdk.SDKPayApi;
import com.q1.sdk.SDKShareApi;
import com.q1.sdk.business.open.SDKOpenCmpApi;
import com.q1.sdk.cmp.server.callback.BcCmpListenter;
import com.q1.sdk.cmp.server.callback.GoogleCmpListenter;
import com.q1.sdk.cmp.server.data.PrivacyPolicySetting;
import com.q1.sdk.cmp.server.data.PrivacyStatus;
import com.q1.sdk.cmp.server.data.UmpDebugSetting;
import com.q1.sdk.cmp.server.data.UmpDma;
import com.q1.sdk.common.callback.IQ1Callback;
import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.user.UserInfo;
import com.q1.sdk.expand.server.data.ImageStatusResult;
import com.q1.sdk.expand.server.data.ImageUploadResult;
import com.q1.sdk.login.server.callback.SDKLoginCallback;
import com.q1.sdk.login.server.data.LoginResult;
import com.q1.sdk.login.server.error.BindingError;
import com.q1.sdk.login.server.error.LoginError;
import com.q1.sdk.pay.server.callback.QueryDetailCallback;
import com.q1.sdk.pay.server.callback.SDKPayCallback;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.data.PayResult;
import com.q1.sdk.pay.server.data.ProductDetail;
import com.q1.sdk.pay.server.error.PayError;
import com.q1.sdk.push.server.data.RemoteMessage;
import com.q1.sdk.push.server.ext.FirebaseExt;
import com.q1.sdk.share.server.callback.ShareCallback;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static fields hold per-process state: the init flags, the start timestamp, the user id and the
 * JS-error throttle. Instance fields hold per-activity views and the delay scheduler. A recreated
 * activity therefore starts with fresh splash views and a zero delay but keeps every static value.
 */
public class AppActivity extends CocosActivity {
    private static final String TAG = "AppActivity";
    //是否打印本地日志
    private static final boolean PRINT_TAG = true;
    /**
     * Static, so it survives activity recreation within one process. SDK callbacks, launch
     * tracking, Bugly data, install and launch counters and device registration run once per
     * process. A recreated activity only redoes the GAME_INIT reset, super.onCreate,
     * SDKApi.onCreate and the splash, plus SDKWrapper init and screen-on after a task root teardown.
     */
    private static boolean inited = false;
    /**
     * Set by the task root's onDestroy after it tears down SDKWrapper and SDKApi. The next
     * onCreate in the same process sees it, re-runs SDKWrapper init and keep-screen-on, then
     * clears it.
     */
    private static boolean sdkReleased = false;
    /**
     * Key in the login openInfo JSON whose value is a comma-separated list of user types;
     * getUserTypeList splits it.
     */
    static final String USER_TYPE_LIST = "usertypelist";

    /**
     * Centred splash image and full-screen black backdrop created by addSplash. showSplash and
     * hideSplash toggle their visibility and null-check them, because addSplash can fail before
     * creating them.
     */
    private ImageView imageView = null;
    private ImageView blackBgImageView = null;
    /**
     * Wall-clock start time, set once per process by addAppLaunchTrack. While it is still 0,
     * start-stage events carry no cost_ms. getAppStartTimestamp returns it as a string.
     */
    private static long appStartTimestamp = 0;
    private long lastTaReportTimestamp = 0;
    /**
     * JS error throttle used by reportJSError. reportSwitch turns off after the third distinct
     * report, reportJsErrorTimes counts the reports, and scriptErrMsg holds the last reported text
     * so an identical repeat is skipped. A successful login turns the switch back on.
     */
    private static boolean reportSwitch = true;
    private static int reportJsErrorTimes = 0;
    private static String scriptErrMsg = "";
    /**
     * Cumulative delay shared by shushuDelayTrack (+5 ms per call) and shushuDelayTrack2 (+2 ms
     * per call). It only grows, so each queued event is scheduled later than every earlier one
     * from this activity.
     */
    private long curDelayMs = 0L;
    /**
     * Cleared in onCreate and set by hideSplash.
     */
    private boolean isSplashEnd = false;
    //延迟发送数数事件, 每个事件间隔很短时间
    private ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(5);
    /**
     * Last value script passed to setGameVersion.
     */
    private static String gameVersion = "";
    /**
     * Current SDK user id, empty until the first successful login. updateSdkUserId changes it only
     * when the id differs, and hasLogin treats empty as logged out. googlePay copies it into
     * PayParams.userId.
     */
    public static String mUserId = "";

    /**
     * Order matters. setActivity runs first because nearly every helper, the start-stage tracker
     * included, reaches this activity through getAppInst() and drops its work when that returns
     * null. The once-per-process block runs only while inited is false. addSplash runs after
     * super.onCreate and adds its views into the container found by contentViewId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "生命周期onCreate");
        Log.d(TAG, "inited:" + inited);
        // GAME_INIT is reset on every creation, so script must call setGameInit again after the
        // activity is recreated.
        AppConfig.GAME_INIT = false;
        try{
            MyGlobalObject.setActivity(this);
        }catch (Exception e){
            e.printStackTrace();
        }

        // First creation in this process. initSdkCallback runs before addAppLaunchTrack, so its
        // two start-stage events are sent without cost_ms, because appStartTimestamp is still 0 at
        // that point.
        if (!inited) {
            initSdkCallback();
            addAppLaunchTrack();
            addBuylyParams();
            setShushuUniqueId();
            shushuTrackAppStartEventStage("AppActivity_onCreate");

            // Each step has its own catch. A failure is sent as a java_error event and the
            // remaining setup still runs.
            try{
                shushuTrackAppStartEventStage("SDKWrapper_init_begin");
                SDKWrapper.shared().init(this);
                shushuTrackAppStartEventStage("SDKWrapper_init_end");
            } catch (Exception ex) {
                String stackTrace = Utils.getExceptionStackTrace(ex);
                Log.d(TAG, "SDKWrapper init error:" + stackTrace);
                shushuTrackExceptionStack("SDKWrapper_init", stackTrace);
            }

            // initUtils calls Utils.init before setAppLaunchTimes reads the stored launch count
            // through Utils.
            initUtils();
            setAppLaunchTimes();
            registerDeviceInfo();
            shushuTrackAppStartEventStage("MiniGM_init_begin");

            shushuTrackAppStartEventStage("MiniGM_init_end");
            inited = true;
        } else if (sdkReleased) {
            try{
                SDKWrapper.shared().init(this);
            } catch (Exception ex) {
                String stackTrace = Utils.getExceptionStackTrace(ex);
                Log.d(TAG, "SDKWrapper init error:" + stackTrace);
                shushuTrackExceptionStack("SDKWrapper_init", stackTrace);
            }
            try{
                Utils.keepScreenLongLight(AppActivity.this, true);
            }catch(Exception e){
                String stackTrace = Utils.getExceptionStackTrace(e);
                shushuTrackExceptionStack("AppActivity_Utils_keepScreenLongLight_error", stackTrace);
            }
            sdkReleased = false;
        }

        // Resets the game-ready flag and the splash flag for this instance on every creation, not
        // only the first.
        try{
            shushuTrackAppStartEventStage("AppConfig_gameinit_begin");
            AppConfig.GAME_INIT = false;
            isSplashEnd = false;
            shushuTrackAppStartEventStage("AppConfig_gameinit_end");
        } catch (Exception ex) {
            String stackTrace = Utils.getExceptionStackTrace(ex);
            Log.d(TAG, "AppConfig.GAME_INIT error:" + stackTrace);
            shushuTrackExceptionStack("AppConfig_GAME_INIT", stackTrace);
        }

        shushuTrackAppStartEventStage("AppActivity_super_onCreate_begin");
        super.onCreate(savedInstanceState);
        // SDKApi receives the saved state after the engine's own onCreate. The other lifecycle
        // overrides forward to SDKWrapper and SDKApi in the same way.
        SDKApi.getInstance().onCreate(this, savedInstanceState);
        shushuTrackAppStartEventStage("AppActivity_super_onCreate_end");

        //添加欢迎界面
        addSplash();
        shushuTrackAppStartEventStage("AppActivity_onCreate_end");
    }

    /**
     * Fixes appStartTimestamp, the zero point for every later cost_ms. Then sends an immediate
     * app_launch event with stagename app_start_first. Runs once per process from the first
     * onCreate.
     */
    private void addAppLaunchTrack() {
        shushuTrackAppStartEventStage("AppActivity_addAppLaunchTrack_begin");
        JSONObject appStartJson = new JSONObject();
        try {
            appStartJson.put("stagename", "app_start_first");
            appStartTimestamp = System.currentTimeMillis();
            Log.d(TAG, "startApp timestamp:" + appStartTimestamp);
            shushuTrack("app_launch", appStartJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            String stackTrace = Utils.getExceptionStackTrace(e);
            shushuTrackExceptionStack("AppActivity_addAppLaunchTrack_error", stackTrace);
        }
        shushuTrackAppStartEventStage("AppActivity_addAppLaunchTrack_end");
    }

    /**
     * Pushes crash-report context to BuglyHelper: the distinct id (also set as the user id),
     * device model, app version name and code, the SDK version from AppParameter, and an emulator
     * flag. Each field sits in its own try block, so one failing lookup is tracked and the others
     * are still set. Null or empty strings are skipped, except the version code, which is always
     * sent because getVersionCode falls back to 1.
     */
    private void addBuylyParams() {
        shushuTrackAppStartEventStage("AppActivity_addBuyly_begin");
        try {
            //Bugly 记录 distinctId
            String distinctId = ThinkingDataTrack.getDistinctId();
            Log.d(TAG, "distinctId:" + distinctId);
            if (distinctId != null && !distinctId.equals("")) {
                BuglyHelper.setUserId(getApplicationContext(), distinctId);
                BuglyHelper.putUserData(getApplicationContext(), "DistinctId", distinctId);
                shushuTrackAppStartEventStage("AppActivity_addBuyly_setDistinctId_end");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            String stackTrace = Utils.getExceptionStackTrace(ex);
            shushuTrackExceptionStack("AppActivity_addBuyly_setDistinctId_error", stackTrace);
        }

        try {
            //Bugly 统计设备型号
            String deviceModel = getDeviceModel();
            if (deviceModel != null && !deviceModel.equals("")) {
                BuglyHelper.setDeviceModel(getApplicationContext(), deviceModel);
                shushuTrackAppStartEventStage("AppActivity_addBuyly_setDeviceModel_end");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            String stackTrace = Utils.getExceptionStackTrace(ex);
            shushuTrackExceptionStack("AppActivity_addBuyly_setDeviceModel_error", stackTrace);
        }

        try {
            //Bugly 统计当前游戏版本号
            String versionName = getAppVersionName();
            if (versionName != null && !versionName.equals("")) {
                BuglyHelper.putUserData(getApplicationContext(), "VersionName", versionName);
                shushuTrackAppStartEventStage("AppActivity_addBuyly_setVersionName_end");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            shushuTrackAppStartEventStage("AppActivity_addBuyly_setVersionName_error");
            String stackTrace = Utils.getExceptionStackTrace(ex);
            shushuTrackExceptionStack("AppActivity_addBuyly_setVersionName_error", stackTrace);
        }

        try {
            //Bugly 统计当前游戏版本号
            int versionCode = getVersionCode();
            BuglyHelper.putUserData(getApplicationContext(), "VersionCode", versionCode + "");
            shushuTrackAppStartEventStage("AppActivity_addBuyly_setVersionCode_end");
        } catch (Exception ex) {
            ex.printStackTrace();
            String stackTrace = Utils.getExceptionStackTrace(ex);
            shushuTrackExceptionStack("AppActivity_addBuyly_setVersionCode_error", stackTrace);
        }

        try {
            String sdkVersion = getBcSdkVersion();
            if (sdkVersion != null && !sdkVersion.equals("")) {
                BuglyHelper.putUserData(getApplicationContext(), "Q1SdkVersion", sdkVersion);
                shushuTrackAppStartEventStage("AppActivity_addBuyly_setBcSdkVersion_end");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            String stackTrace = Utils.getExceptionStackTrace(ex);
            shushuTrackExceptionStack("AppActivity_addBuyly_setBcSdkVersion_error", stackTrace);
        }

        try {
            //Bugly 统计模拟器
            String isEmulator = AppParameter.isEmulator() ? "true" : "false";
            BuglyHelper.putUserData(getApplicationContext(), "isEmulator", isEmulator);
        } catch (Exception ex) {
            ex.printStackTrace();
            String stackTrace = Utils.getExceptionStackTrace(ex);
            shushuTrackExceptionStack("AppActivity_addBuyly_setIsEmulator_error", stackTrace);
        }

        shushuTrackAppStartEventStage("AppActivity_addBuyly_end");
    }

    /**
     * Layers two views over the game: first a full-screen black view, then the drawable named
     * splash, centred at its own size. The order of addView sets the stacking, so the image must
     * be added after the backdrop. If no splash drawable exists, getIdentifier returns 0 and
     * getDrawable throws, which lands in the catch. The black backdrop has already been added at
     * that point and stays shown without an image.
     */
    private void addSplash() {
        try{
            shushuTrackAppStartEventStage("AppActivity_addsplash_begin");
            ViewGroup contentViewGroup = (ViewGroup) findViewById(contentViewId);
            blackBgImageView = new ImageView(this);
            FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            blackBgImageView.setLayoutParams(params2);
            blackBgImageView.setBackgroundColor(0xFF000000);

            contentViewGroup.addView(blackBgImageView);

            imageView = new ImageView(this);
            //等比缩放
            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

            imageView.setLayoutParams(params);
            Context context = getApplicationContext();
            Resources resources = context.getResources();
            Drawable drawable = resources.getDrawable(
                    resources.getIdentifier("splash", "drawable", context.getPackageName()));
            imageView.setImageDrawable(drawable);
            contentViewGroup.addView(imageView);
        }catch (Exception e){
            e.printStackTrace();
            Log.d(TAG, "addSplash error");
            String stackTrace = Utils.getExceptionStackTrace(e);
            shushuTrackExceptionStack("AppActivity_addsplash_error", stackTrace);
        }
        shushuTrackAppStartEventStage("AppActivity_addsplash_end");
    }

    /**
     * Resets MyGlobalObject and records which caller did it in the where field. It sends through
     * the immediate shushuTrack instead of the delayed start-stage path, which looks up the
     * activity through getAppInst().
     */
    private void clearStaticActiviyQuote(String where) {
        try{
            MyGlobalObject.reset();
            Log.d(TAG, "clearStaticActiviyQuote");

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("stagename", "AppActivity_clearStaticActiviyQuote_end");
                jsonObject.put("where", where);
                shushuTrack("app_start", jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only the SDKApi call is guarded, so an exception from it is printed and onResume still
     * returns normally.
     */
    @Override
    protected void onResume() {
        Log.d(TAG, "生命周期onResume");
        super.onResume();
        SDKWrapper.shared().onResume();
        try {
            SDKApi.getInstance().onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onPause() {
        Log.d(TAG, "生命周期onPause");
        super.onPause();
        SDKWrapper.shared().onPause();
        SDKApi.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        Log.d(TAG, "生命周期onStop");
        super.onStop();
        SDKWrapper.shared().onStop();
        SDKApi.getInstance().onStop();
    }

    /**
     * Only the task root tears down SDKs, screen-on and the static activity reference. A non-root
     * instance returns early and leaves them in place. inited is never cleared, so a later
     * activity in the same process skips the once-per-process setup; sdkReleased makes it redo
     * the SDKWrapper init and screen-on.
     */
    @Override
    protected void onDestroy() {
        Log.d(TAG, "生命周期onDestroy");
        shushuTrackAppStartEventStage("AppActivity_onDestroy");
        super.onDestroy();
        if (!isTaskRoot()) {
            return;
        }

        Utils.keepScreenLongLight(AppActivity.this, false);

        SDKWrapper.shared().onDestroy();
        SDKApi.getInstance().onDestroy();
        clearStaticActiviyQuote("onDestroy");
        sdkReleased = true;
    }

    /**
     * SDKWrapper sees the back press before the default handling, which can finish the activity.
     */
    @Override
    public void onBackPressed() {
        SDKWrapper.shared().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.shared().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onLowMemory() {
        SDKWrapper.shared().onLowMemory();
        super.onLowMemory();
    }

    @Override
    protected void onRestart() {
        Log.d(TAG, "生命周期onRestart");
        super.onRestart();
        SDKWrapper.shared().onRestart();
        SDKApi.getInstance().onRestart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.shared().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.shared().onNewIntent(intent);
        SDKApi.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.shared().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Re-hides the virtual buttons each time the window regains focus. SDKApi is told about both
     * gains and losses.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            com.cocos.lib.Utils.hideVirtualButton();
        }
        SDKApi.getInstance().onWindowFocusChanged(hasFocus);
    }

    /**
     * Every result goes to both SDK layers; the request code is not filtered here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.shared().onActivityResult(requestCode, resultCode, data);
        SDKApi.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Permission results go only to SDKApi, not to SDKWrapper.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SDKApi.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * SDKWrapper is notified before super.onStart and SDKApi after it.
     */
    @Override
    protected void onStart() {
        Log.d(TAG, "生命周期onStart");
        SDKWrapper.shared().onStart();
        super.onStart();
        SDKApi.getInstance().onStart();
    }

    /**
     * Shares the login UUID with both advertising trackers, then registers the SDK callbacks.
     * setSdkCallback sits outside the try, so callbacks are registered even when the UUID step
     * fails. The handlers use only static members, so they keep serving activities created later
     * in the same process, even though they are registered once.
     */
    private void initSdkCallback() {
        try{
            shushuTrackAppStartEventStage("AppActivity_AdvertiseTrack_setUUID_begin");
            String uuid = getUUID();
            AdvertiseTrack.setUUID(uuid);
            AdjustDataTrack.setUUID(uuid);
            shushuTrackAppStartEventStage("AppActivity_AdvertiseTrack_setUUID_end");
        }catch(Exception e){
            String stackTrace = Utils.getExceptionStackTrace(e);
            Log.d(TAG, "AdvertiseTrack setUUID error:" + stackTrace);
            shushuTrackExceptionStack("AppActivity_AdvertiseTrack_setUUID_error", stackTrace);
        }
        setSdkCallback();
    }

    /**
     * Detects first install with the isAlreadyInstall flag; any stored value other than true
     * counts as new. Example: with fresh storage the default false is read, bNewInstall is true
     * and is registered as a super property, then both flags are saved as true. On the next
     * process start bNewInstall is false. isNewInstall is only written here, always with true.
     */
    private void initUtils() {
        try{
            shushuTrackAppStartEventStage("AppActivity_Utils_init_begin");
            Utils.init(getApplicationContext());
            String ret = Utils.getLocalValue("isAlreadyInstall", "false");
            Log.d(TAG, "安装isAlreadyInstall:" + ret);
            Log.d(TAG, "安装isNewInstall:" + Utils.getLocalValue("isNewInstall", "false"));

            boolean bNewInstall = ret.equals("true") ? false : true;
            Log.d(TAG, "是否首次安装：" + bNewInstall);

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("bNewInstall", bNewInstall);
                shushuRegisterSuperProperties(jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (!ret.equals("true")) {
                //首次安装, 记录安装状态
                Utils.saveLocalValue("isNewInstall", "true");
                Utils.saveLocalValue("isAlreadyInstall", "true");
            }
            shushuTrackAppStartEventStage("AppActivity_Utils_init_end");
        }catch(Exception e){
            String stackTrace = Utils.getExceptionStackTrace(e);
            Log.d(TAG, "Utils init error:" + stackTrace);
            shushuTrackExceptionStack("AppActivity_Utils_init_error", stackTrace);
        }

        try{
            // 保持屏幕长亮
            shushuTrackAppStartEventStage("AppActivity_Utils_keepScreenLongLight_begin");
            Utils.keepScreenLongLight(AppActivity.this, true);
            shushuTrackAppStartEventStage("AppActivity_Utils_keepScreenLongLight_end");
        }catch(Exception e){
            String stackTrace = Utils.getExceptionStackTrace(e);
            Log.d(TAG, "Utils init error:" + stackTrace);
            shushuTrackExceptionStack("AppActivity_Utils_keepScreenLongLight_error", stackTrace);
        }
    }

    // region JavaToJs
    private static void evalStringToJs(final String data) {
        if (data.equals("")) {
            return;
        }
        Utils.evalStringToJs(data);
    }

    /**
     * Makes text safe inside the single-quoted JS literal used by the emit calls. It escapes
     * backslash, single quote, CR, LF and U+2028/U+2029, which older JS engines treat as line
     * breaks inside literals. Double quotes pass through untouched. Example: JSON text holding
     * backslash-n gets its backslash doubled; the JS literal turns that back into backslash-n, and
     * JSON parsing in script yields the newline again.
     */
    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (char c : value.toCharArray()) {
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
    // endregion

    /**
     * 获取国家码
     */
    public static String getCountryCode() {
        return Utils.getCountryCode();
    }

    /**
     * Posts to the UI thread so that script-thread callers can show a toast. Returns without
     * showing anything when no activity is registered. duration goes straight to Toast.makeText.
     */
    public static void showToast(final String data, final int duration) {
        AppActivity app = getAppInst();
        if (app == null) {
            return;
        }
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(app, data, duration).show();
            }
        });
    }

    /**
     * Same as showToast with Toast.LENGTH_SHORT.
     */
    public static void showToastText(final String data) {
        AppActivity app = getAppInst();
        if (app == null) {
            return;
        }
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(app, data, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // region_login
    // region 跳转请在主线程执行
    public static void loginClick(int loginType) {
        // Maps loginType to a login call on the UI thread: 1 google, 2 facebook, 5 huawei, 11
        // twitter, 999 autoLogin, anything else guest. Example: 3 falls through to guestLogin.
        // After starting the login it sends an app_launch event whose logintype names the chosen
        // path. The result itself arrives later through the login callback.
        Log.v(TAG, "loginClick");
        AppActivity app = getAppInst();
        if (app == null) {
            return;
        }
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String loginTypeStr = "";
                if(loginType == 1){
                    loginTypeStr = "google";
                    Q1SdkHelper.googleLogin();
                } else if(loginType == 2){
                    loginTypeStr = "facebook";
                    Q1SdkHelper.facebookLogin();
                } else if(loginType == 5){
                    loginTypeStr = "huawei";
                    Q1SdkHelper.huaweiLogin();
                } else if(loginType == 11) {
                    loginTypeStr = "twitter";
                    Q1SdkHelper.twitterLogin();
                } else if (loginType == 999) {
                    loginTypeStr = "autologin";
                    Q1SdkHelper.autoLogin();
                } else {
                    loginTypeStr = "guestLogin";
                    Q1SdkHelper.guestLogin();
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("logintype", loginTypeStr);
                    jsonObject.put("stagename", "android_oversea_sdklogin");
                    shushuTrack("app_launch", jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }



    public static void loginOutClick() {
        Log.v(TAG, "loginOutClick");
        AppActivity app = getAppInst();
        if (app == null) {
            return;
        }
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public static void loginOutNew(){
        // Logs out through Q1SdkHelper on the UI thread; nothing is emitted to script from here.
        Log.v(TAG, "loginOutNew");
        AppActivity app = getAppInst();
        if (app == null) {
            return;
        }
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Q1SdkHelper.logout();
            }
        });
    }

    public static void changeAccoutClick(){
        Log.v(TAG, "changeAccoutClick");
        AppActivity app = getAppInst();
        if (app == null) {
            return;
        }
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKLoginApi.getInstance().switchAccount();
            }
        });
    }

    public static void unRegisterAccoutClick(){
        Log.v(TAG, "unRegisterAccoutClick");
        AppActivity app = getAppInst();
        if (app == null) {
            return;
        }
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKLoginApi.getInstance().logoutAccountAction();
            }
        });
    }

    /**
     * 1 binds PlatformConstants.Facebook and 2 binds PlatformConstants.GOOGLE; other values do
     * nothing. The outcome reaches script as BindAccountResult from the login callback.
     */
    public static void bindingAccount(int type) {
        switch (type) {
            case 1:
                SDKLoginApi.getInstance().bindingThird(PlatformConstants.Facebook);
                break;
            case 2:
                SDKLoginApi.getInstance().bindingThird(PlatformConstants.GOOGLE);
                break;
        }
    }

    /**
     * 1 logs out PlatformConstants.GOOGLE and 2 logs out PlatformConstants.Facebook, the reverse
     * of bindingAccount's numbering. Other values do nothing.
     */
    public static void logoutPlatform(int type) {
        switch (type) {
            case 1:
                SDKLoginApi.getInstance().logout(PlatformConstants.GOOGLE);
                break;
            case 2:
                SDKLoginApi.getInstance().logout(PlatformConstants.Facebook);
                break;
        }
    }

    /**
     * 获取最近一次用户登录平台 type
     */
    public static int getLatestLoginPlatform() {
        return SDKLoginApi.getInstance().getLatestLoginPlatform();
    }

    /**
     * 尝试自动登录
     */
    public static void getLatestSession() {
        // Any session found is reported through the login callback as LoginResult.
        SDKLoginApi.getInstance().autoLogin();
    }

    // endregion

    /**
     * -----------------------以下是充值调用
     */
    // region 跳转请在主线程执行
    // 充值
    public static void rechargeClick(final String jsonStr) {
        // Moves to the UI thread before googlePay. The purchase result reaches script later as
        // RechargeResult from the pay callback.
        Log.v(TAG, "rechargeClick:" + jsonStr);

        AppActivity app = getAppInst();
        if (app == null) {
            return;
        }
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                googlePay(jsonStr);
            }
        });
    }

    /**
     * Logged in means mUserId is non-empty.
     */
    private static boolean hasLogin() {
        return !mUserId.equals("");
    }

    /**
     * Parses the order JSON into PayParams for a PlatformConstants.GOOGLE purchase. Keys are read
     * in a fixed order, so an absent or mistyped key stops parsing there. Earlier fields keep
     * their values, the rest stay at their defaults (0, empty string, currency USD), and the
     * purchase is still attempted.
     */
    public static void googlePay(final String jsonStr) {
        Log.v(TAG, "googlePay:" + jsonStr);

        String currencyType = "USD";
        String param = "";
        String goodsNameStr = "";
        int price = 0;
        String channelProductID = "";
        String gameOrderID = "";
        String signature = "";
        String money = "";
        int worldId = 0;
        int roleId = 0;
        int goodsID = 0;
        int num = 0;
        int channelPrice = 0;
        int goodsNameID = 0;

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            worldId = jsonObj.getInt("worldID");
            roleId = jsonObj.getInt("roleId");
            goodsID = jsonObj.getInt("goodsID");
            num = jsonObj.getInt("num");
            price = jsonObj.getInt("price");
            channelPrice = jsonObj.getInt("channelPrice");
            goodsNameID = jsonObj.getInt("goodsNameId");
            param = jsonObj.getString("param");
            gameOrderID = jsonObj.getString("gameOrderID");
            signature = jsonObj.getString("signature");
            money = jsonObj.getString("money");
            channelProductID = jsonObj.getString("channelProductID");
            currencyType = jsonObj.getString("currencyType");
        } catch (JSONException e) {
            e.printStackTrace();
            Utils.myLog("googlePay jsonStr 参数格式错误");
        }

        // 参数解析失败时, 已解析到的字段照常拼接
        goodsNameStr = goodsID + "*" + channelPrice + "*" + num + "*" + goodsNameID + "*" + channelProductID;
        // URL-encodes the packed item string
        // goodsID*channelPrice*num*goodsNameID*channelProductID. Example: 1001, 499, 2, 7 and
        // gem_pack give 1001*499*2*7*gem_pack, which URLEncoder leaves unchanged because it keeps
        // letters, digits, * and _. A space would become +.
        try {
            goodsNameStr = URLEncoder.encode(goodsNameStr, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Utils.myLog("googlePay currencyType:" + currencyType);

        // roleId is sent as a string, serverId as the int worldID, and param as the developer
        // payload.
        PayParams p = new PayParams();
        p.serverId = worldId;
        p.userId = mUserId;
        p.money = money;
        p.orderItem = goodsNameStr;
        p.orderNo = gameOrderID;
        p.orderSign = signature;
        p.roleId = Integer.toString(roleId);
        p.currencyType = currencyType;
        p.developerPayload = param;
        p.platformConstants = PlatformConstants.GOOGLE;
        // Exceptions from pay are only printed; no RechargeResult is emitted for them.
        try
        {
            SDKPayApi.getInstance().pay(p);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public static void queryProductInfo(final String skuJson){
        // Reads skuJson as a JSON array of product ids. Invalid JSON leaves the list with whatever
        // was read before the error, possibly nothing, and the query still runs.
        Utils.myLog("queryProductInfo:" + skuJson);

        ArrayList<String> skuList = new ArrayList<String>();
        try {
            JSONArray arr = new JSONArray(skuJson);
            for (int i = 0; i < arr.length(); i++) {
                skuList.add(arr.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final String[] skuArray = skuList.toArray(new String[skuList.size()]);
        for(int i = 0; i < skuArray.length; i++){
            Utils.myLog("skuList index:" + i + "-" + skuArray[i]);
        }
        // The success handler sends Gson JSON of the products, escaped for the single-quoted
        // literal, or the literal [] when the list is empty. failed only logs, so script receives
        // no QueryProductInfoResult on failure.
        SDKPayApi.getInstance().querySkuDetailsAsync(skuArray, 1, new QueryDetailCallback() {
            @Override
            public void success(List<ProductDetail> products) {
                try{
                    final String productsJsonData = GsonUtils.toJson(products);
                    Utils.myLog("querySkuDetailsAsync result = " + productsJsonData);

                    String emptyJsonData = String.format("gm.event.global.emit('NativeCallJavaScript', 'QueryProductInfoResult','%s')", "[]");
                    String jsonData = String.format("gm.event.global.emit('NativeCallJavaScript', 'QueryProductInfoResult','%s')", escapeJsString(productsJsonData));
                    evalStringToJs(products.size() > 0 ? jsonData : emptyJsonData);
                } catch (Exception e){
                    e.printStackTrace();
                    trackStage("except_querySkuDetailsAsync_succ_calback");
                }
            }

            @Override
            public void failed(PayError error) {
                Log.d(TAG, "querySkuDetailsAsync failed!");
            }
        });
    }

    // endregion

    public static String getAppStartTimestamp(){
        return appStartTimestamp+"";
    }

    /**
     * Queues an app_start event with stagename and, once appStartTimestamp is set, cost_ms equal
     * to now minus the start. Example: a stage reached 350 ms after addAppLaunchTrack carries
     * cost_ms 350. It goes through shushuDelayTrack, so it is dropped when getAppInst() returns
     * null, and otherwise fires after the cumulative delay.
     */
    private void shushuTrackAppStartEventStage(String eventStage){
        JSONObject appStartJson = new JSONObject();
        try {
            appStartJson.put("stagename", eventStage);
            if(appStartTimestamp > 0){
                appStartJson.put("cost_ms", System.currentTimeMillis() - appStartTimestamp);
            }
            shushuDelayTrack("app_start", appStartJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static so the SDK callbacks can call it. Sends an immediate app_launch_error event naming
     * the stage that threw.
     */
    private static void trackStage(String eventStage){
        JSONObject appStartJson = new JSONObject();
        try {
            appStartJson.put("stagename", eventStage);
            shushuTrack("app_launch_error", appStartJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * -----------------------以下是通用管理器调用
     */

    /**
     * 获取当前包名
     */
    public static String getAppPackageName() {
        // Empty when no activity is registered.
        String packageName = "";
        try {
            Context ctx = getAppContext();
            if(ctx != null){
                packageName = ctx.getPackageName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Utils.myLog("包名：" + packageName);
        return packageName;
    }

    /**
     * Sends one file-map entry named file through MyHttpUtils, then strips every space from the
     * response text.
     */
    public static String uploadFile(String url, String file) {
        Map<String, String> fileMap = new HashMap<String, String>();
        fileMap.put("file", file);
        return MyHttpUtils.sendPost(url, null, null, fileMap, "UTF-8", "UTF-8").replaceAll(" ", "");
    }

    public static String getLocalValue(final String key, final String defaultValue) {
        return Utils.getLocalValue(key, defaultValue);
    }

    public static void saveLocalValue(final String key, final String value) {
        Utils.saveLocalValue(key, value);
    }

    public static int getSdkVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }

    /**
     * Every static entry point goes through this. Callers null-check the result and skip their
     * work when it is null.
     */
    public static AppActivity getAppInst() {
        return (AppActivity) MyGlobalObject.getActivity();
    }

    /**
     * 获取应用上下文
     */
    public static Context getAppContext() {
        // Application context of the registered activity, or null when there is none.
        try {
            AppActivity app = getAppInst();
            if(app != null){
                return app.getApplicationContext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getPid() {
        Log.d(TAG, "getPid");
        int pid = SDKApi.getInstance().getConfiguration().getPid();
        return Integer.toString(pid);
    }

    public static String getAppId() {
        Log.d(TAG, "getAppId");
        return SDKApi.getInstance().getConfiguration().getAppId();
    }

    private boolean isEurope() {
        String pid = getPid().equals("21321002") ? "EC" : "Asia";
        return pid.equals("EC");
    }

    /**
     * 获取请求进行绑定的通道列表
     */
    private static String[]  getUserTypeList(String userInfo){
        // Returns null when openInfo is not JSON or lacks usertypelist. Example: a,b splits to [a,
        // b]; an empty value gives a one-element array holding an empty string.
        String[] userTypeList = null;
        try {
            JSONObject object = new JSONObject(userInfo);
            String userList = object.getString(USER_TYPE_LIST);
            userTypeList = userList.split(",");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userTypeList;
    }

    /**
     * Registers one handler for both login and account-binding results. loginResult.isBinding()
     * picks the script event: true sends BindAccountResult; false sends LoginResult and also an
     * android_oversea_sdklogin_succ_sure stage. Any success first turns JS error reporting back on
     * and pushes the user id to the trackers.
     */
    private void setLoginCallback() {
        SDKApi.getInstance().setLoginCallback(new SDKLoginCallback() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                resetReportJsErrorData();
                String platformName = "";
                switch (loginResult.getConstants()) {
                    case GOOGLE:
                        platformName = "Google";
                        break;
                    case Facebook:
                        platformName = "Facebook";
                        break;
                    case Guest:
                        platformName = "游客";
                        break;
                    default:
                        platformName = "未知";
                        break;
                }
                boolean isLoginSuccess = loginResult.isBinding();
                UserInfo userInfo = loginResult.getUserInfo();
                String userId = userInfo.getUserId();
                String sessioinId = userInfo.getSession();
                // Runs before the payload is built, so data.userId below reads the new mUserId.
                updateSdkUserId(userId);
                // Any non-zero getIsNewUser value becomes 1.
                String isNewUser = userInfo.getIsNewUser() != 0 ? "1" : "0";
                String user = userInfo.getOpenInfo();
                String[] typeList  = getUserTypeList(user);
                String facebookName = "";
                String googleName = "";
                String amazonName = "";
                String huaweiName = "";
                String twitterName = "";
                try {
                    // binduserlist is a JSON array stored as a string; the literal text null, or
                    // an empty value, means no bound accounts. Each item gives usertype and
                    // nickname. Single quotes are removed from nicknames, a later item of the same
                    // type overwrites an earlier name, and a malformed item is skipped without
                    // affecting the rest. Unknown types are ignored.
                    JSONObject object = new JSONObject(user);
                    String bindUserList = object.getString("binduserlist");
                    Log.d(TAG, "bindUserList:" + bindUserList);
                    if(bindUserList != null && !bindUserList.equals("null") && !bindUserList.equals("")){
                        JSONArray userObject = new JSONArray(bindUserList);
                        for (int i = 0; i < userObject.length(); ++i) {
                            String jsonItem = userObject.getString(i);
                            try {
                                JSONObject json = new JSONObject(jsonItem);
                                String type = json.getString("usertype");
                                String name = json.getString("nickname").replaceAll("'", "");
                                if (PlatformConstants.Facebook.getUserType().equals(type)) {
                                    facebookName = name;
                                } else if (PlatformConstants.GOOGLE.getUserType().equals(type)) {
                                    googleName = name;
                                } else if (PlatformConstants.Twitter.getUserType().equals(type)) {
                                    twitterName = name;
                                } else if (PlatformConstants.Amazon.getUserType().equals(type)) {
                                    amazonName = name;
                                } else if (PlatformConstants.Huawei.getUserType().equals(type)) {
                                    huaweiName = name;
                                }
                            }catch (JSONException e){
                                e.printStackTrace();
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                boolean isBindGoogle = false;
                boolean isBindFacebook = false;
                boolean isBindAmazon = false;
                boolean isBindHuawei = false;
                // typeList is null when the usertypelist key is missing from the openInfo JSON;
                // then every isBind flag stays false. Twitter sets no flag here and is reported
                // only through twitterName.
                if (typeList != null) {
                    for (String entry : typeList) {
                        if (PlatformConstants.Facebook.getUserType().equals(entry)) {
                            isBindFacebook = true;
                        } else if (PlatformConstants.GOOGLE.getUserType().equals(entry)) {
                            isBindGoogle = true;
                        } else if (PlatformConstants.Twitter.getUserType().equals(entry)) {
                        } else if (PlatformConstants.Amazon.getUserType().equals(entry)) {
                            isBindAmazon = true;
                        } else if (PlatformConstants.Huawei.getUserType().equals(entry)) {
                            isBindHuawei = true;
                        }
                    }
                }


                // Names default to empty strings and flags to false, so unbound platforms appear
                // with those values.
                JSONObject data = new JSONObject();
                try {
                    data.put("userId", mUserId);
                    data.put("success", true);
                    data.put("session", sessioinId);
                    data.put("isBindGoogle", isBindGoogle);
                    data.put("isBindFacebook", isBindFacebook);
                    data.put("isBindAmazon", isBindAmazon);
                    data.put("isBindHuawei", isBindHuawei);
                    data.put("loginType", platformName);
                    data.put("facebookName", facebookName);
                    data.put("googleName", googleName);
                    data.put("amazonName", amazonName);
                    data.put("huaweiName", huaweiName);
                    data.put("twitterName", twitterName);
                    data.put("isNewUser", isNewUser);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (!isLoginSuccess) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("stagename", "android_oversea_sdklogin_succ_sure");
                        shushuTrack("app_launch", jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                try{
                    // Escaped because nicknames and the session are free text placed inside the
                    // single-quoted literal.
                    String jsonData = isLoginSuccess ? String.format("gm.event.global.emit('NativeCallJavaScript', 'BindAccountResult','%s')", escapeJsString(data.toString())) : String.format("gm.event.global.emit('NativeCallJavaScript', 'LoginResult','%s')", escapeJsString(data.toString()));
                    evalStringToJs(jsonData);
                }catch(Exception e){
                    e.printStackTrace();
                    trackStage("except_login_sdk_succ_calback");
                }
            }

            @Override
            public void onError(LoginError loginError) {
                String errorCode = loginError.getErrorCode();
                String tipMessage = loginError.getTipMessage();
                String devCode = loginError.getDevCode();
                String errorMessage = loginError.getErrorMessage();

                JSONObject data = new JSONObject();
                boolean isLoginSuccess = !(loginError instanceof BindingError);
                try {
                    data.put("resultCode", errorCode);
                    data.put("resultMsg", errorMessage);
                    data.put("success", false);
                    String jsonData = String.format("gm.event.global.emit('NativeCallJavaScript', '%s','%s')",
                            isLoginSuccess ? "LoginResult" : "BindAccountResult", escapeJsString(data.toString()));
                    evalStringToJs(jsonData);
                } catch (JSONException e) {
                    e.printStackTrace();
                    trackStage("except_login_sdk_error_calback");
                }
            }

            @Override
            public void onLogout() {

            }
        });
    }

    /**
     * Both outcomes emit RechargeResult carrying only the success flag, and no error details are
     * forwarded. The JSON holds a single boolean, so it is inserted without escapeJsString.
     */
    private void setPayCallback(){
        /*
         * 添加充值回调
         */
        SDKApi.getInstance().setPayCallback(new SDKPayCallback() {

            @Override
            public void onSuccess(PayResult payResult) {
                /*
                 * 充值成功
                 */
                JSONObject data = new JSONObject();
                try
				{
                    data.put("success", true);
					Log.d(TAG, "RechargeResult:" + data.toString());
					String jsonData = String.format("gm.event.global.emit('NativeCallJavaScript', 'RechargeResult','%s')", data.toString());
					evalStringToJs(jsonData);
                } catch (JSONException e) {
                    e.printStackTrace();
					trackStage("except_pay_succ_callback");
                }
            }

            @Override
            public void onError(PayError payError) {
                //充值失败
                JSONObject data = new JSONObject();
                try
				{
                    data.put("success", false);
					Log.d(TAG, "RechargeResult:" + data.toString());
					String jsonData = String.format("gm.event.global.emit('NativeCallJavaScript', 'RechargeResult','%s')", data.toString());
					evalStringToJs(jsonData);
                } catch (JSONException e) {
                    e.printStackTrace();
					trackStage("except_recharge_fail_callback");
                }
            }
        });
    }

    /**
     * 添加推送接收回调
     */
    private void setPushListenner(){
        // The push token, received messages and deletions are only logged; nothing reaches script.
        SDKApi.getInstance().setPushListener( new FirebaseExt.FirebaseListener() {
            /**
             * 获取到token
             * @param token
             */
            @Override
            public void onComplete(String token) {
                Log.d(TAG, "setPushListener onComplete :" + token);
            }

            /**
             * 收到推送消息回调
             * @param remoteMessage
             */
            @Override
            public void onMessageReceived(RemoteMessage remoteMessage) {
                Log.d(TAG, "setPushListener onMessageReceived");
            }

            /**
             * 消息被删除时回调
             */
            @Override
            public void onDeletedMessages() {
                Log.d(TAG, "setPushListener onDeletedMessages");
            }
        });
    }

    /**
     * Registers uniqueId as the login UUID plus an underscore and the current milliseconds, as in
     * uuid_millis, so the value differs on each process start. It is registered as a super
     * property for the ThinkingDataTrack events that follow.
     */
    private void setShushuUniqueId() {
        try{
            String uuid = getUUID();
            uuid = uuid + "_" + Long.toString(System.currentTimeMillis());
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("uniqueId", uuid);
                shushuRegisterSuperProperties(jsonObject.toString());
                shushuTrackAppStartEventStage("AppActivity_setShushuUniqueId");
            } catch (JSONException e) {
                e.printStackTrace();
                String stackTrace = Utils.getExceptionStackTrace(e);
                shushuTrackExceptionStack("AppActivity_setShushuUniqueId_shushuRegisterSuperProperties_error", stackTrace);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            String stackTrace = Utils.getExceptionStackTrace(ex);
            shushuTrackExceptionStack("AppActivity_setShushuUniqueId_error", stackTrace);
        }
    }

    /**
     * Share outcomes are only logged.
     */
    private void setShareCallback(){
        SDKShareApi.getInstance().setShareCallback(new ShareCallback() {
            @Override
            public void onSuccess() {
                // 分享成功
                Log.i(TAG, "ShareCallback onSuccess:分享成功");
            }

            @Override
            public void onFailed(String msg) {
                // 分享失败
                Log.w(TAG, "ShareCallback 分享失败 onFailed:" + msg);
            }

            @Override
            public void onCancel() {
                Log.i(TAG, "ShareCallback 取消分享 onCancel");
            }
        });
    }

    /**
     * Called from script. Initialises BattleAudioManager only when an application context exists,
     * and records the stage or the init exception only when an activity is registered.
     */
    public static void initBattleAudio(){
        AppActivity app = getAppInst();
        try{
            Context context = getAppContext();
            if(context != null){
                BattleAudioManager.getInst().init(context);
            }
            if(app != null){
                app.shushuTrackAppStartEventStage("AppActivity_BattleAudioManager_init_end");
            }

        } catch(Exception ex){
            String stackTrace = Utils.getExceptionStackTrace(ex);
            Log.d(TAG, "BattleAudioManager init error:" + stackTrace);
            if(app != null){
                app.shushuTrackExceptionStack("BattleAudioManager_init", stackTrace);
            }
        }
    }

    /**
     * 设置sdk回调
     */
    private void setSdkCallback() {
        // Called once per process from initSdkCallback.
        setLoginCallback();
        setPayCallback();
        setShareCallback();
        setPushListenner();
    }

    public static void openPushUI() {
        // Runs NotificationsUtils.openPush on the UI thread; does nothing without an activity.
        AppActivity app = getAppInst();
        if (app == null) {
            return;
        }
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NotificationsUtils.openPush(app);
            }
        });
    }

    /**
     * 获取android版本
     */
    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * 获取手机型号
     */
    public static String getDeviceModel() {
        return android.os.Build.MODEL;
    }

    /**
     * 获取网络状态
     */
    public static String getNetworkStateName() {
        // Empty string when no activity is registered; otherwise NetworkUtil's mode name.
        AppActivity app = getAppInst();
        if (app == null) {
            return "";
        }
        return NetworkUtil.getNetMode(app);
    }

    /**
     * 获取uuid
     */
    public static String getUUID() {
        return SDKLoginApi.getInstance().getUuid();
    }

    /**
     * 获取 Android ID, 当前固定返回空串
     */
    public static String getAndroidId() {
        return "";
    }

    public static String getOpSys() {
        return "Android";
    }

    public static String getDeviceType() {
        return "Mobile";
    }

    /**
     * Instance variant used during onCreate; returns an empty string if the package lookup fails.
     * getVersionName is the static variant that script reaches through getAppInst().
     */
    public String getAppVersionName() {
        String versionName = "";
        try {
            PackageManager pm = this.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(this.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String getBcSdkVersion(){
        return AppParameter.getVersion();
    }

    /**
     * 获取当前游戏版本name
     */
    public static synchronized String getVersionName() {
        // Empty when no activity is registered or the lookup fails.
        Log.d(TAG, "getVersionName()");
        PackageInfo packageInfo;
        String versionName = "";
        try {
            AppActivity app = getAppInst();
            if(app != null){
                packageInfo = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
                versionName = packageInfo.versionName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取 versionCode
     */
    public static synchronized int getVersionCode() {
        // Falls back to 1, not 0, when no activity is registered or the lookup fails.
        // addBuylyParams sends whatever this returns.
        Log.d(TAG, "getVersionCode()");
        PackageInfo packageInfo;
        int versionCode = 1;
        try {
            AppActivity app = getAppInst();
            if(app != null){
                packageInfo = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
                versionCode = packageInfo.versionCode;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取应用名
     */
    public static synchronized String getAppName() {
        // Reads the label resource id from the package's ApplicationInfo. An app whose label is a
        // literal string has labelRes 0, so getString throws and the result stays empty.
        Log.d(TAG, "getAppName()");
        AppActivity app = getAppInst();
        if(app == null){
            return "";
        }
        PackageInfo packageInfo;
        String appName = "";
        try {
            packageInfo = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            int labelRid = packageInfo.applicationInfo.labelRes;
            appName = app.getResources().getString(labelRid);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * 获取系统语言
     */
    public static String getLanguage() {
        // Builds language-country from the first system locale, taken from LocaleList on API 24
        // and later and from the default Locale before that. Example: English in the US gives
        // en-US; a locale with no country gives en- with a trailing dash.
        Log.d(TAG, "getLanguage()");
        Locale sysLocale;
        if(android.os.Build.VERSION.SDK_INT >= 24){
            sysLocale = LocaleList.getDefault().get(0);
        }
        else{
            sysLocale = Locale.getDefault();
        }
        String lgc = sysLocale.getLanguage();
        String lcc = sysLocale.getCountry();
        String tlc = lgc + "-" + lcc;
        Log.d(TAG, tlc);
        return tlc;
    }

    // 获取 meta-data 值
    public static String getMetaDataByKey(String key) {
        // Empty when no activity is registered. A key absent from the manifest meta-data yields
        // null from Bundle.getString.
        String value = "";
        AppActivity app = getAppInst();
        if (app == null) {
            return value;
        }
        try {
            PackageManager packageManager = app.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            value = applicationInfo.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Counts process launches up to a cap of 10 and registers the count as a super property.
     * Example: stored 3 becomes 4 and is saved; stored 10 gives 11, which is clamped to 10 and not
     * written again. A non-numeric stored value throws NumberFormatException, which is tracked as
     * setAppLaunchTimes_error, and nothing is registered.
     */
    private void setAppLaunchTimes() {
        try{
            String times = Utils.getLocalValue("appLaunchTimes", "0");
            int newTimes = Integer.parseInt(times) + 1;
            if(newTimes > 10){
                newTimes = 10;
            } else {
                Utils.saveLocalValue("appLaunchTimes", newTimes + "");
            }
            Log.d(TAG, "启动次数：" + newTimes);

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("appLaunchTimes", newTimes);
                shushuRegisterSuperProperties(jsonObject.toString());
                shushuTrackAppStartEventStage("setAppLaunchTimes");
            } catch (JSONException e) {
                e.printStackTrace();
                String stackTrace = Utils.getExceptionStackTrace(e);
                shushuTrackExceptionStack("setAppLaunchTimes_shushuRegisterSuperProperties_error", stackTrace);
            }
        }catch (Exception ex) {
            ex.printStackTrace();
            String stackTrace = Utils.getExceptionStackTrace(ex);
            shushuTrackExceptionStack("setAppLaunchTimes_error", stackTrace);
        }
    }

    /**
     * 通知权限是否已开启
     */
    public static boolean askNotificationPermission(){
        // Only reports whether notifications are enabled; it requests nothing. Returns false when
        // no activity is registered.
        AppActivity app = getAppInst();
        if (app == null) {
            return false;
        }
        boolean enable = NotificationsUtils.isNotificationEnabled(app);
        return enable;
    }

    /**
     * 跳转应用市场
     * @param url 跳转地址
     * @return "0" 成功, "2" 没有可处理的应用
     */
    public static String jumpToMarket(final String url){
        // Opens url with ACTION_VIEW in whichever app resolves it. Returns 0 after starting that
        // app and 2 when resolveActivity finds no handler.
        String jumpState = "0";
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        AppActivity app = getAppInst();
        if (intent.resolveActivity(app.getPackageManager()) != null) {
            app.startActivity(intent);
        } else {
            jumpState = "2";
        }
        return jumpState;
    }

    // --------------------------------供js调用的一些工具函数

    /**
     * 判断方法是否静态方法
     * @param fullName 全类名
     * @param methodName 方法名
     */
    public static boolean isStaticMethodExsit(String fullName, String methodName){
        // getMethod with no parameter types finds only public methods that take no arguments,
        // inherited ones included. Example: com.cocos.game.AppActivity with getPid is true.
        // showToast is false because it takes parameters, and a public non-static no-arg method is
        // false as well. A class or method that cannot be found also yields false and logs a
        // warning.
        boolean isStatic = false;
        try {
            Class c = Class.forName(fullName);
            Method method = c.getMethod(methodName);
            int mod = method.getModifiers();

            isStatic = Modifier.isStatic(mod);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        if(!isStatic){
            Utils.myLog("静态方法是否存在isStaticMethodExsit className:" + fullName + " method name:" + methodName + "不存在，请不要调用");
        }
        return isStatic;
    }

    /**
     * Reads an asset line by line and joins the lines without separators. It then removes every
     * space, including spaces inside string values, so {"a": "b c"} becomes {"a":"bc"}. Returns
     * empty when no activity is registered or the asset cannot be opened.
     */
    public static String getFileJsonStr(String fileName) {
        AppActivity app = getAppInst();
        if (app != null) {
            try {
                StringBuilder stringBuilder = new StringBuilder();
                Context context = getAppContext();
                if(context != null){
                    AssetManager assetManager = context.getResources().getAssets();
                    InputStreamReader inputStreamReader = new InputStreamReader(assetManager.open(fileName));  //获取路径上的文件
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                    String line = "";
                    while ((line = bufferedReader.readLine()) != null) {
                        stringBuilder.append(line);//留存上一步内容，并且将下一步内容录入
                    }
                    return stringBuilder.toString().replaceAll(" ", "");//返回全局内容，并且清除掉空格
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 设置游戏是否初始完毕
     */
    public static void setGameInit(){
        // Marks the script layer ready; onCreate clears the flag on every creation.
        AppConfig.GAME_INIT = true;
        Utils.myLog("游戏层初始完毕");
    }

    /**
     * 设置游戏版本
     */
    public static void setGameVersion(String gameVersionParam) {
        // Stores the version. When an application context exists and the value is non-empty, it is
        // also recorded as GameVersion for crash reports.
        Utils.myLog("游戏版本：" + gameVersionParam);
        gameVersion = gameVersionParam;
        Context context = getAppContext();
        if(context != null){
            if(gameVersion != null && !gameVersion.equals("")){
                try {
                    //Bugly 统计当前游戏版本号
                    BuglyHelper.putUserData(context, "GameVersion", gameVersion);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * 重启应用
     */
    public static void restartApplication() {
        // ProcessPhoenix.triggerRebirth starts a fresh process, so static state such as inited and
        // mUserId starts over.
        AppActivity app = getAppInst();
        if (app == null) {
            Log.d(TAG, "重启Activity失败");
            return;
        }
        Context context = getAppContext();
        if(context != null){
            ProcessPhoenix.triggerRebirth(context);
        }
    }

    /**
     * 结束应用
     */
    public static void finishApp() {
        // System.exit(0) follows finish() directly and ends the process at once.
        AppActivity app = getAppInst();
        if (app != null) {
            app.finish();
            System.exit(0);
        }
    }

    /**
     * 安装apk
     */
    public static String installApk(final String apkPath) {
        // Return codes: 2 when the file does not exist, 0 once the installer activity is started,
        // and 3 on any exception, a null activity included. From Android N a FileProvider content
        // URI is used, whose authority is the package name plus .fileprovider and must match the
        // provider declared for the app. Earlier versions use a plain file URI.
        String installState = "";
        try {
            AppActivity app = getAppInst();
            File file = new File(apkPath);
            if (!file.exists()) {
                installState = "2";//文件不存在
                return installState;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uriForFile;
            // 7.0以上版本的适配
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Log.d(TAG, "版本大于 N，开始使用 fileProvider 进行安装");
                String packageName = app.getApplicationContext().getPackageName();
                uriForFile = FileProvider.getUriForFile(
                        app,
                        packageName + ".fileprovider",
                        file
                );
                // Read access is granted to this app's own package, in addition to
                // FLAG_GRANT_READ_URI_PERMISSION on the intent.
                app.grantUriPermission(
                        app.getApplicationContext().getPackageName(),
                        uriForFile,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                );
            } else {
                Log.d(TAG, "版本小于 N， 进行安装");
                uriForFile = Uri.fromFile(file);
            }
            intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
            app.startActivity(intent);
            installState = "0";
        } catch (Exception e) {
            e.printStackTrace();
            installState = "3";
        }
        return installState;
    }

    public static void isSupportInstallApk(){
    }

    // --------------------------------------供js调用的聊天相关接口-------------get-----------//
    public static void showRPA(final String entryID, final String welcomeTip){
        // Opens AIHelper.showRPA on the UI thread with the given entry id and welcome text; does
        // nothing without an activity.
        Utils.myLog("showRPA--entryID:" + entryID + ",welcomeTip:" + welcomeTip);
        AppActivity app = getAppInst();
        if (app == null) {
            return;
        }
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AIHelper.showRPA(entryID, welcomeTip);
            }
        });
    }

    // -----------------------------------------Q1sdk上报-----------------
    public static void trackUserLogin(final String data) {
        // The track* methods here pass script data straight to Q1DataTrack without reading it.
        Q1DataTrack.userLogin(data);
    }

    public static void trackCreateRole(final String data) {
        Q1DataTrack.createRole(data);

    }

    public static void trackRoleLogin(final String data) {
        Q1DataTrack.roleLogin(data);
    }

    public static void trackLevelUp(final String data) {
        Q1DataTrack.levelUp(data);
    }

    public static void trackUserEvent(final String data) {
        Q1DataTrack.userEvent(data);
    }

    public static void trackSdkLogin(final String data) {
        Q1DataTrack.sdkLogin(data);
    }

    public static void trackSelectServer(final String data) {
        Q1DataTrack.selectServer(data);
    }

    public static void trackStartEvent(final String data) {
        Q1DataTrack.startEvent(data);
    }

    public static void trackUpdateBegin() {
        Log.d(TAG, "trackUpdateBegin");
        Q1DataTrack.updateBegin();
    }

    public static void trackUpdateEnd() {
        Log.d(TAG, "trackUpdateEnd");
        Q1DataTrack.updateEnd();
    }

    public static void trackUpdateError(final String msg) {
        Log.d(TAG, "trackUpdateError");
        Q1DataTrack.updateError(msg);
    }

    /**
    * -----------------------以下是thinkingData上报调用---------------------
    */

    public static void shushuCreateRole(final String jsonStr) {
        // The shushu* methods below forward to ThinkingDataTrack and pass their arguments through
        // without reading them.
        ThinkingDataTrack.createRole(jsonStr);
    }

    public static void shushuClearSuperProperties() {
        ThinkingDataTrack.clearSuperProperties();
    }

    public static void shushuCreateRoleWithTaAccountId(final String jsonStr) {
        ThinkingDataTrack.createRoleWithTaAccountId(jsonStr);
    }

    /**
     * Timer variant. It adds 2 ms to the shared curDelayMs and starts a new Timer per call, which
     * cancels itself after sending. Example: a first call waits 2 ms, but if shushuDelayTrack ran
     * once before, it waits 7 ms. A scheduling exception is sent as shushuDelayTrack_java_error
     * with the stack cut to 1000 characters.
     */
    public static void shushuDelayTrack2(final String eventName, final String jsonStr) {
        AppActivity appActivity = getAppInst();
        if(appActivity == null){
            return;
        }
        try{
            appActivity.curDelayMs += 2;
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    ThinkingDataTrack.track(eventName, jsonStr);
                    timer.cancel();
                }
            }, appActivity.curDelayMs);
        } catch (Exception ex) {
            try{
                String stackTrace = Utils.getExceptionStackTrace(ex);
                stackTrace = Utils.cutString(stackTrace, 1000);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("stack", stackTrace);
                ThinkingDataTrack.track("shushuDelayTrack_java_error", jsonObject.toString());
            }catch(JSONException e){
                e.printStackTrace();
            }
        }
    }

    public static void checkShushuDelayTrack() {

    }

    /**
     * Queues the event on the activity's five-thread scheduler after the cumulative delay.
     * Example: three calls in a row wait 5, 10 and 15 ms. Events are dropped silently when no
     * activity is registered. An exception inside the send is printed on the scheduler thread.
     */
    public static void shushuDelayTrack(final String eventName, final String param){
        AppActivity appActivity = getAppInst();
        if(appActivity == null){
            return;
        }
        try{
            appActivity.curDelayMs += 5;
            appActivity.scheduler.schedule(() -> {
                try{
                    ThinkingDataTrack.track(eventName, param);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }, appActivity.curDelayMs, TimeUnit.MILLISECONDS);
        } catch (Exception ex) {
            try{
                String stackTrace = Utils.getExceptionStackTrace(ex);
                stackTrace = Utils.cutString(stackTrace, 1000);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("stack", stackTrace);
                ThinkingDataTrack.track("shushuDelayTrack_java_error", jsonObject.toString());
            }catch(JSONException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends an immediate java_error event with the function name and the stack cut to 1000
     * characters by Utils.cutString.
     */
    private void shushuTrackExceptionStack(String functionName, String stackTrace) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("function_name", functionName);
            stackTrace = Utils.cutString(stackTrace, 1000);
            jsonObject.put("stack", stackTrace);
            shushuTrack("java_error", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void shushuLevelUp(final int level) {
        ThinkingDataTrack.levelUp(level);
    }

    public static void shushuUpdateName(final String jsonStr) {
        ThinkingDataTrack.updateName(jsonStr);
    }

    public static void shushuProfileIncrement(final String jsonStr, final String value){
        ThinkingDataTrack.profileIncrement(jsonStr, value);
    }

    /**
     * Sends immediately, unlike shushuDelayTrack; used for launch and error events.
     */
    public static void shushuTrack(final String eventName, final String jsonStr) {
        ThinkingDataTrack.track(eventName, jsonStr);
    }

    public static void shushuProfileSetBoolean(final String jsonStr, boolean value) {
        ThinkingDataTrack.profileSetBoolean(jsonStr, value);
    }

    public static void shushuProfileSetDouble(final String jsonStr, final String value) {
        ThinkingDataTrack.profileSetDouble(jsonStr, value);
    }

    public static void shushuProfileSetLong(final String jsonStr, final String value) {
        ThinkingDataTrack.profileSetLong(jsonStr, value);
    }

    public static void shushuProfileSetOnceBoolean(final String jsonStr, final boolean value) {
        ThinkingDataTrack.profileSetOnceBoolean(jsonStr, value);
    }

    public static void shushuProfileSetOnceDouble(final String jsonStr, final String value) {
        ThinkingDataTrack.profileSetOnceDouble(jsonStr, value);
    }

    public static void shushuProfileSetOnceLong(final String jsonStr, final String value) {
        ThinkingDataTrack.profileSetOnceLong(jsonStr, value);
    }

    public static void shushuProfileSetOnceString(final String jsonStr, final String value) {
        ThinkingDataTrack.profileSetOnceString(jsonStr, value);
    }

    public static void shushuProfileSetString(final String jsonStr, final String value) {
        ThinkingDataTrack.profileSetString(jsonStr, value);
    }

    public static void shushuProfileSet(final String jsonStr) {
        ThinkingDataTrack.profileSet(jsonStr);
    }

    public static void shushupProfileSetOnce(final String jsonStr) {
        ThinkingDataTrack.profileSetOnce(jsonStr);
    }

    /**
     * Used during start-up for bNewInstall, uniqueId and appLaunchTimes.
     */
    public static void shushuRegisterSuperProperties(final String jsonStr) {
        ThinkingDataTrack.registerSuperProperties(jsonStr);
    }

    public static void shushuRoleLogin(final String jsonStr) {
        ThinkingDataTrack.roleLogin(jsonStr);
    }

    public static void shushuRoleLoginWithTaAccountId(final String jsonStr) {
        ThinkingDataTrack.roleLoginWithTaAccountId(jsonStr);

    }

    public static void shushuUpdateTotalRevenue(final String jsonStr) {
        ThinkingDataTrack.updateTotalRevenue(jsonStr);
    }

    public static void shushuVipLevelUp(final int vipLevel) {
        ThinkingDataTrack.vipLevelUp(vipLevel);
    }

    //-----------------------------------------AdvertiseTrack 上报-----------------------
    public static void advertiseEventTrack(final String eventMsg){
        // Passes the script message to AdvertiseTrack unchanged.
        AdvertiseTrack.advertiseEventTrack(eventMsg);
    }

    public static void advertisePayTrack(final String payMsg){
        AdvertiseTrack.advertisePayTrack(payMsg);
    }

    //-----------------------------------------AdjustDataTrack 上报-----------------------
    public static void adjustTrackEvent(final String eventName){
        // Passes event names and data to AdjustDataTrack unchanged.
        AdjustDataTrack.trackEvent(eventName);
    }

    public static void adjustTrackEventData(final String eventName, final String param){
        AdjustDataTrack.trackEventJsonData(eventName, param);
    }

    /**
     * Uploads with the quality fixed at 100. Both outcomes emit UploadImageResult: success true
     * with imageUrl and imageId, or success false with msg. upLoadImageEx takes the quality from
     * the caller, and upLoadImageEx2 also passes isLatest.
     */
    public static void upLoadImage(final String appId, final String pid, final String serverId, final String actorId,
                                   final String actorName, final String path) {
        Log.d(TAG, String.format("上传图片,appID:%s,pid:%s," +
                "serverID:%s,actorID:%s,actorName:%s,imageId:%s", appId, pid, serverId, actorId, actorName,path));
        SDKApi.getInstance().uploadImage(appId, pid, serverId, actorId, actorName, 100, path, new IQ1Callback<ImageUploadResult>() {
            @Override
            public void onSuccess(ImageUploadResult result) {
                JSONObject data = new JSONObject();
                try {
                    data.put("imageUrl", result.getUrl());
                    data.put("imageId", result.getId());
                    data.put("success", true);
                    String jsonData = String.format("gm.event.global.emit('NativeCallJavaScript', 'UploadImageResult','%s')", escapeJsString(data.toString()));
                    evalStringToJs(jsonData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                JSONObject data = new JSONObject();
                try {
                    data.put("msg", errMsg);
                    data.put("success", false);
                    String jsonData = String.format("gm.event.global.emit('NativeCallJavaScript', 'UploadImageResult', '%s')", escapeJsString(data.toString()));
                    evalStringToJs(jsonData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same result handling as upLoadImage, with the caller's quality passed after actorName.
     */
    public static void upLoadImageEx(final String appId, final String pid, final String serverId, final String actorId,
                                   final String actorName, final String path, final int quality) {
        Log.d(TAG, String.format("2上传图片,appID:%s,pid:%s," +
                "serverID:%s,actorID:%s,actorName:%s,imageId:%s", appId, pid, serverId, actorId, actorName,path));
        SDKApi.getInstance().uploadImage(appId, pid, serverId, actorId, actorName, quality, path, new IQ1Callback<ImageUploadResult>() {
            @Override
            public void onSuccess(ImageUploadResult result) {
                JSONObject data = new JSONObject();
                try {
                    data.put("imageUrl", result.getUrl());
                    data.put("imageId", result.getId());
                    data.put("success", true);
                    String jsonData = String.format("gm.event.global.emit('NativeCallJavaScript', 'UploadImageResult','%s')", escapeJsString(data.toString()));
                    evalStringToJs(jsonData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                JSONObject data = new JSONObject();
                try {
                    data.put("msg", errMsg);
                    data.put("success", false);
                    String jsonData = String.format("gm.event.global.emit('NativeCallJavaScript', 'UploadImageResult', '%s')", escapeJsString(data.toString()));
                    evalStringToJs(jsonData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Takes quality before path, unlike upLoadImageEx, and forwards isLatest to the SDK; the
     * results are the same UploadImageResult payloads.
     */
    public static void upLoadImageEx2(final String appId, final String pid, final String serverId, final String actorId,
                                     final String actorName, final int quality, final String path, final boolean isLatest) {
        Log.d(TAG, String.format("3上传图片,appID:%s,pid:%s," +
                "serverID:%s,actorID:%s,actorName:%s,imageId:%s", appId, pid, serverId, actorId, actorName,path));
        SDKApi.getInstance().uploadImage(appId, pid, serverId, actorId, actorName, quality, path, isLatest, new IQ1Callback<ImageUploadResult>() {
            @Override
            public void onSuccess(ImageUploadResult result) {
                JSONObject data = new JSONObject();
                try {
                    data.put("imageUrl", result.getUrl());
                    data.put("imageId", result.getId());
                    data.put("success", true);
                    String jsonData = String.format("gm.event.global.emit('NativeCallJavaScript', 'UploadImageResult','%s')", escapeJsString(data.toString()));
                    evalStringToJs(jsonData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                JSONObject data = new JSONObject();
                try {
                    data.put("msg", errMsg);
                    data.put("success", false);
                    String jsonData = String.format("gm.event.global.emit('NativeCallJavaScript', 'UploadImageResult', '%s')", escapeJsString(data.toString()));
                    evalStringToJs(jsonData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //检测图片审核状态接口
    public static void getImageReviewStatus(final String imageId){
        // Emits GetImageReviewStatusResult with imgStatus as the raw integer from the SDK, plus
        // imageUrl and imageId. On error it emits success false and msg.
        SDKApi.getInstance().getImageReviewStatus(imageId, new IQ1Callback<ImageStatusResult>() {
            @Override
            public void onSuccess(ImageStatusResult result) {
                int status = result.getStatus();
                String imageUrl = result.getUrl();
                String imgId = result.getImageId();
                JSONObject data = new JSONObject();
                try {
                    data.put("success", true);
                    data.put("imageUrl", imageUrl);
                    data.put("imageId", imgId);
                    data.put("imgStatus", status);
                    String jsonData = String.format("gm.event.global.emit('NativeCallJavaScript', 'GetImageReviewStatusResult', '%s')", escapeJsString(data.toString()));
                    evalStringToJs(jsonData);
                } catch (JSONException e) {
                    Log.d(TAG, "getImageReviewStatus onSuccess json error");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                JSONObject data = new JSONObject();
                try {
                    data.put("success", false);
                    data.put("msg", errMsg);
                    String jsonData = String.format("gm.event.global.emit('NativeCallJavaScript', 'GetImageReviewStatusResult', '%s')", escapeJsString(data.toString()));
                    evalStringToJs(jsonData);
                } catch (JSONException e) {
                    Log.d(TAG, "getImageReviewStatus onError json error");
                    e.printStackTrace();
                }
            }
        });
    }

    //当前设备是否支持 GMS, 当前固定返回 false
    public static boolean isGooglePlayServicesAvailable(){
        return false;
    }

    //当前应用是否为可调试包
    public static boolean isDebugMode() {
        // Tests FLAG_DEBUGGABLE on the app's ApplicationInfo; returns false without an activity.
        boolean isDebug = false;
        try {
            AppActivity app = getAppInst();
            if (app == null) {
                return false;
            }
            if ((app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                isDebug = true;
            }
        } catch (Exception e) {
        }
        return isDebug;
    }

    public static void showSplash() {
        // Makes both splash views visible again on the UI thread; isSplashEnd is left unchanged.
        Utils.myLog("showSplash");
        AppActivity app = getAppInst();
        if (app == null) {
            return;
        }
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (app.imageView != null) {
                        app.imageView.setVisibility(View.VISIBLE);
                    }
                    if (app.blackBgImageView != null) {
                        app.blackBgImageView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void hideSplash() {
        // isSplashEnd is set on the calling thread before the UI-thread post, so it is already
        // true before the views are hidden. GONE takes them out of layout, and showSplash can
        // bring them back.
        Utils.myLog("hideSplash begin");
        AppActivity app = getAppInst();
        if (app == null) {
            Log.d(TAG, "AppActivity app is null");
            return;
        }
        app.isSplashEnd = true;

        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (app.imageView != null) {
                        app.imageView.setVisibility(View.GONE);
                    }
                    if (app.blackBgImageView != null) {
                        app.blackBgImageView.setVisibility(View.GONE);
                    }

                    Log.d(TAG, "hideSplash end");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public static void copyToClipboard(final String text) {
        // Runs on the UI thread; the clip label is Copied Text.
        final AppActivity activity = getAppInst();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                // Gets a handle to the clipboard service.
                ClipboardManager clipboard = (ClipboardManager)
                        activity.getSystemService(Context.CLIPBOARD_SERVICE);
// Creates a new text clip to put on the clipboard
                ClipData clip = ClipData.newPlainText("Copied Text", text);
// Set the clipboard's primary clip.
                clipboard.setPrimaryClip(clip);
            }
        });
    }

    /**
     * Shows the PlatformConstants.BC privacy policy with isExit false and reports the choice as
     * AgreementResult. PrivacyAgree gives success true and agree true; PrivacyRefuse gives success
     * true and agree false; PrivacyNoOpen gives success false and agree false.
     */
    public static void showBcPrivacy(){
        PrivacyPolicySetting setting = new PrivacyPolicySetting();
        setting.platformConstants = new PlatformConstants[]{PlatformConstants.BC};
        setting.isExit = false;
        SDKOpenCmpApi.showPrivacyPolicy(setting, new BcCmpListenter() {
            @Override
            public void onAgreePolicy(PrivacyStatus status) {
                switch(status){
                    case PrivacyAgree:
                        Log.d(TAG, "收到用户同意BC隐私协议回调");
                        packAgreementResult("AgreementResult", true, true);
                        break;
                    case PrivacyRefuse:
                        Log.d(TAG, "收到用户拒绝BC隐私协议回调");
                        packAgreementResult("AgreementResult", true, false);
                        break;
                    case PrivacyNoOpen:
                        Log.d(TAG, "收到未开启BC隐私协议回调,请检查SDK后台配置！！！");
                        packAgreementResult("AgreementResult", false, false);
                        break;
                }
            }
        });
    }

    /**
     * Same flow for the PlatformConstants.GOOGLE consent form, reported as GoogleUmpResult with
     * the same three mappings. underAgeOfConsent is false. Debug settings with the given hashed
     * device id are attached only when isOpenDebugMode is true. The ads-init and DMA callbacks are
     * only logged.
     */
    public static void showGoogleUMP(boolean isOpenDebugMode, String deviceId){
        PrivacyPolicySetting setting = new PrivacyPolicySetting();
        setting.platformConstants = new PlatformConstants[]{PlatformConstants.GOOGLE};
        setting.isExit = false;
        setting.underAgeOfConsent = false;
        if(isOpenDebugMode){
            UmpDebugSetting debugSetting = new UmpDebugSetting();
            debugSetting.testDeviceHashedId = deviceId;
            debugSetting.debugGeographyEea = 1;
            setting.umpDebugSetting = debugSetting;
        }
        SDKOpenCmpApi.showPrivacyPolicy(setting, new GoogleCmpListenter() {
            @Override
            public void onAgreePolicy(PrivacyStatus status) {
                switch(status){
                    case PrivacyAgree:
                        Log.d(TAG, "收到用户同意UMP协议回调");
                        packAgreementResult("GoogleUmpResult", true, true);
                        break;
                    case PrivacyRefuse:
                        Log.d(TAG, "收到用户拒绝UMP协议回调");
                        packAgreementResult("GoogleUmpResult", true, false);
                        break;
                    case PrivacyNoOpen:
                        Log.d(TAG, "收到未开启UMP协议回调,请检查后台配置！！！");
                        packAgreementResult("GoogleUmpResult", false, false);
                        break;
                }
            }

            @Override
            public void initializeMobileAdsSdk() {
                Log.d(TAG, "收到可以开始初始化admob的回调");
            }

            @Override
            public void sendDmaData(UmpDma dma) {
                Log.d(TAG, "收到传给adjust、firebase的回调:" + GsonUtils.toJson(dma));
            }
        });
    }

    /**
     * Emits {agree, success} under methodName. The JSON holds only two booleans, so it is inserted
     * without escapeJsString.
     */
    private static void packAgreementResult(String methodName, boolean isSucc, boolean isAgree){
        JSONObject data = new JSONObject();
        try {
            data.put("agree", isAgree);
            data.put("success", isSucc);
            String jsonData = String.format("gm.event.global.emit('NativeCallJavaScript', '%s','%s')", methodName, data.toString());
            evalStringToJs(jsonData);
        } catch (JSONException e) {
            Log.e(TAG, "隐私协议回调,isSucc,isAgree:" + isSucc + " " + isAgree);
            e.printStackTrace();
            trackStage("except_packAgreementResult_calback");
        }
    }

    /**
     * Shows the options form only when the SDK reports the privacy-settings button as enabled;
     * otherwise nothing happens.
     */
    public static void showUmpPrivacyOptionsForm(){
        boolean isVisible = SDKOpenCmpApi.isPrivacySettingsButtonEnabled();
        if(isVisible){
            SDKOpenCmpApi.showPrivacyOptionsForm();
        }
    }

    //重置隐私状态
    public static void resetPrivacyState(){
        SDKOpenCmpApi.reset();
    }

    /**
     * Throttles script error reports. The text is built as error---message:…,stack:…,location:…
     * and cut to 1000 characters. If it equals the last reported text it is skipped without being
     * counted; because the cut text is compared, errors differing only past 1000 characters count
     * as repeats. Example: errors A, A, B, C, D report A, B and C and drop D.
     */
    public static void reportJSError(String location, String message, String stack) {
        if(!reportSwitch){
            return;
        }

        String errorText = "error";
        errorText += "---" + "message:" + message;
        errorText += "," + "stack:" + stack;
        errorText += "," + "location:" + location;
        errorText = Utils.cutString(errorText, 1000);

        if(scriptErrMsg.equals(errorText)){
            return;
        }
        Log.d(TAG, "reportJSError upload successfully!");
        reportJsErrorTimes += 1;
        if(reportJsErrorTimes >= 3){
            reportSwitch = false;
        }
        scriptErrMsg = errorText;

        try{
            BuglyHelper.logE("JsError", errorText);
            // A fresh Throwable gives the crash report a stack for this Java call site; the JS
            // details travel in the JsError log line before it.
            Throwable e = new Throwable();
            BuglyHelper.reportThrowable(e);
        }catch (Exception ex){
            ex.printStackTrace();
        }

        try{
            // Each field is cut to 1000 characters separately for the JsError event.
            JSONObject jsonObject = new JSONObject();
            message = Utils.cutString(message, 1000);
            location = Utils.cutString(location, 1000);
            stack = Utils.cutString(stack, 1000);

            jsonObject.put("error_msg", message);
            jsonObject.put("error_location", location);
            jsonObject.put("error_stack", stack);
            shushuTrack("JsError", jsonObject.toString());
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Resets only when reporting has been switched off. If it is still on, the count is kept:
     * after two reports and a login, one more report switches it off.
     */
    private static void resetReportJsErrorData(){
        if(!reportSwitch){
            reportSwitch = true;
            reportJsErrorTimes = 0;
        }
    }

    private void registerDeviceInfo() {
        // Registers DeviceInfoManager's listener once per process, between two start stages.
        shushuTrackAppStartEventStage("registerDeviceInfo_begin");
        DeviceInfoManager.registerListener();
        shushuTrackAppStartEventStage("registerDeviceInfo_end");
    }

    private void testCode(){
        Log.d(TAG, "checkShushuDelayTrack静态方法是否存在" + isStaticMethodExsit("com.cocos.game.AppActivity", "checkShushuDelayTrack"));
    }

    /**
     * Acts only when the id changes. mUserId and the Q1DataTrack, ThinkingDataTrack and AIHelper
     * user ids are set even when no activity is registered. The BuglyHelper UserId needs an
     * application context and a non-empty id. Repeating a login with the same id changes nothing.
     */
    private static void updateSdkUserId(String userId){
        try{
            if(!mUserId.equals(userId)) {
                mUserId = userId;
                Q1DataTrack.setUserID(userId);
                ThinkingDataTrack.setUserID(userId);
                AIHelper.setUserID(userId);

                AppActivity app = getAppInst();
                if (app == null) {
                    return;
                }
                Context context = getAppContext();
                if(context != null){
                    if(userId != null && !userId.equals("")){
                        try {
                            //Bugly 记录用户ID
                            BuglyHelper.putUserData(context, "UserId", userId);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
