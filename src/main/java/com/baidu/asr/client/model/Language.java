/*
 * Pairs each supported language with its short code; getValue returns that code, and isSupported
 * checks a string against all eleven codes.
 */
package com.baidu.asr.client.model;

/**
 * The languages the client recognises and speaks, by their translation-API codes.
 */
public enum Language {
    Chinese("zh"),
    English("en"),
    Cantonese("yue"),
    Japanese("jp"),
    Korean("kor"),
    Spanish("spa"),
    Portuguese("pt"),
    French("fra"),
    German("de"),
    Italian("it"),
    Russian("ru");

    private final String value;

    Language(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * The comparison is exact and case-sensitive, so "EN" or null gives false.
     */
    public static boolean isSupported(String value) {
        for (Language language : values()) {
            if (language.value.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
