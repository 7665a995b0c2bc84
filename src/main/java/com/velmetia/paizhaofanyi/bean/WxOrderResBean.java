/*
 * Only getters, so the fields are filled from the decoded payInfo JSON and then copied field by
 * field into the WeChat request.
 */
package com.velmetia.paizhaofanyi.bean;

/**
 * WeChat's order as the submitted order's payInfo carries it, in the fields a PayReq takes.
 */
public class WxOrderResBean {
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * A Java field cannot be named package, so this value is held under packageValue.
     */
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
