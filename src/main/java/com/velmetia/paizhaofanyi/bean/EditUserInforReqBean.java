/*
 * Adds the editable profile fields autograph, birthday, nickname and sexual to the shared fields.
 * The avatar travels as headImg, which comes from BaseReqBean.
 */
package com.velmetia.paizhaofanyi.bean;

/**
 * 用户信息编辑 (/standard/account/editAccountInfo).
 */
public class EditUserInforReqBean extends BaseReqBean {
    private String autograph;
    private String birthday;
    private String nickname;
    private String sexual;

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSexual(String sexual) {
        this.sexual = sexual;
    }
}
