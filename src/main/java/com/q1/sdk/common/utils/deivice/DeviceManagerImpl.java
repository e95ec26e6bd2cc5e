/*
 * Resolves a persistent device UUID, an IMEI string and an emulator guess. Both identifiers are
 * looked up in the same order: an in-memory field, then the private preferences file, then a
 * dot-prefixed file in the external storage root named after the app package. Only when all are
 * empty is a fresh value obtained. A recovered or fresh value is written back to both stores.
 * External files are read or written only when the matching storage permission is held, so without
 * it a value survives only in preferences.
 */
package com.q1.sdk.common.utils.deivice;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.util.PermissionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Method;
import java.util.UUID;

/**
 * DeviceManager implement
 */
public class DeviceManagerImpl implements DeviceManager {
    private static final String PREFS_IMEI = "imei";
    private static final String PREFS_DEVICE_ID = "device_id";
    /**
     * One private preferences file holds both the IMEI and the device id keys.
     */
    private static final String DEVICE_PREFS_FILE = "q1device_id.xml";
    /**
     * Set once a UUID is resolved, so later calls skip all storage access.
     */
    private UUID mUUID;
    /**
     * An empty value counts as unset, so a failed lookup is tried again on the next call.
     */
    private String imei;

    /**
     * For package "com.example.game" this gives ".com.example.game.q1imei" under the external
     * storage root.
     */
    private String getImeiFileName() {
        return "." + Q1ContextWrapper.getContext().getPackageName() + ".q1imei";
    }

    /**
     * SystemProperties is reached through reflection because it is not in the public SDK; any
     * failure yields null instead of an exception.
     */
    private static String getProp(String key) {
        String ret;
        try {
            Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
            Method get = SystemProperties.getMethod("get", String.class);
            ret = (String) get.invoke(SystemProperties, key);
        } catch (Exception e) {
            ret = null;
        }
        return ret;
    }

    /**
     * The cast requires the wrapped context to be an Application; with no context the name is
     * empty.
     */
    private String getUUidFileName() {
        Application application = (Application) Q1ContextWrapper.getContext();
        if (application == null) {
            return "";
        }
        return "." + application.getPackageName() + ".q1devid";
    }

    /**
     * Any ABI containing "x86", such as "x86_64", counts as an emulator; a missing or empty
     * property gives false.
     */
    private static boolean isEmulatorFromAbi() {
        String abi = getProp("ro.product.cpu.abi");
        if (abi == null) {
            return false;
        }
        boolean isEmulator = false;
        if (!TextUtils.isEmpty(abi)) {
            if (abi.contains("x86")) {
                isEmulator = true;
            }
        }
        return isEmulator;
    }

    /**
     * True only when the kernel property is exactly "1".
     */
    private static boolean mayOnEmulatorViaQEMU() {
        return "1".equals(getProp("ro.kernel.qemu"));
    }

    /**
     * Returns the whole file text. It returns "" without read permission or on any read error, and
     * null when the root or the file is absent; callers test the result with TextUtils.isEmpty, so
     * null and "" act alike.
     */
    private String recoverFromSD(String fileName) {
        if (!PermissionUtils.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Q1ContextWrapper.getContext())) {
            return "";
        }
        String str = "";
        try {
            String sdcardRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
            File sdcardDir = new File(sdcardRoot);
            File devf = new File(sdcardDir, fileName);
            if (sdcardDir.exists() && devf.exists()) {
                FileReader reader = new FileReader(devf);
                StringBuilder builder = new StringBuilder();
                char[] chars = new char[100];
                int l = 0;

                // Reads 100-char chunks until read reports end of stream.
                while ((l = reader.read(chars)) > 0) {
                    builder.append(chars, 0, l);
                }
                reader.close();
                str = builder.toString();
                return str;
            }
            str = null;
            return str;
        } catch (Exception e) {
            str = "";
        }

