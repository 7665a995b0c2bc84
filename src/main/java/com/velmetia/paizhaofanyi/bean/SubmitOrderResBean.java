package com.velmetia.paizhaofanyi.bean;

import com.velmetia.mylibrary.net.BaseHttpResult;

/**
 * 提交订单的结果: what the pay channel's SDK is handed (WeChat's order as JSON, Alipay's order
 * string).
 */
public class SubmitOrderResBean extends BaseHttpResult<SubmitOrderResBean.ResultBean> {

    public static class ResultBean {
        /**
         * One string for both channels; for WeChat it is parsed as a WxOrderResBean.
         */
        private String payInfo;

        public String getPayInfo() {
            return payInfo;
        }
    }
}
