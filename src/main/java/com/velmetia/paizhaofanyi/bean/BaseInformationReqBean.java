package com.velmetia.paizhaofanyi.bean;

/**
 * 基础信息获取 (/standard/common/base).
 */
public class BaseInformationReqBean extends BaseReqBean {
}
