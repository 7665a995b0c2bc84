/*
 * Adds the order id and the chosen pay channel.
 */
package com.velmetia.paizhaofanyi.bean;

/**
 * 提交订单 (/standard/order/submitOrder).
 */
public class SubmitOrderReqBean extends BaseReqBean {
    private String orderId;
    /**
     * Carries a channel type such as the ones PayChannelResBean lists.
     */
    private String payChannel;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }
}
