package com.velmetia.paizhaofanyi.bean;

/**
 * 支付渠道、商品列表和用户信息获取 (/standard/product/payChannel, productList, /standard/account/getAccountInfo).
 */
public class ProductListReqBean extends BaseReqBean {
}
