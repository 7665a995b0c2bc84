package com.velmetia.paizhaofanyi.network.token.proxy;

/**
 * 接口代理类
 */
public class ApiServiceProxy {
}
