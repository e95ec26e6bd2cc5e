/*
 * Wraps another request body so that every chunk written to the network is counted and passed to a
 * progress listener, while content type and length come straight from the wrapped body. writeTo
 * sends the wrapped body's bytes through a counting sink, so progress follows the bytes as they
 * reach the outgoing sink.
 */
package com.q1.common.net.okhttp.body;

import com.q1.common.net.okhttp.request.OkRequestTag;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 可监听上传进度的请求体
 */
public class UploadRequestBody extends RequestBody {

    private final RequestBody requestBody;

    private final OkRequestTag.ProgressListener listener;

    public UploadRequestBody(RequestBody requestBody, OkRequestTag.ProgressListener listener) {
        this.requestBody = requestBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Read once before writing so every callback gets the same total; OkHttp reports -1 for an
        // unknown length, and that value reaches the listener unchanged.
        final long contentLength = contentLength();
        BufferedSink countingSink = Okio.buffer(new ForwardingSink(sink) {
            private long bytesWritten = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                bytesWritten += byteCount;
                listener.onProgress(bytesWritten, contentLength);
            }
        });
        requestBody.writeTo(countingSink);
        // The buffered wrapper may still hold the last bytes, so without this flush the tail would
        // not be written and the final progress callback would not fire.
        countingSink.flush();
    }
}
