// Stand-in for MMKV (com.q1.mmkv.MMKV): the served MMKV needs native libraries, so this is a small
// working key-value store. Each store (mmkvWithID) is a properties file under <files dir>/mmkv,
// read when first opened and written on each change.
package com.q1.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class MMKV {

    private static String sRootDir;
    private static final Map<String, MMKV> INSTANCES = new HashMap<>();

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static String initialize(Context context) {
        synchronized (INSTANCES) {
            String rootDir = new File(context.getFilesDir(), "mmkv").getAbsolutePath();
            // Stores opened after this read their file anew, as in a new process.
            INSTANCES.clear();
            sRootDir = rootDir;
            new File(rootDir).mkdirs();
            return rootDir;
        }
    }

    public static MMKV mmkvWithID(String mmapID) {
        synchronized (INSTANCES) {
            if (sRootDir == null) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.");
            }
            MMKV mmkv = INSTANCES.get(mmapID);
            if (mmkv == null) {
                mmkv = new MMKV(new File(sRootDir, mmapID));
                INSTANCES.put(mmapID, mmkv);
            }
            return mmkv;
        }
    }

    /**
     * A null value makes Properties throw NullPointerException here, while MMKV's encode with a
     * null string removes the key.
     */
    public synchronized boolean encode(String key, String value) {
        values.setProperty(key, value);
        save();
        return true;
    }

    public synchronized boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public synchronized void removeValueForKey(String key) {
        values.remove(key);
        save();
    }

    public synchronized String[] allKeys() {
        return values.stringPropertyNames().toArray(new String[0]);
    }

    public synchronized String getString(String key, String defaultValue) {
        return values.getProperty(key, defaultValue);
    }

    public synchronized void clearAll() {
        values.clear();
        save();
    }

    private void save() {
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
