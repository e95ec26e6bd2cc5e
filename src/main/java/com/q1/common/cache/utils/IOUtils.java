/*
 * Stream helpers: copyStream moves bytes in 4 KiB chunks until the end of the stream and closes
 * neither stream; closeQuietly closes a resource that may be null and swallows any IOException.
 */
package com.q1.common.cache.utils;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtils {

    public static void copyStream(InputStream source, OutputStream sink) throws IOException {
        byte[] buffer = new byte[4096];
        int read;
        while ((read = source.read(buffer)) != -1) {
            sink.write(buffer, 0, read);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
