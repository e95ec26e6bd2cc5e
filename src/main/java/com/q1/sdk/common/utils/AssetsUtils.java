/*
 * Reads the app's bundled assets: one method checks whether a file name appears in an asset
 * directory listing, and the other reads a whole asset into a String. Both catch IOException and
 * report failure through their return value, false or null, and do not throw.
 */
package com.q1.sdk.common.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class AssetsUtils {

    /***
     * 判断assets文件夹下是否存在 指定文件，文件名区分大小写
     *
     * @param fileName 文件名
     */
    public static boolean isFileExists(Context content, String fileName) {
        // An empty directory name lists the assets root.
        return isFileExists(content, fileName, "");
    }

    /***
     * 判断assets文件夹下是否存在 指定文件，文件名区分大小写
     *
     * @param fileName 文件名
     * @param direString 父文件夹名称
     * @return 是否存在
     */
    public static boolean isFileExists(Context content, String fileName, String direString) {
        AssetManager assetManager = content.getAssets();
        String[] files;
        try {
            files = assetManager.list(direString);
            for (int i = 0; i < files.length; i++) {
                // Only fileName is trimmed. Names are compared case-sensitively, and only within
                // direString, not its subfolders.
                if (files[i].equals(fileName.trim())) {
                    return true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /** assets中读取文件 */

    public static String readAssets(Context context, String fileName) {
        String result = null;
        InputStream inputStream = null;

        try {
            inputStream = context.getAssets().open(fileName);
            if (inputStream != null) {
                // Copies in 1 KB chunks until read returns -1, so an asset of any size is read
                // whole.
                byte[] bytes = new byte[1024];
                ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
                int temp;
                while ((temp = inputStream.read(bytes)) != -1) {
                    arrayOutputStream.write(bytes, 0, temp);
                }

                // Closed here and again in finally; the finally close covers the path where
                // reading throws.
                inputStream.close();
                arrayOutputStream.close();

                // Decodes with the platform default charset, which is UTF-8 on Android.
                result = new String(arrayOutputStream.toByteArray());
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return result;
    }

}
