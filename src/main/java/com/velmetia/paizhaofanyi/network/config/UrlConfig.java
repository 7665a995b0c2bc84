package com.velmetia.paizhaofanyi.network.config;

public class UrlConfig {

    public static final String BAI_DU_FANYI = "https://fanyi-api.baidu.com/";

    /**
     * Every base URL here ends with "/", the form Retrofit expects for a base URL. The system
     * property "paizhaofanyi.server" points the backend at another server.
     */
    public static final String Base_Url=System.getProperty("paizhaofanyi.server", "https://api.translator.example/");

    public static final String FOREIGN_EXCHANGE = "https://h5api.exchange.example/";

    public static final String FOREIGN_EXCHANGE_DEBUG = "http://203.0.113.10/";



//    微信公众号
    public static final String FOREIGN_WX = "https://api.weixin.qq.com/";



}
