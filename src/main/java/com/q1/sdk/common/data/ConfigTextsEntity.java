/*
 * Response body whose result holds a version number and the list of code and message text entries.
 */
package com.q1.sdk.common.data;

import java.util.List;

/**
 * 多语言文案配置的返回
 */
public class ConfigTextsEntity extends BaseRespEntityV2 {
    public ResultBean result;

    public static class ResultBean {
        public long version;
        public List<TextBean> multiLangConfigDetails;
    }
}
