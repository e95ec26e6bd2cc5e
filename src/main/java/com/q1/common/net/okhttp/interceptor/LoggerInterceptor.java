/*
 * Wraps each OkHttp call to gather a NetLogParam record: start and end times, duration, URL,
 * method, media type, request body text, response message, code and text body, and any error. The
 * request is read only after the call proceeds. A text response body is read fully and replaced by
 * a fresh copy so later consumers can still read it. Bodies from the AppStartLog and ActionLog
 * report endpoints are run through AES decryption before being recorded. Each record is printed
 * through CommLogUtils and, when the call succeeded, handed to an optional NetLogCallback.
 */
package com.q1.common.net.okhttp.interceptor;

import android.text.TextUtils;

import com.q1.common.evade.encrypt.AesCbc;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import com.q1.common.reporter.ReportRepository;
import com.q1.common.util.CommLogUtils;
import com.q1.common.util.NetUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * 用来拦截输出接口日志
 */
public class LoggerInterceptor implements Interceptor {

    private static final Charset UTF8 = StandardCharsets.UTF_8;

    /**
     * When false, the response body, its code and its result text are never read or recorded; only
     * timing and the status message are.
     */
    private final boolean showResponse;

    /**
     * This is prefixed to every printed log block; the default constructor uses an empty string.
     */
    private final String tag;

    /**
     * This is an optional listener set through setCallback; null means records are only printed.
     */
    private NetLogCallback callback;

    public LoggerInterceptor() {
        this("", true);
    }

    public LoggerInterceptor(String tag) {
        this(tag, true);
    }

    public LoggerInterceptor(String tag, boolean showResponse) {
        this.tag = tag;
        this.showResponse = showResponse;
    }

    /**
     * Treats any text type, and the subtypes json, xml, html and webviewhtml, as printable;
     * anything else is left unread.
     */
    private boolean isText(MediaType mediaType) {
        if (mediaType.type() != null && mediaType.type().equals("text")) {
            return true;
        }
        if (mediaType.subtype() != null) {
            return mediaType.subtype().equals("json") || mediaType.subtype().equals("xml") || mediaType.subtype().equals("html") || mediaType.subtype().equals("webviewhtml");
        }
        return false;
    }

