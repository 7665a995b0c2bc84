package com.velmetia.paizhaofanyi.bean;

import com.velmetia.mylibrary.net.BaseHttpResult;

/**
 * 创建订单的结果: the order id.
 */
public class CreateOrderResBean extends BaseHttpResult<String> {
}
