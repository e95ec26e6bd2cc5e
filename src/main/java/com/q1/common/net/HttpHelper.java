/*
 * Singleton, created on the first getInstance call through the holder class, that supplies the
 * default IHttpParser; that parser decodes response text with Gson.
 */
package com.q1.common.net;

import com.google.gson.Gson;
import com.q1.common.net.callback.ResponseCallback;
import com.q1.common.net.httpconnection.parser.HttpParserAbs;
import com.q1.common.net.httpconnection.parser.IHttpParser;

/**
 * Http配置，提供默认的解析器：按回调的泛型参数用Gson解析
 */
public class HttpHelper {

    private final IHttpParser parser = new HttpParserAbs() {
        private final Gson gson = new Gson();

        @Override
        public <T> T parse(String content, ResponseCallback<T> callback) {
            // Gson targets the first actual type argument of whatever getParameterizedType returns
            // for this callback.
            return gson.fromJson(content, getParameterizedType(callback).getActualTypeArguments()[0]);
        }
    };

    private HttpHelper() {
    }

    private static class Holder {
        private static final HttpHelper INSTANCE = new HttpHelper();
    }

    public static HttpHelper getInstance() {
        return Holder.INSTANCE;
    }

    public IHttpParser getParser() {
        return parser;
    }
}
