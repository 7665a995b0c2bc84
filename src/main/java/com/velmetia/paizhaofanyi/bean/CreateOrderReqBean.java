/*
 * Adds the chosen product's id to the shared request fields.
 */
package com.velmetia.paizhaofanyi.bean;

/**
 * 创建订单 (/standard/order/create).
 */
public class CreateOrderReqBean extends BaseReqBean {
    private String productId;

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
