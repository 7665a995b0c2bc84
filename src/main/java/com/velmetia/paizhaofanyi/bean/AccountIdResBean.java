package com.velmetia.paizhaofanyi.bean;

import com.velmetia.mylibrary.net.BaseHttpResult;

/**
 * 生成账户ID的结果: the new account id.
 */
public class AccountIdResBean extends BaseHttpResult<String> {
}
