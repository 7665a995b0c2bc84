/*
 * Result of a payment attempt as a numeric code and error message, built only through getInstance.
 */
package com.velmetia.paizhaofanyi.entity;

public class PayEvent {
    public int code;
    public String errorMsg;

    public static PayEvent getInstance(int code, String errorMsg) {
        return new PayEvent(code, errorMsg);
    }

    private PayEvent(int code, String errorMsg) {
        this.code = code;
        this.errorMsg = errorMsg;
    }
}
