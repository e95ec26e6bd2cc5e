/*
 * Pairs a returned language identifier with its Chinese counterpart. The constructor is private,
 * so instances come only from Builder.build(), which copies the builder's current values; later
 * builder calls don't change objects already built, though the object's own setters can.
 */
package com.q1.sdk.common.data;

/**
 * 多语言对应表
 */
public class MultiLanguage {
    private String language; // 返回去的语言类型
    private String languageToZN; //返回对应中文

    private MultiLanguage(Builder builder) {
        this.language = builder.language;
        this.languageToZN = builder.languageToZN;
    }

    public String getLanguage() {
        return language;
    }

    public String getLanguageToZN() {
        return languageToZN;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLanguageToZN(String languageToZN) {
        this.languageToZN = languageToZN;
    }

  public static final class Builder {
        private String language;
        private String languageToZN;

        public Builder() {
        }

        public MultiLanguage build() {
            return new MultiLanguage(this);
        }

        public Builder language(String val) {
            language = val;
            return this;
        }

        public Builder languageToZN(String val) {
            languageToZN = val;
            return this;
        }
    }
}
