package com.q1.common.net.httpconnection.parser;

import com.q1.common.net.callback.ResponseCallback;

/**
 * Http解析器接口
 */
public interface IHttpParser {

    /**
     * @param content  返回内容
     * @param callback 回调，其泛型参数即解析的目标类型
     */
    <T> T parse(String content, ResponseCallback<T> callback);
}