        return str;
    }

    /**
     * Overwrites the file with the value in UTF-8; nothing happens without write permission, and
     * I/O errors are swallowed.
     */
    private void saveToSD(String devId, String fileName) {
        if (!PermissionUtils.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Q1ContextWrapper.getContext())) {
            return;
        }
        String sdcardRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
        File devf = new File(sdcardRoot, fileName);
        try {
            OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(devf),
                    "utf-8");
            writer.write(devId);
            writer.flush();
            writer.close();
        } catch (Exception e) {
            // Do Nothing
        }
    }

    /**
     * The order is cache, preferences, then the external file, which is accepted only if it parses
     * as a UUID. Otherwise a new id is made: nameUUIDFromBytes over ANDROID_ID, so the same
     * ANDROID_ID always gives the same UUID, or a random UUID when no ANDROID_ID is available.
     */
    @SuppressLint("MissingPermission")
    @Override
    public UUID getDeviceUuid() {
        if (mUUID != null) {
            return mUUID;
        }

        Context context = Q1ContextWrapper.getContext();
        SharedPreferences prefs = context.getSharedPreferences(DEVICE_PREFS_FILE, Context.MODE_PRIVATE);
        String devIdString = prefs.getString(PREFS_DEVICE_ID, "");

        // The external copy is consulted only when preferences hold nothing.
        if (TextUtils.isEmpty(devIdString)) {
            devIdString = recoverFromSD(getUUidFileName());
            if (!TextUtils.isEmpty(devIdString)) {
                try {
                    UUID.fromString(devIdString);
                } catch (IllegalArgumentException e) {
                    // The external copy is not a UUID string, so a new id is derived below
                    devIdString = "";
                }
            }
        }

        if (!TextUtils.isEmpty(devIdString)) {
            // A preferences value that is not a UUID string makes fromString throw
            // IllegalArgumentException, and that escapes this method.
            mUUID = UUID.fromString(devIdString);
            // Saving to both stores restores whichever copy was missing; for example, after app
            // data is cleared, the external file refills preferences.
            prefs.edit().putString(PREFS_DEVICE_ID, devIdString).apply();
            saveToSD(devIdString, getUUidFileName());
        } else {
            // ANDROID_ID is tried first through Settings.System, then through Settings.Secure, and
            // each failure is swallowed.
            String androidId = null;
            try {
                androidId = Settings.System
                        .getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                // Do Nothing
            }
            try {
                if (TextUtils.isEmpty(androidId)) {
                    androidId = Settings.Secure.getString(context.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                }
            } catch (Exception e) {
                // Do Nothing
            }

            if (!TextUtils.isEmpty(androidId)) {
                mUUID = UUID.nameUUIDFromBytes(androidId.getBytes());
            } else {
                mUUID = UUID.randomUUID();
            }
            prefs.edit().putString(PREFS_DEVICE_ID, mUUID.toString()).apply();
            saveToSD(mUUID.toString(), getUUidFileName());
        }

        return mUUID;
    }

    /**
     * Resolves the IMEI from cache, preferences and the external file, then from TelephonyManager;
     * a value found in either store is saved to both before it is returned.
     */
    @SuppressLint("MissingPermission")
    @Override
    public String getImei() {
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }
        Context context = Q1ContextWrapper.getContext();
        SharedPreferences prefs = context.getSharedPreferences(DEVICE_PREFS_FILE, Context.MODE_PRIVATE);
        imei = prefs.getString(PREFS_IMEI, "");
        if (TextUtils.isEmpty(imei)) {
            imei = recoverFromSD(getImeiFileName());
        }
        if (!TextUtils.isEmpty(imei)) {
            prefs.edit().putString(PREFS_IMEI, imei).apply();
            saveToSD(imei, getImeiFileName());
            return imei;
        }

        // Reached only when neither store has a value; a SecurityException here leaves an empty
        // result, which the next call retries.
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);

            imei = telephonyManager.getDeviceId();
            if (!TextUtils.isEmpty(imei)) {
                prefs.edit().putString(PREFS_IMEI, imei).apply();
                saveToSD(imei, getImeiFileName());
            }
        } catch (SecurityException e) {
            // getDeviceId() may throw SecurityException
            imei = "";
        }
        return imei;
    }

    @Override
    public boolean isEmulator() {
        return (mayOnEmulatorViaQEMU() || isEmulatorFromAbi());
    }
}
