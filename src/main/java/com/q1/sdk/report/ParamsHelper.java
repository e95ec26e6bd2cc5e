/*
 * Builds String-to-Object maps for event properties through a fluent Builder that wraps a fresh
 * ParamsHelper's HashMap, with static shortcuts for a single pair, parallel key and value arrays,
 * and a msg/code pair.
 */
package com.q1.sdk.report;

import java.util.HashMap;
import java.util.Map;

/**
 * params Params for event reporting
 *
 */
public class ParamsHelper {
    private Map<String, Object> params;

    public ParamsHelper() {
        params = new HashMap<>();
    }

    public static Map<String, Object> createParams(String key, Object value) {
        return new Builder().put(key, value).build();
    }

    public static Map<String, Object> createParams(String[] keys, Object[] vales) {
        Builder builder = new ParamsHelper.Builder();
        // Arrays of different lengths add nothing, so the result is an empty map rather than a
        // partial one; with equal lengths a repeated key keeps its last value.
        if (keys.length == vales.length) {
            for (int i = 0; i < keys.length; i++) {
                builder.put(keys[i], vales[i]);
            }
        }
        return builder.build();
    }

    public static Builder createParams() {
        return new Builder();
    }

    public static Map<String, Object> getPropertiesMap(String msg, int code) {
        // code is boxed to Integer; for example ("ok", 0) gives {msg=ok, code=0}.
        return createParams().put("msg", msg).put("code", code).build();
    }

    public static class Builder {
        private ParamsHelper mHelper;

        public Builder() {
            mHelper = new ParamsHelper();
        }

        public Builder put(String key, Object value) {
            mHelper.params.put(key, value);
            return this;
        }

        public Map<String, Object> build() {
            // Returns the builder's own map, so later put calls on the same Builder also change a
            // map already returned.
            return mHelper.params;
        }
    }
}
