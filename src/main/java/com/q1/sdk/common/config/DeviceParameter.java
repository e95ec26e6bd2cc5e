/*
 * Reads device facts: form factor, time-zone offset, language, storage and memory usage, screen
 * size, build strings, battery level, emulator status and SIM carrier. Most getters fetch a system
 * service through the Application context from Q1ContextWrapper on each call, with nothing cached.
 * getDisk uses getStoragePath, which calls StorageManager's volume list by reflection to find the
 * first non-removable volume. StatFs then measures that volume. Disk and RAM come back as
 * "free/total" strings in gigabytes, rounded by FormatUtils.
 */
package com.q1.sdk.common.config;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.os.BatteryManager;
import android.os.Build;
import android.os.LocaleList;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.common.utils.FormatUtils;
import com.q1.sdk.common.utils.deivice.DeviceManager;
import com.q1.sdk.common.utils.deivice.DeviceManagerImpl;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DeviceParameter {

    /**
     * A separate DeviceManagerImpl instance from the one AppParameter holds.
     */
    private final static DeviceManager DEVICE_MANAGER = new DeviceManagerImpl();

    /**
     * 判断设备是否是手机,平板还是电脑...
     * 该种方法不够精确, 可以通过 尺寸进行判断, 比如 <= 6.5 英寸则为手机, 7,8 英寸为平板, 以及更大则算电脑等
     *
     * @return Android系统定义的手机
     * SCREENLAYOUT_SIZE_SMALL      = 0x00000001;
     * SCREENLAYOUT_SIZE_NORMAL     = 0x00000002;
     * SCREENLAYOUT_SIZE_LARGE      = 0x00000003;
     * SCREENLAYOUT_SIZE_XLARGE    = 0x00000004;
     */
    public static String getDeviceType() {
        Application context = (Application) Q1ContextWrapper.getContext();
        //这里读出来的长度是 相对长度
        int number = context.getResources()
                .getConfiguration().screenLayout & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK;
        // 这个地方也不准确，
        if (number < android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE) {
            // 手机
            return "Phone";
        } else {
            // Only the size bits are compared. UNDEFINED (0), SMALL (1) and NORMAL (2) give
            // "Phone"; LARGE (3), XLARGE (4) and anything above give "Tablet".
            return "Tablet";
        }
    }

    public static int getZoneOffset() {
        TimeZone timeZone = TimeZone.getDefault();
        long time = new Date().getTime();
        long offset = TimeUnit.HOURS.toMillis(1);
        // Both operands are long, so the division truncates before the result becomes a double. A
        // +5:30 zone (19,800,000 ms / 3,600,000) gives 5, and -3:30 gives -3. Daylight saving is
        // included because the offset is taken at the current instant.
        double result = timeZone.getOffset(time) / offset;
        return (int) result;
    }


    public static String getSystemLanguage() {
        String language;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 it uses the first entry of the user's locale list, and earlier it uses
            // the default Locale; only the language code is returned.
            language = LocaleList.getDefault().get(0).getLanguage();
        } else {
            language = Locale.getDefault().getLanguage();
        }
        return language;
    }

    public static String getDisk() {
        Application context = (Application) Q1ContextWrapper.getContext();
        String path = null;
        // path is always null here, so the lookup for a non-removable volume always runs.
        if (TextUtils.isEmpty(path)) {
            path = getStoragePath(context, false);
        }
        if (TextUtils.isEmpty(path)) {
            // Returns "0" rather than the "free/total" form when no volume path is found or the
            // directory is missing.
            return "0";
        }
        File file = new File(path);
        if (!file.exists()) {
            return "0";
        }
        StatFs statFs = new StatFs(file.getPath());
        long count = statFs.getBlockCountLong();
        long blockSize = statFs.getBlockSizeLong();
        long availableBlock = statFs.getAvailableBlocksLong();
        // For example, 1,000,000 blocks of 4096 bytes gives 4,096,000,000 bytes, which is about
        // 3.81 after dividing by 1024 three times and before FormatUtils rounds it.
        long totalSize = count * blockSize;
        // Available blocks are the free blocks that applications can use.
        long surplusSize = availableBlock * blockSize;
        double totals = totalSize / 1024.0 / 1024.0 / 1024.0;
        double total = FormatUtils.formatNumber(totals);
        double surpluss = surplusSize / 1024.0 / 1024.0 / 1024.0;
        double surplus = FormatUtils.formatNumber(surpluss);
        StringBuilder sb = new StringBuilder();
        // Free space comes before total, separated by "/".
        sb.append(surplus).append("/").append(total);
        return sb.toString();
    }

    public static String getRam() {
        Application context = (Application) Q1ContextWrapper.getContext();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        // getMemoryInfo fills outInfo in place; totalMem and availMem are in bytes and are scaled
        // like the disk figures.
        manager.getMemoryInfo(outInfo);
        long total = outInfo.totalMem;
        long surplus = outInfo.availMem;
        double totals = total / 1024.0 / 1024.0 / 1024.0;
        double total1 = FormatUtils.formatNumber(totals);
        double surpluss = surplus / 1024.0 / 1024.0 / 1024.0;
        double surplus1 = FormatUtils.formatNumber(surpluss);
        StringBuilder sb = new StringBuilder();
        sb.append(surplus1).append("/").append(total1);
        return sb.toString();
    }

    public static String getScreenResolution() {
        Application context = (Application) Q1ContextWrapper.getContext();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        display.getRotation();
        Point point = new Point();
        // The rotation value above is discarded. getRealSize includes system decorations and
        // follows the current orientation, so a 1080x2400 portrait screen gives "2400*1080" and
        // the same screen in landscape gives "1080*2400".
        display.getRealSize(point);
        StringBuilder sb = new StringBuilder();
        sb.append(point.y).append("*").append(point.x);
        return sb.toString();
    }

    /**
     * 通过 StorageManager.getVolumeList 获取的所有挂载点目录，
     * 返回第一个可移除属性与参数一致的路径
     *
     * @param context
     * @param is_removale true 表示外部存储
     * @return 存储路径，获取失败返回 null
     */
    private static String getStoragePath(Context context, boolean is_removale) {

        // 使用getSystemService(String)检索一个StorageManager用于访问系统存储功能。
        StorageManager mStorageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        Class<?> storageVolumeClazz;

        try {
            // android.os.storage.StorageVolume
            storageVolumeClazz = Class.forName("android.os.storage.StorageVolume");
            // getVolumeList is reached only by reflection, so any failure to find or call it lands
            // in the catch blocks and yields null.
            Method getVolumeList = mStorageManager.getClass().getMethod("getVolumeList");
            Method getPath;
            if (Build.VERSION.SDK_INT < 30) {
                getPath = storageVolumeClazz.getMethod("getPath");
            } else {
                // Android R 起通过 getDirectory 获取目录
                getPath = storageVolumeClazz.getMethod("getDirectory");
            }
            Method isRemovable = storageVolumeClazz.getMethod("isRemovable");
            Object result = getVolumeList.invoke(mStorageManager);
            for (int i = 0; i < Array.getLength(result); i++) {
                // android.os.storage.StorageVolume
                Object storageVolumeElement = Array.get(result, i);
                String path = Build.VERSION.SDK_INT < 30 ? (String) getPath.invoke(storageVolumeElement)
                        : ((File) getPath.invoke(storageVolumeElement)).getAbsolutePath();
                boolean removable = (Boolean) isRemovable.invoke(storageVolumeElement);
                // The first volume whose removable flag equals the argument wins; getDisk passes
                // false.
                if (is_removale == removable) {
                    return path;
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when reflection fails or no volume matches; getDisk turns this null into "0".
        return null;
    }


    public static String getVersionRelease() {
        return Build.VERSION.RELEASE;
    }

    public static String getPhoneModel() {
        return android.os.Build.MODEL;
    }

    public static String getPhoneManufacturer() {
        return android.os.Build.MANUFACTURER;
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    /**
     *
     * 获得电池电量
     *
     * @return 电量
     */
    public static long getBatteryLevel() {
        Context context = Q1ContextWrapper.getContext();
        BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // BATTERY_PROPERTY_CAPACITY is the remaining charge as a whole percentage; the context is
        // not null-checked.
        return batteryManager.getLongProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    public static boolean isEmulator() {
        return DEVICE_MANAGER.isEmulator();
    }

    public static String getCarrier() {
        Application context = (Application) Q1ContextWrapper.getContext();
        // Built anew on each call and keyed by the SIM operator code; several codes map to the
        // same operator name.
        Map<String, String> carrierName = new HashMap<String, String>() {{
            put("46000", "中国移动");// 中国移动是46000
            put("46002", "中国移动"); // 中国移动是46002
            put("46007", "中国移动"); // 中国移动是46007
            put("46008", "中国移动"); // 中国移动是46008
            put("46001", "中国联通"); // 中国联通是46001
            put("46006", "中国联通"); // 中国联通是46006
            put("46009", "中国联通"); // 中国联通是46009
            put("46003", "中国电信"); // 中国电信是46003
            put("46005", "中国电信"); // 中国电信是46005
            put("46011", "中国电信"); // 中国电信是46011
            put("46004", "中国卫通");
            put("46020", "中国铁通");
        }};
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.
                    getSystemService(Context.TELEPHONY_SERVICE);
            // getSimOperator returns the numeric operator code of the SIM; a code in the table
            // returns its mapped name.
            String simOperator = telephonyManager.getSimOperator();
            if (!TextUtils.isEmpty(simOperator) && carrierName.containsKey(simOperator)) {
                return carrierName.get(simOperator);
            }

            simOperator = telephonyManager.getSimOperatorName();
            // A code that is empty or not in the table falls back to the name the system reports.
            if (!TextUtils.isEmpty(simOperator)) {
                // 未匹配到运营商编码时使用系统返回的运营商名称
                return simOperator;
            }
        } catch (Exception ex) {
            // Any exception, such as one from the service lookup, falls through to the empty
            // string.
            ex.printStackTrace();
        }

        return "";
    }

}
