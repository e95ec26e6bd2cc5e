/*
 * Turns an HTML string into styled text in which every link becomes a ClickableSpan. Tapping a
 * link passes its URL to the caller's onClickListener instead of opening it. getClickableHtml
 * parses the HTML, collects the URLSpans and wraps each one through setLinkClickable.
 */
package com.q1.sdk.common.utils;

import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

/**
 * 富文本工具类
 */
public class SpannableUtils {

    public static CharSequence getClickableHtml(String htmlStr, onClickListener listener) {
        Spanned sp = Html.fromHtml(htmlStr);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(sp);
        //获取所有的超链接 URLSpan的父类是CharacterStyle
        URLSpan[] urls = spannableStringBuilder.getSpans(0, sp.length(), URLSpan.class);
        for (URLSpan url : urls) {
            setLinkClickable(spannableStringBuilder, url, listener);
        }
        return spannableStringBuilder;
    }

    private static void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder,
                                         final URLSpan urlSpan, final onClickListener listener) {
        // The new span copies the link's start, end and flags, so it covers exactly the same
        // characters as the URLSpan.
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The listener is read only when a link is tapped, so a null listener fails at
                // click time, not when the text is built.
                listener.onClick(urlSpan.getURL());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws link text sky blue and underlined, whatever the text view's own link
                // colour is.
                ds.setColor(Color.parseColor("#03A9F4"));      //设置文件颜色，天蓝色
                ds.setUnderlineText(true);      //设置下划线
            }
        };
        //将click事件加入
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
    }

    public interface onClickListener {
        void onClick(String url);

    }


}
