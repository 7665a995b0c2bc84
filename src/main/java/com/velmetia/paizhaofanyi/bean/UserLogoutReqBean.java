package com.velmetia.paizhaofanyi.bean;

/**
 * 用户退出 (/standard/account/logout).
 */
public class UserLogoutReqBean extends BaseReqBean {
}
