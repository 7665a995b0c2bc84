/*
 * The order's state comes back as a string, resultCode, inside ResultBean.
 */
package com.velmetia.paizhaofanyi.bean;

import com.velmetia.mylibrary.net.BaseHttpResult;

/**
 * 查询支付结果: the order's state (SUCCESS, FAIL, ...).
 */
public class QueryPayOrderResBean extends BaseHttpResult<QueryPayOrderResBean.ResultBean> {

    public static class ResultBean {
        private String resultCode;

        public String getResultCode() {
            return resultCode;
        }
    }
}
