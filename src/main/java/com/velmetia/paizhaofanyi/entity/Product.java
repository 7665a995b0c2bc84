/*
 * Serializable product offer with its ids, name, duration in days, and separate prices per payment
 * channel plus discount and first-period prices.
 */
package com.velmetia.paizhaofanyi.entity;

import java.io.Serializable;

public class Product implements Serializable {
    public double alipayPrice;
    public String autoType;
    public int days;
    public double discountPrice;
    public int firstDay;
    public double firstPrice;
    public String goodsId;
    public double price;
    public String productId;
    public String productName;
    public String remarks;
    public String tag;
    public String type;
    public double wechatPrice;
}
