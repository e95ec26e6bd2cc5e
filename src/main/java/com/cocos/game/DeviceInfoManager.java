/*
 * Lets game script append lines to a file under the app's external files directory and later
 * upload that file, through two bridge events that registerListener hooks up. Each write runs on
 * its own thread and holds the class lock while it appends the script's text. A line for an
 * existing file also gets this process's CPU share, measured from two /proc samples taken 360 ms
 * apart. A new file instead gets a header line. The append stream stays open in a static field
 * between writes and is closed when the target file changes, when a file is newly created, or
 * before an upload. The upload posts the file and passes the server reply back to script.
 */
package com.cocos.game;

import android.util.Log;

import com.cocos.lib.CocosHelper;
import com.cocos.lib.JsbBridgeWrapper;
import com.google.gson.JsonObject;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class DeviceInfoManager {
    private static final String TAG = "DeviceInfoManager";

    /**
     * Append stream shared by both worker threads and kept open between writes, on the file at
     * osPath; they use it one at a time. Null means the next write must open it.
     */
    private static BufferedOutputStream os;
    /**
     * Path of the file that os appends to. It is read only while os is non-null, so it may keep an
     * old value after os is closed.
     */
    private static String osPath;

    /**
     * Sums utime, stime, cutime and cstime (zero-based indices 13 to 16 of /proc/<pid>/stat) in
     * clock ticks. Any read or parse failure returns 0.
     */
    private static long getAppCpuTime() {
        try {
            String[] cpuInfos = getCpuInfo(String.valueOf(android.os.Process.myPid()));
            if (cpuInfos == null) {
                return 0;
            }

            return Long.parseLong(cpuInfos[13])
                    + Long.parseLong(cpuInfos[14]) + Long.parseLong(cpuInfos[15])
                    + Long.parseLong(cpuInfos[16]);
        } catch (Exception e) {
            Log.e(TAG, String.format("获取应用CPU时间错误: %s", e.getMessage()));

            return 0;
        }
    }

    /**
     * Reads the machine-wide figures from /proc/stat instead of a process file.
     */
    private static String[] getCpuInfo() {
        return getCpuInfo(null);
    }

    /**
     * 获取pid为指定值的进程的详细信息，pid为空时获取系统总CPU信息
     */
    private static String[] getCpuInfo(String pid) {
        // Only the first line is read and split on single spaces. An IOException returns null. An
        // empty file gives a null line, and the NullPointerException from split escapes this catch
        // into the caller's catch-all.
        String[] cpuInfo = null;
        try {
            StringBuffer buffer = new StringBuffer();
            buffer.append("/proc");

            if (pid != null) {
                buffer.append("/" + pid);
            }
            buffer.append("/stat");

            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream(buffer.toString())), 1000);
            String line = reader.readLine();
            reader.close();
            cpuInfo = line.split(" ");
        } catch (IOException e) {
            Log.e(TAG, String.format("获取总CPU信息错误: %s", e.getMessage()));
        }

        return cpuInfo;
    }

    /**
     * Takes total and process CPU time, sleeps 360 ms, takes them again and returns 100 × process
     * delta / total delta. For example, a total rising by 400 ticks and the process by 20 gives
     * 5.0. The total counts every core, so the result is a share of the whole machine. A zero
     * total delta returns 0.
     */
    private static float getCurCpuRate() {
        float cpuRate = 0;
        float totalCpuTime1 = getTotalCpuTime();
        float appCpuTime1 = getAppCpuTime();
        try {
            Thread.sleep(360);
        } catch (Exception e) {
        }

        float totalCpuTime2 = getTotalCpuTime();
        float appCpuTime2 = getAppCpuTime();

        float totalCpuDiff = totalCpuTime2 - totalCpuTime1;
        cpuRate = totalCpuDiff != 0 ?
                100 * (appCpuTime2 - appCpuTime1) / totalCpuDiff : 0;

        return cpuRate;
    }

    private static String getFileFullPath(String filename) {
        StringBuilder builder = new StringBuilder();

        // If getExternalFilesDir returns null, the exception ends in the calling worker's catch.
        File dir = CocosHelper.getActivity().getExternalFilesDir(null);
        builder.append(dir.getPath());

        // Adds the separator only when it is missing, so "log.csv" and "/log.csv" both map to
        // <dir>/log.csv.
        if (!filename.startsWith(File.separator)) {
            builder.append(File.separator);
        }
        builder.append(filename);

        return builder.toString();
    }

    private static long getTotalCpuTime() {
        // 1. user：从系统启动开始累计到当前的用户态的CPU时间（USER_HZ） 2.nice：从系统启动开始累计到当前的用户态的CPU时间（USER_HZ）
        // 3.system：从系统启动开始累计到当前的内核态的CPU时间（USER_HZ）
        // 4.idle：除IO等待时间以外的其它等待时间（USER_HZ）
        // 5.iowait：从系统启动开始累计到当前的IO等待时间（USER_HZ）
        // 6.irq：从系统启动开始累计到当前的硬中断时间（USER_HZ）
        // 7.softirq：从系统启动开始累计到当前的软中断时间（USER_HZ）
        try {
            String[] cpuinfos = getCpuInfo();
            if (cpuinfos == null) {
                return 0;
            }

            // The aggregate line starts with "cpu" and two spaces, so splitting on one space
            // leaves an empty element at index 1. The counters user through softirq therefore sit
            // at indices 2 to 8.
            return Long.parseLong(cpuinfos[2])
                    + Long.parseLong(cpuinfos[3]) + Long.parseLong(cpuinfos[4])
                    + Long.parseLong(cpuinfos[5]) + Long.parseLong(cpuinfos[6])
                    + Long.parseLong(cpuinfos[7]) + Long.parseLong(cpuinfos[8]);
        } catch (Exception e) {
            Log.e(TAG, String.format("获取总CPU时间错误: %s", e.getMessage()));

            return 0;
        }
    }

    private static void uploadFile(String path,
            String server) {
        new Thread(() -> {
            try {
                String fileFullPath = getFileFullPath(path);
                Log.i(TAG, String.format("开始上传探测数据文件: %s", fileFullPath));

                // Closes the shared stream so the next write reopens it. The post itself runs
                // outside the lock, so writes can go on during the upload.
                synchronized (DeviceInfoManager.class) {
                    if (os != null) {
                        os.close();
                        os = null;
                    }
                }

                Map<String, String> fileMap = new HashMap<>();
                fileMap.put("file", fileFullPath);
                // Sends the file as the part named "file", with UTF-8 for request and response.
                // The reply goes to script as uploadFileFinish with every space stripped out.
                String result = MyHttpUtils.sendPost(server, null, null, fileMap, "UTF-8", "UTF-8");

                JsbBridgeWrapper.getInstance().dispatchEventToScript("uploadFileFinish",
                        result.replaceAll(" ", ""));

            } catch (Exception e) {
                Log.e(TAG, String.format("上传探测数据错误: %s", e.getMessage()));

                // On any failure script still gets uploadFileFinish, carrying code 0 and the
                // exception message.
                JsonObject errorInfo = new JsonObject();
                errorInfo.addProperty("code", 0);
                errorInfo.addProperty("message", e.getMessage());

                JsbBridgeWrapper.getInstance().dispatchEventToScript("uploadFileFinish", errorInfo.toString());
            }
        }).start();
    }

    private static void writeDetectionData(String path,
            String data) {
        new Thread(() -> {
            try {
                // The whole write, including the 360 ms CPU sampling, holds the class lock, so
                // concurrent writes queue up and their lines never interleave.
                synchronized (DeviceInfoManager.class) {
                    String fileFullPath = getFileFullPath(path);
                    File file = new File(fileFullPath);

                    StringBuilder builder = new StringBuilder(data);
                    builder.append(",");

                    // An existing file gets the data, a comma and the rate to two decimals, e.g.
                    // "fps,58" becomes "fps,58,12.50". A missing file is created and gets a header
                    // line that ends in a fixed label instead of a number.
                    if (file.exists()) {
                        builder.append(String.format("%.2f", getCurCpuRate()));
                    } else {
                        builder.append("客户端CPU使用率");

                        Log.i(TAG, String.format("写入探测数据到: %s", fileFullPath));
                        file.createNewFile();

                        // A file just created must not get bytes through a stream opened on an
                        // earlier file at that path, so any open stream is dropped here.
                        if (os != null) {
                            os.close();
                            os = null;
                        }
                    }

                    // A stream left open on another file is closed, so each line goes to the file
                    // it names.
                    if (os != null && !fileFullPath.equals(osPath)) {
                        os.close();
                        os = null;
                    }
                    if (os == null) {
                        // Opens in append mode and records the path, so the check above can spot a
                        // switch of file.
                        os = new BufferedOutputStream(new FileOutputStream(file, true));
                        osPath = fileFullPath;
                    }

                    String str = builder.append("\n").toString();
                    byte[] bytes = str.getBytes("utf-8");
                    os.write(bytes, 0, bytes.length);
                    // Flushing after each line puts it in the file at once, even though the stream
                    // stays open.
                    os.flush();
                }
            } catch (Exception e) {
                Log.e(TAG, String.format("写入探测数据错误：%s", e.getMessage()));
            }
        }).start();
    }

    /**
     * Both events carry "first#second": the file path, then either the line data or the upload
     * URL. Only the first two parts are used, so "a.csv#x#y" writes "x". A payload with no "#"
     * throws ArrayIndexOutOfBoundsException inside the listener.
     */
    public static void registerListener() {
        JsbBridgeWrapper.getInstance().addScriptEventListener("writeDetectionData",
                arg0 -> {
                    String[] args = arg0.split("#");
                    writeDetectionData(args[0], args[1]);
                });

        JsbBridgeWrapper.getInstance().addScriptEventListener("uploadFile",
                arg0 -> {
                    String[] args = arg0.split("#");
                    uploadFile(args[0], args[1]);
                });
    }
}
