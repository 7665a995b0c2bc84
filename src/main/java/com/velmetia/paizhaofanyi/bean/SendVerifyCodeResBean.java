package com.velmetia.paizhaofanyi.bean;

import com.velmetia.mylibrary.net.BaseHttpResult;

/**
 * 发送验证码的结果.
 */
public class SendVerifyCodeResBean extends BaseHttpResult<Object> {
}
