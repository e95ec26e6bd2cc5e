/*
 * Carries the DialogApi class to open, a title, and a map from names to string data. saveData
 * returns this object so several entries can be added in one expression.
 */
package com.q1.sdk.window.server.data;

import android.text.TextUtils;

import com.q1.sdk.window.server.DialogApi;

import java.util.HashMap;

public class DialogParam {
    private final Class<? extends DialogApi> clz;
    public DialogParam(Class<? extends DialogApi> clz) {
        this.clz = clz;
    }

    private final HashMap<String, String> dialogDataCache = new HashMap<>();
    public String getData(String name) {
        String data = dialogDataCache.get(name);
        // A missing name, a stored null and a stored empty string all come back as an empty
        // string, so callers never receive null.
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        return data;
    }

    public DialogParam saveData(String name, String data) {
        dialogDataCache.put(name, data);
        return this;
    }

    public Class<? extends DialogApi> getDialogClass() {
        return this.clz;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
