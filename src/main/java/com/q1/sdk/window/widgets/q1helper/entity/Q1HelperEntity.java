/*
 * Fields are set through setters; this class has no getters.
 */
package com.q1.sdk.window.widgets.q1helper.entity;

import java.util.List;

/**
 * The answer the helper page gets for a check: a code, a message and the checked key/value pairs.
 */
public class Q1HelperEntity {
    private String code;
    private String message;
    /**
     * Stored as passed in, so later changes to the caller's list show up here.
     */
    private List<Data> data;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * One checked pair; key and value are fixed at construction, and value may be any object.
     */
    public static class Data {
        private String key;
        private Object value;

        public Data(String key, Object value) {
            this.key = key;
            this.value = value;
        }
    }
}
