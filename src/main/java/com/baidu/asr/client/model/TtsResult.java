/*
 * Holds one recognition outcome in final fields that are read through getters. Only code in the
 * same package can build one, because the constructor is package-private.
 */
package com.baidu.asr.client.model;

/**
 * What a RecognizeListener receives: error code (0 when recognised) and message, the language
 * pair, the recognised text and its translation.
 */
public class TtsResult {

    private final int error;
    private final String errorMsg;
    private final String from;
    private final String to;
    private final String asrResult;
    private final String transResult;

    /**
     * The arguments go in the order error, message, from, to, recognised text, translation;
     * swapping two of the strings still compiles, so callers must keep this order.
     */
    TtsResult(int error, String errorMsg, String from, String to, String asrResult, String transResult) {
        this.error = error;
        this.errorMsg = errorMsg;
        this.from = from;
        this.to = to;
        this.asrResult = asrResult;
        this.transResult = transResult;
    }

    public int getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getAsrResult() {
        return asrResult;
    }

    public String getTransResult() {
        return transResult;
    }
}
