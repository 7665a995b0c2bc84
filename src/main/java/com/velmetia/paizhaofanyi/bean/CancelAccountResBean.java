/*
 * Wraps one ResultBean whose applyTime is the time the cancellation was applied for, kept as the
 * server's string.
 */
package com.velmetia.paizhaofanyi.bean;

import com.velmetia.mylibrary.net.BaseHttpResult;

/**
 * 注销用户的结果: when the cancellation was applied for.
 */
public class CancelAccountResBean extends BaseHttpResult<CancelAccountResBean.ResultBean> {

    public static class ResultBean {
        private String applyTime;

        public String getApplyTime() {
            return applyTime;
        }
    }
}
