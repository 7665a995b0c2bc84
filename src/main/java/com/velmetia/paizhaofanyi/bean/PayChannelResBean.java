package com.velmetia.paizhaofanyi.bean;

import com.velmetia.mylibrary.net.BaseHttpResult;

import java.util.List;

/**
 * 支付渠道: the pay channels on offer, by type (WECHAT_PAY, ALIPAY).
 */
public class PayChannelResBean extends BaseHttpResult<List<PayChannelResBean.ResultBean>> {

    public static class ResultBean {
        /**
         * Kept as text, such as WECHAT_PAY; nothing here checks the value.
         */
        private String type;

        public String getType() {
            return type;
        }
    }
}
