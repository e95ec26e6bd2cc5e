/*
 * Wraps an OkHttp ResponseBody so each read of its content reports the running byte total to a
 * ProgressListener, passing the content type and length through unchanged.
 */
package com.q1.common.net.okhttp.body;

import com.q1.common.net.okhttp.request.OkRequestTag;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * 可监听下载进度的响应体
 */
public class DownloadResponseBody extends ResponseBody {

    private final ResponseBody responseBody;

    private final OkRequestTag.ProgressListener listener;

    private BufferedSource bufferedSource;

    public DownloadResponseBody(ResponseBody responseBody, OkRequestTag.ProgressListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The wrapped source is built once and reused, so repeated source() calls share one buffer
        // and one running total.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new ForwardingSource(responseBody.source()) {
                private long bytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    if (read != -1) {
                        bytesRead += read;
                        // Reports after each chunk, on the reading thread: reads of 8192, 8192 and
                        // 1000 bytes with length 17384 report 8192, 16384 and 17384. An unknown
                        // length arrives as -1, and the end of the stream reports nothing.
                        listener.onProgress(bytesRead, contentLength());
                    }
                    return read;
                }
            });
        }
        return bufferedSource;
    }
}
