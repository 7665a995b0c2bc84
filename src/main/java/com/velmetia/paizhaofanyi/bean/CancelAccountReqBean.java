package com.velmetia.paizhaofanyi.bean;

/**
 * 注销用户 (/standard/account/cancelAccount).
 */
public class CancelAccountReqBean extends BaseReqBean {
}
