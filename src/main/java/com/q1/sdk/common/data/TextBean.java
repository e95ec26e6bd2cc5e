/*
 * Plain holder for one text entry's code and message.
 */
package com.q1.sdk.common.data;

/**
 * 一条配置文案：文案码和文案内容
 */
public class TextBean {
    public String code;
    public String message;
}
