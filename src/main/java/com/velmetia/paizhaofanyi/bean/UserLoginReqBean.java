package com.velmetia.paizhaofanyi.bean;

/**
 * 用户登录 (/standard/account/login).
 */
public class UserLoginReqBean extends BaseReqBean {
    private String mobile;
    /**
     * Goes with the mobile the code was sent to.
     */
    private String verifyCode;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
