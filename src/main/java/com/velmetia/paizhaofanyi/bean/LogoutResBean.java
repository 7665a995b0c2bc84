package com.velmetia.paizhaofanyi.bean;

import com.velmetia.mylibrary.net.BaseHttpResult;

/**
 * 用户退出的结果.
 */
public class LogoutResBean extends BaseHttpResult<Object> {
}
