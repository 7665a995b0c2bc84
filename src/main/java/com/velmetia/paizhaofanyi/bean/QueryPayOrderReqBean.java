/*
 * Adds the id of the order whose payment is being checked.
 */
package com.velmetia.paizhaofanyi.bean;

/**
 * 查询支付结果 (/standard/order/queryPayOrder).
 */
public class QueryPayOrderReqBean extends BaseReqBean {
    private String orderId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
