/*
 * Payment response fields: result and error codes, message and payment info.
 */
package com.velmetia.paizhaofanyi.entity;

public class PayInfo {
    public String errorCode;
    public String payInfo;
    public String resultCode;
    public String resultMsg;
}
