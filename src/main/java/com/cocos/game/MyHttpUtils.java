/*
 * Sends a blocking multipart/form-data POST over HttpURLConnection and returns the response body
 * as text. sendPost sets the headers, writes each form field as a text part, and streams each file
 * as a binary part. It then ends the body with the closing boundary and reads whichever stream
 * matches the status code. Every exception is logged and turned into an empty result, and the
 * connection is always disconnected.
 */
package com.cocos.game;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

/**
 * 同步 multipart/form-data POST (表单字段 + 本地文件)
 */
public class MyHttpUtils {
    private static final String TAG = "MyHttpUtils";
    private static final String LINE_END = "\r\n";

    /**
     * params: form fields; headers: request headers; fileMap: field name -> local file path. Either
     * map may be null. Returns the response body decoded in respCharset, or "" when the request
     * fails; never null.
     */
    public static String sendPost(String url, Map<String, String> params, Map<String, String> headers,
                                  Map<String, String> fileMap, String reqCharset, String respCharset) {
        // A fresh random boundary for each request keeps it from colliding with part contents; the
        // same value must appear in the Content-Type header and in every delimiter.
        String boundary = UUID.randomUUID().toString();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            // Both timeouts are 30 seconds, so the calling thread can block about that long per
            // phase; on Android this must run off the main thread.
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setRequestProperty("Charset", reqCharset);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            // Caller headers are applied after the defaults, so a Content-Type entry here would
            // replace the multipart header and its boundary.
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    conn.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }

            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // For field a=1 with boundary B and UTF-8, this writes --B, CRLF, the
                    // Content-Disposition line, the text/plain line, a blank line, then 1 and
                    // CRLF.
                    String part = "--" + boundary + LINE_END
                            + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END
                            + "Content-Type: text/plain; charset=" + reqCharset + LINE_END + LINE_END
                            + entry.getValue() + LINE_END;
                    out.write(part.getBytes(reqCharset));
                }
            }
            if (fileMap != null) {
                for (Map.Entry<String, String> entry : fileMap.entrySet()) {
                    File file = new File(entry.getValue());
                    String head = "--" + boundary + LINE_END
                            + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\""
                            + file.getName() + "\"" + LINE_END
                            + "Content-Type: application/octet-stream" + LINE_END + LINE_END;
                    // Only the part header is encoded in reqCharset; the file bytes that follow
                    // are copied raw in 4096-byte chunks.
                    out.write(head.getBytes(reqCharset));
                    InputStream in = new FileInputStream(file);
                    byte[] buffer = new byte[4096];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                    in.close();
                    out.write(LINE_END.getBytes(reqCharset));
                }
            }
            // The delimiter with two trailing dashes marks the end of the multipart body and must
            // come after all parts.
            out.write(("--" + boundary + "--" + LINE_END).getBytes(reqCharset));
            out.flush();
            out.close();

            int code = conn.getResponseCode();
            // A status below 400 reads the normal stream, and 400 or above reads the error stream,
            // so an error page comes back as text rather than an empty string; a null error stream
            // leaves the body empty.
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    body.write(buffer, 0, len);
                }
                in.close();
            }
            return body.toString(respCharset);
        } catch (Exception e) {
            Log.e(TAG, "sendPost error: " + e.getMessage());
            return "";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
