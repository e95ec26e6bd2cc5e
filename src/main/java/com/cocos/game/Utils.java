/*
 * Provides static helpers for the game activity. A Context stored by init backs the preferences,
 * memory, metadata, language and storage-path queries. evalStringToJs posts script text to the
 * Cocos game thread. init must run first: until then getLocalValue returns its default,
 * saveLocalValue does nothing, and getExternalWritablePath returns "". The memory helpers send
 * their caught exceptions through ThinkingDataTrack.track. The remaining helpers are
 * self-contained string, number, hashing and asset utilities.
 */
package com.cocos.game;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Debug;
import android.os.LocaleList;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.q1.sdk.SDKApi;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

    private static final String TAG = "AppActivity";

    /**
     * Set once by init and never cleared; getLocalValue and saveLocalValue check this flag instead
     * of mContext.
     */
    private static boolean isInited = false;
    private static Context mContext;

    private static final String MAIN_THREAD_FLAG = "main";

    /**
     * Produces two hex digits per byte. A negative byte is shifted into 0..255 (-1 becomes 255,
     * "ff"), values below 16 get a leading zero (10 gives "0a"), and the text is upper-cased with
     * the default locale.
     */
    private static String bytesToHex(byte[] hash) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < hash.length; i++) {
            int tmp = hash[i];
            if (tmp < 0)
                tmp = tmp + 256;
            if (tmp < 16)
                sb.append("0");
            sb.append(Integer.toHexString(tmp));
        }
        return sb.toString().toUpperCase(Locale.getDefault());
    }

    /**
     * Keeps the first num characters: ("abcdef", 3) gives "abc", and a string no longer than num
     * is returned unchanged.
     */
    public static String cutString(String str, int num) {
        if (str.length() > num) {
            str = str.substring(0, num);
        }
        return str;
    }

    /**
     * Runs script text in the JS engine on the game thread. Empty text, or any call made before
     * AppConfig.GAME_INIT is true, is dropped. The flag is checked again inside the runnable
     * because it can change between posting and running.
     */
    public static void evalStringToJs(final String str) {
        if (str.equals("")) {
            return;
        }
        Log.d(TAG, "evalStringToJs str:" + str);

        if (!AppConfig.GAME_INIT) {
            Log.d(TAG, "未进入游戏层，执行终止，这是正常拦截");
            return;
        }
        boolean isHasThrowEx = false;

        try {
            String customFunc = "gm.event.global.emit";
            String findStr = "(";
            String findStr2 = ")";
            String findStr3 = "{";
            String findStr4 = "}";

            // Only text that calls gm.event.global.emit is checked, and only by counts, not
            // nesting. "gm.event.global.emit('a',{x:1}" has one "(" and no ")" and is dropped,
            // while ")(" would pass.
            if (getStrCount(str, customFunc) > 0) {

                int findStrCount = getStrCount(str, findStr);
                int findStrCount2 = getStrCount(str, findStr2);

                int findStrCount3 = getStrCount(str, findStr3);
                int findStrCount4 = getStrCount(str, findStr4);

                if ((findStrCount != findStrCount2) || (findStrCount3 != findStrCount4)) {
                    isHasThrowEx = true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        if (isHasThrowEx) {
            Log.d(TAG, "字符串格式 不符合规范!!!");
            return;
        }

        Runnable runnableCode = new Runnable() {
            @Override
            public void run() {

                try {
                    if (!AppConfig.GAME_INIT) {
                        Log.d(TAG, "未进入游戏层，执行终止，这是正常拦截222222");
                        return;
                    }

                    Log.d(TAG, "222 evalStringToJs str:" + str);

                    CocosJavascriptJavaBridge.evalString(str);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        };


        CocosHelper.runOnGameThread(runnableCode);
    }

    /**
     * Cached across getAvailableMemory calls and refilled on each call; getMaxMemory uses its own
     * fresh instance instead.
     */
    static ActivityManager.MemoryInfo memoryInfo;

    /**
     * Returns available system memory in bytes, or 0 if the lookup throws, for example when init
     * has not yet set mContext. The failure message is sent as JSON through
     * ThinkingDataTrack.track.
     */
    public static long getAvailableMemory() throws JSONException {
        long avail = 0;
        try {
            ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            if (memoryInfo == null)
                memoryInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(memoryInfo);
            avail = memoryInfo.availMem;
        } catch (Exception ex) {
            JSONObject jsonObect = new JSONObject();
            jsonObect.put("javaExp", ex.getMessage());
            ThinkingDataTrack.track("", jsonObect.toString());

        }
        return avail;
    }

    /**
     * On API 24 and above, the first entry of the default LocaleList (the user's top preference)
     * is used; otherwise Locale.getDefault() is used. The result is that locale's region code,
     * which is empty when the locale has none.
     */
    public static String getCountryCode() {
        String countryCode = "";

        Locale locale;
        if (Build.VERSION.SDK_INT>=24){
            locale = LocaleList.getDefault().get(0);
        }else{
            locale = Locale.getDefault();
        }
      
        countryCode = locale.getCountry();

        Log.d(TAG, "getCountryCode:" + countryCode);

        return countryCode;
    }

    /**
     * Joins the frames' toString() texts with no separator and without the exception's type or
     * message; an exception with no frames gives "".
     */
    public static String getExceptionStackTrace(Exception ex) {
        String strStackTrace = "";
        try {
            strStackTrace = "";
            StackTraceElement[] arrStackTraceElement = ex.getStackTrace();
            int iLoop = 0;
            for (iLoop = 0; iLoop < arrStackTraceElement.length; iLoop++) {
                strStackTrace += arrStackTraceElement[iLoop].toString();
            }
        } catch (Exception ex222) {
            ex222.printStackTrace();
        }

        return strStackTrace;
    }

    //获取sdcard存储路径
    public static String getExternalWritablePath() {

        // Returns the app-specific external files directory with a trailing slash, so callers can
        // append a file name directly; returns "" before init.
        if (mContext != null) {
            String sdcard_path = mContext.getExternalFilesDir(null).getAbsolutePath();
            if (!sdcard_path.endsWith("/")) {
                sdcard_path += "/";
            }
            return sdcard_path;
        } else {
            return "";
        }
    }

    /**
     * Reads the language from the Context's current resource configuration. Any failure, including
     * a missing Context before init, yields "".
     */
    public static String getLanguage() {
        String lang = "";

        try {
            lang = mContext.getResources().getConfiguration().locale.getLanguage();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return lang;
    }

    /**
     * Reads from the private preferences file "SP", the same file saveLocalValue writes, so the
     * two names must stay in step. Before init the default is returned without touching storage.
     */
    public static String getLocalValue(String key, String defValue) {
        if (!isInited) {
            return defValue;
        }
        Log.d("MySharedPreferences", "getLocalValue key:" + key + ",defValue:" + defValue);

        String value = "";
        SharedPreferences sp = mContext.getSharedPreferences("SP", Context.MODE_PRIVATE);
        value = sp.getString(key, defValue);
        return value;
    }

    /**
     * Returns total device memory in bytes from a fresh MemoryInfo, or 0 on failure, reporting the
     * failure the same way as getAvailableMemory.
     */
    public static long getMaxMemory() throws JSONException {
        long maxMem = 0;
        try {
            ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);

            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(memInfo);
            maxMem = memInfo.totalMem;
        } catch (Exception ex) {
            JSONObject jsonObect = new JSONObject();
            jsonObect.put("javaExp", ex.getMessage());
            ThinkingDataTrack.track("", jsonObect.toString());
        }

        return maxMem;
    }

    /**
     * Hashes the UTF-8 bytes of plainText and returns 32 lower-case hex characters; bytesToHex
     * upper-cases and this method lower-cases again. If hashing throws, "" is returned.
     */
    public static String getMd5(String plainText) {
        String str = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(plainText.getBytes("utf-8"));
            byte[] digest = md.digest();
            str = bytesToHex(digest);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return str.toLowerCase(Locale.getDefault());
    }

    /**
     * Returns this process's total proportional set size, which Debug.MemoryInfo reports in
     * kilobytes, or 0 on failure.
     */
    public static int getMemoryTotalPss() throws JSONException {
        int memory = 0;
        try {
            Debug.MemoryInfo memoryInfo = new Debug.MemoryInfo();
            Debug.getMemoryInfo(memoryInfo);
            memory = memoryInfo.getTotalPss();
        } catch (Exception ex) {
            JSONObject jsonObect = new JSONObject();
            jsonObect.put("javaExp", ex.getMessage());
            ThinkingDataTrack.track("", jsonObect.toString());
        }
        return memory;
    }

    /**
     * Looks up a value in the application's manifest meta-data. Only NameNotFoundException is
     * caught, and in that case "" is returned.
     */
    public static String getMetaDataByKey(String key) {
        String val = "";

        try {

            ApplicationInfo info = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            val = info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return val;
    }

    /**
     * Counts non-overlapping occurrences by jumping past each match, so ("aaaa", "aa") gives 2,
     * not 3. A subStr longer than mainStr gives 0 at once.
     */
    public static int getStrCount(String mainStr, String subStr) {
        int count = 0, offset = 0;

        int mainStrLen = mainStr.length();
        int subStrLen = subStr.length();
        if (subStrLen > mainStrLen) {
            return count;
        }

        while ((offset = mainStr.indexOf(subStr, offset)) != -1) {
            offset = offset + subStrLen;
            count++;
        }
        return count;
    }

    /**
     * Only the first call stores its Context and later calls are ignored, so that first Context
     * stays in use for the life of the process.
     */
    public static void init(Context context) {
        if (isInited) {
            return;
        }
        mContext = context;
        isInited = true;
    }

    public static void keepScreenLongLight(Activity activity, boolean bOpen) {
        Window window = activity.getWindow();
        if (bOpen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        Log.d(TAG, "keepScreenLongLight:" + bOpen);
    }

    /**
     * Truncates toward zero. For example, (3.14159, 2) gives 3.14 and (-1.239, 2) gives -1.23. The
     * round trip goes through US-format text without grouping.
     */
    public static double keepSmallNum(double num, int iDigit) {
        NumberFormat ddf = NumberFormat.getNumberInstance(Locale.US);
        ddf.setGroupingUsed(false);
        // 小数位最多保留iDigit位，多余部分直接舍去
        ddf.setMaximumFractionDigits(iDigit);
        ddf.setRoundingMode(RoundingMode.DOWN);

        // Locale.US and disabled grouping keep the text parseable. With a comma decimal separator
        // or grouping, 12345.678 could become "12345,67" or "12,345.67", which Double.parseDouble
        // rejects.
        double dReData = Double.parseDouble(ddf.format(num));
        return dReData;
    }

    public static double keepSmallNum2(double num, int iDigit) {
        // The double's shortest decimal text is used, so 0.29 (stored as 0.28999…) keeps 0.29.
        BigDecimal bd = BigDecimal.valueOf(num);
        // ROUND_DOWN truncates toward zero at iDigit places: (2.567, 2) gives 2.56 and (-2.567, 2)
        // gives -2.56. A negative iDigit truncates left of the point, so (1234.5, -2) gives 1200.
        bd = bd.setScale(iDigit, BigDecimal.ROUND_DOWN);

        return bd.doubleValue();
    }

    /**
     * Reads the asset line by line as UTF-8 and joins the lines with no separator, so line breaks
     * are dropped. Both streams close through try-with-resources, and an IOException yields null.
     */
    public static String loadJsonFromAsset(Context context, String filePath) {
        try {

            AssetManager assetManager = context.getAssets();
            StringBuilder buf = new StringBuilder();
            try (InputStream json = assetManager.open(filePath);
                 Scanner scanner = new Scanner(json, StandardCharsets.UTF_8.name())) {
                while (scanner.hasNextLine()) {
                    buf.append(scanner.nextLine());
                }
            }
            return buf.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void myLog(String value) {
        Log.d(TAG, value);
    }

    public static void requestRateView() {
        SDKApi.getInstance().requestRateView();
    }

    /**
     * Writes a string to the "SP" preferences file that getLocalValue reads. apply updates the
     * in-memory value at once and writes to disk in the background. Calls made before init are
     * ignored.
     */
    public static void saveLocalValue(String key, String value) {
        if (!isInited) {
            return;
        }
        Log.d("MySharedPreferences", "saveLocalValue key:" + key + ",value:" + value);

        SharedPreferences sp = mContext.getSharedPreferences("SP", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.apply();
    }

}
