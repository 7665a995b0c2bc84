/*
 * The answer carries a ResultBean holding the accountId and token that later requests identify the
 * user by.
 */
package com.velmetia.paizhaofanyi.bean;

import com.velmetia.mylibrary.net.BaseHttpResult;

/**
 * 用户登录的结果: the account id and its token.
 */
public class LoginResBean extends BaseHttpResult<LoginResBean.ResultBean> {

    public static class ResultBean {
        private String accountId;
        private String token;

        public String getAccountId() {
            return accountId;
        }

        public String getToken() {
            return token;
        }
    }
}