    /**
     * Copies the request body into a separate buffer so its text can be recorded, using the
     * charset from the content type or UTF-8 when none is declared. The URL is always recorded
     * first. The method is skipped if an IOException or NullPointerException interrupts reading,
     * since both are only printed.
     */
    private void logBody(Request request, NetLogParam.NetLogParamBuilder logParamBuilder) {
        Buffer requestBuffer = new Buffer();
        try {

            RequestBody requestBody = request.body();
            logParamBuilder.url(request.url().toString());

            if (requestBody != null) {
                requestBody.writeTo(requestBuffer);
                Charset charset = UTF8;
                MediaType contentType = requestBody.contentType();
                if (contentType != null) {

                    charset = contentType.charset(UTF8);
                    logParamBuilder.mediaType(contentType.toString());
                }

                String contentText = requestBuffer.readString(charset);
                // Request text goes through the same report-endpoint decryption as response text.
                String encryptString = logForReport(request, contentText);
                logParamBuilder.requestParam(encryptString);

            }
            logParamBuilder.method(request.method());

        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /*
     * 日志上报接口的内容尝试解密后输出，解密失败则返回原文
     */
    private String logForReport(Request request, String originContent) {
        // Empty or null content records an empty string and logs a warning instead of attempting
        // decryption.
        if (TextUtils.isEmpty(originContent)) {
            CommLogUtils.w("logForReport: encryptString is null.");
            return "";
        }
        // 只解密日志上报接口，其他的保持原样输出
        String url = request.url().toString();
        if (TextUtils.isEmpty(url)) {
            return originContent;
        }
        // The endpoint names are lower-cased before matching but the URL is not, so only
        // lower-case occurrences in the URL match; decryption also requires the report config to
        // use API version 2.
        if ((url.contains("AppStartLog".toLowerCase(Locale.ENGLISH)) || url.contains("ActionLog".toLowerCase(Locale.ENGLISH)))
                && ReportRepository.getInstance().getConfig().getApiVersion() == 2
        ) {
            String host = NetUtils.getHost(url);
            if (TextUtils.isEmpty(host)) {
                return originContent;
            }
            // The AES key is the host forced to 32 characters: a 40-character host keeps its first
            // 32, while a host of 32 characters or fewer goes through AesCbc.addZeroForNum(host,
            // 32).
            String key = host.length() > 32 ? host.substring(0, 32) : AesCbc.addZeroForNum(host, 32);
            // The IV is derived from the key the same way at 16 characters; a key longer than 16,
            // such as a 32-character truncated host, gives its first 16 characters.
            String vi = key.length() > 16 ? key.substring(0, 16) : AesCbc.addZeroForNum(key, 16);
            String s = AesCbc.decryptAES(originContent, key, vi);
            // A failed or empty decryption falls back to the original text, so the record never
            // loses the content.
            if (TextUtils.isEmpty(s)) {
                return originContent;
            }
            return s;
        }
        // 不是日志上报接口，不做处理
        return originContent;
    }

    /**
     * Always records end time and duration first, so the error path can call it with a null
     * response just for timing. The clone built by newBuilder shares the same body object, so
     * reading it with string() consumes the real body. That is why a text body is rebuilt from the
     * read string and a new response carrying it is returned in place of the original.
     */
    private Response logForResponse(Response response, long startTime, NetLogParam.NetLogParamBuilder logParamBuilder) {
        try {
            //ms
            long endTime = System.currentTimeMillis();
            // For example, a start of 1000 and an end of 1250 record tookMs as 250.
            long tookMs = endTime - startTime;
            logParamBuilder.endTime(endTime);
            logParamBuilder.tookMs(tookMs);
            if (response == null) {
                return null;
            }
            Response clone = response.newBuilder().build();

            String message = clone.message();
            if (!TextUtils.isEmpty(message)) {
                logParamBuilder.respMsg(message);
            }

            if (showResponse) {
                ResponseBody body = clone.body();
                if (body != null) {
                    int respCode = response.code();
                    logParamBuilder.respCode(respCode);

                    MediaType mediaType = body.contentType();
                    if (mediaType != null) {
                        if (isText(mediaType)) {
                            String respBodyContent = body.string();
                            body = ResponseBody.create(mediaType, respBodyContent);
                            String encryptString = logForReport(response.request(), respBodyContent);
                            logParamBuilder.respResult(encryptString);
                            return response.newBuilder().body(body).build();
                        }
                    } else {
                        // A body with no declared media type is not read, and a fixed note is
                        // recorded instead. Non-text types that do declare a media type record
                        // nothing and return the response untouched.
                        logParamBuilder.respResult("result: requestBody's content :  maybe [file part] , too large too print , ignored!");
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while reading is recorded in errorMsg and the original response is
            // returned.
            logParamBuilder.errorMsg("logForResponse print error msg = " + e.getMessage());
        }
        return response;
    }

    /**
     * On success the body and response are logged after proceeding, printed at debug level and
     * passed to the callback. On an IOException the request and timing are still logged, and the
     * exception message is recorded and printed at error level. The callback is then skipped and
     * the same exception is rethrown to the caller.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        NetLogParam.NetLogParamBuilder logParamBuilder = NetLogParam.NetLogParamBuilder.aNetLogParam();
        long startTime = System.currentTimeMillis();
        logParamBuilder.startTime(startTime);
        Response response = null;
        IOException errorResp = null;
        try {
            response = chain.proceed(request);
            // The request is read again from the chain after proceeding, and logBody below uses
            // this instance.
            request = chain.request();//确保request为最新的修改后的序列
        } catch (IOException e) {
            errorResp = e;
        }

        // 没有出现异常，执行正常逻辑
        if (errorResp == null) {
            logBody(request, logParamBuilder);
            response = logForResponse(response, startTime, logParamBuilder);
            NetLogParam build = logParamBuilder.build();
            CommLogUtils.d(tag + "------------------------------------------------------------------------\n"
                    + build.toString()
                    + "\n-------------------------------------------------------------------------");
            if (callback != null) {
                callback.onLog(build);
            }
            return response;
        }

        // 有异常，执行异常逻辑
        logBody(request, logParamBuilder);
        // 主要是给endTime和tookMs赋值
        logForResponse(null, startTime, logParamBuilder);
        logParamBuilder.errorMsg(errorResp.getMessage());
        CommLogUtils.e(tag + "------------------------------------------------------------------------\n"
                + logParamBuilder.build().toString()
                + "\n-------------------------------------------------------------------------");

        errorResp.printStackTrace();
        throw errorResp;

    }

    /**
     * Holds one call's log data, created by NetLogParamBuilder.build; toString prints every field
     * except startTime and endTime, and unset fields print as null or 0.
     */
    public static final class NetLogParam {
        private long startTime;
        private long endTime;
        private long tookMs;

        private String mediaType;
        private String errorMsg;
        private String respMsg;
        private String method;
        private String respResult;

        private String url;

        private int respCode;

        // 请求参数
        private String requestParam;


        public long getEndTime() {
            return endTime;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public String getMediaType() {
            return mediaType;
        }

        public String getMethod() {
            return method;
        }

        public String getRequestParam() {
            return requestParam;
        }

        public int getRespCode() {
            return respCode;
        }

        public String getRespMsg() {
            return respMsg;
        }

        public String getRespResult() {
            return respResult;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getTookMs() {
            return tookMs;
        }

        public String getUrl() {
            return url;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        public void setMediaType(String mediaType) {
            this.mediaType = mediaType;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public void setRequestParam(String requestParam) {
            this.requestParam = requestParam;
        }

        public void setRespCode(int respCode) {
            this.respCode = respCode;
        }

        public void setRespMsg(String respMsg) {
            this.respMsg = respMsg;
        }

        public void setRespResult(String respResult) {
            this.respResult = respResult;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setTookMs(long tookMs) {
            this.tookMs = tookMs;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            return "NetLogParam{" +
                    "\nurl='" + url + '\'' +
                    "\n, mediaType='" + mediaType + '\'' +
                    "\n, method='" + method + '\'' +
                    "\n, requestParam=" + requestParam +
                    "\n, respResult='" + respResult + '\'' +
                    "\n, respMsg='" + respMsg + '\'' +
                    "\n, respCode=" + respCode +
                    "\n, tookMs=" + tookMs +
                    "\n, errorMsg='" + errorMsg + '\'' +
                    "\n}";
        }

        /**
         * Collects values while a call runs and is obtained only through aNetLogParam, since the
         * constructor is private. Each setter returns the builder for chaining. Build copies the
         * current values into a new NetLogParam, so later builder changes do not affect records
         * already built.
         */
        public static final class NetLogParamBuilder {
            private long startTime;
            private long endTime;
            private long tookMs;

            private String mediaType;
            private String errorMsg;
            private String respMsg;
            private String method;
            private String respResult;

            private String url;

            private int respCode;

            // 请求参数
            private String requestParam;

            private NetLogParamBuilder() {
            }

            public static NetLogParamBuilder aNetLogParam() {
                return new NetLogParamBuilder();
            }

            public NetLogParam build() {
                NetLogParam netLogParam = new NetLogParam();
                netLogParam.startTime = this.startTime;
                netLogParam.endTime = this.endTime;
                netLogParam.tookMs = this.tookMs;
                netLogParam.mediaType = this.mediaType;
                netLogParam.errorMsg = this.errorMsg;
                netLogParam.respMsg = this.respMsg;
                netLogParam.method = this.method;
                netLogParam.respResult = this.respResult;
                netLogParam.url = this.url;
                netLogParam.respCode = this.respCode;
                netLogParam.requestParam = this.requestParam;
                return netLogParam;
            }

            public NetLogParamBuilder endTime(long endTime) {
                this.endTime = endTime;
                return this;
            }

            public NetLogParamBuilder errorMsg(String errorMsg) {
                this.errorMsg = errorMsg;
                return this;
            }

            public NetLogParamBuilder mediaType(String mediaType) {
                this.mediaType = mediaType;
                return this;
            }

            public NetLogParamBuilder method(String method) {
                this.method = method;
                return this;
            }

            public NetLogParamBuilder requestParam(String requestParam) {
                this.requestParam = requestParam;
                return this;
            }

            public NetLogParamBuilder respCode(int respCode) {
                this.respCode = respCode;
                return this;
            }

            public NetLogParamBuilder respMsg(String respMsg) {
                this.respMsg = respMsg;
                return this;
            }

            public NetLogParamBuilder respResult(String respResult) {
                this.respResult = respResult;
                return this;
            }

            public NetLogParamBuilder startTime(long startTime) {
                this.startTime = startTime;
                return this;
            }

            public NetLogParamBuilder tookMs(long tookMs) {
                this.tookMs = tookMs;
                return this;
            }

            public NetLogParamBuilder url(String url) {
                this.url = url;
                return this;
            }
        }
    }

    /**
     * Receives a record only for calls that finished without an IOException, on the thread running
     * the interceptor chain.
     */
    public interface NetLogCallback {
        /**
         * 接口请求日志参数回调
         *
         * @param netLogParam   接口请求日志参数
         */
        void onLog(NetLogParam netLogParam);
    }

    /**
     * Returns this so the callback can be set while constructing the interceptor; passing null
     * turns reporting off.
     */
    public LoggerInterceptor setCallback(NetLogCallback callback) {
        this.callback = callback;
        return this;
    }
}
