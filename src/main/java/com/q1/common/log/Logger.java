/*
 * Leveled logger built through Builder. Each call compares its priority with the level and prints
 * passing messages to logcat. When a file path is set, it also appends the same line to that file.
 * The file is opened, written and closed once per line, under the instance lock.
 */
package com.q1.common.log;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志输出：低于 level 的日志不输出；设置了 cacheFilePath 时同时追加写入该文件。
 * level 与 {@link Log} 的优先级相同（VERBOSE = 2 ... ERROR = 6）。
 */
public class Logger {

    private final int level;
    private final String cacheFilePath;

    private Logger(Builder builder) {
        // Builder's level defaults to 0, below VERBOSE, so an unset level lets everything through;
        // with level WARN (5), d at 3 is dropped while w and e pass.
        this.level = builder.level;
        this.cacheFilePath = builder.cacheFilePath;
    }

    public void v(String tag, String msg) {
        log(Log.VERBOSE, tag, msg);
    }

    public void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public void i(String tag, String msg) {
        log(Log.INFO, tag, msg);
    }

    public void w(String tag, String msg) {
        log(Log.WARN, tag, msg);
    }

    public void e(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }

    private void log(int priority, String tag, String msg) {
        if (priority < level) {
            return;
        }
        // A null message is printed as the text null.
        Log.println(priority, tag, String.valueOf(msg));
        if (cacheFilePath != null) {
            writeCache(priority, tag, msg);
        }
    }

    private synchronized void writeCache(int priority, String tag, String msg) {
        File file = new File(cacheFilePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH).format(new Date());
        try (FileWriter writer = new FileWriter(file, true)) {
            // Each line holds the time, numeric priority, a slash, the tag, a colon and the
            // message; an ERROR from tag Net with message x gives "<time> 6/Net: x".
            writer.write(time + " " + priority + "/" + tag + ": " + msg + "\n");
        } catch (IOException e) {
            // A failed write is reported to logcat and the line is lost; nothing is retried.
            Log.w(tag, "log cache write failed: " + e.getMessage());
        }
    }

    public static class Builder {
        private int level;
        private String cacheFilePath;

        public Builder level(int level) {
            this.level = level;
            return this;
        }

        public Builder cacheFilePath(String cacheFilePath) {
            this.cacheFilePath = cacheFilePath;
            return this;
        }

        public Logger build() {
            return new Logger(this);
        }
    }
}
