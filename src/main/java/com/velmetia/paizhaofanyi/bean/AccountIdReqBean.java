/*
 * Adds the mobile number and token to the shared request fields, each set through its own setter.
 */
package com.velmetia.paizhaofanyi.bean;

/**
 * 生成账户ID (/standard/account/getNewAccountId).
 */
public class AccountIdReqBean extends BaseReqBean {
    private String mobile;
    private String token;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
