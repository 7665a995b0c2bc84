/*
 * Adds the mobile number the verification code is sent to.
 */
package com.velmetia.paizhaofanyi.bean;

/**
 * 发送验证码 (/standard/account/sendVerifyCode).
 */
public class SendVerifyCodeReqBean extends BaseReqBean {
    private String mobile;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
