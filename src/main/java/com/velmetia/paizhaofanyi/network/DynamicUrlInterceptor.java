/*
 * Sends a request to another host when it carries a url_name header. The header is removed, and
 * the URL's scheme, host and port are replaced by those of a base URL chosen from the header's
 * first value, while path and query stay. Requests without the header pass through unchanged.
 */
package com.velmetia.paizhaofanyi.network;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 拦截器
 * 描述 根据请求头 url_name 切换请求的主域名
 */

public class DynamicUrlInterceptor implements Interceptor {

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    HttpUrl oldHttpUrl = request.url();
    Request.Builder builder = request.newBuilder();
    List<String> headerValues = request.headers("url_name");
    if (headerValues != null && headerValues.size() > 0) {
      //拿到头部url_name对应的url名字
      builder.removeHeader("url_name");
      HttpUrl newBaseUrl;
      if ("baiduApi".equals(headerValues.get(0))) {
        // Both branches read the same system property, so when it is set every url_name value
        // leads to that one host and only the fallback differs.
        newBaseUrl = HttpUrl.get(System.getProperty("paizhaofanyi.server", "https://api.fanyi.baidu.com"));
      } else {
        newBaseUrl = HttpUrl.get(System.getProperty("paizhaofanyi.server", "https://api.backend.example"));
      }
      HttpUrl newFullUrl = oldHttpUrl
          .newBuilder()
          .scheme(newBaseUrl.scheme())
          .host(newBaseUrl.host())
          .port(newBaseUrl.port())
          .build();

      return chain.proceed(builder.url(newFullUrl).build());
    } else {
      return chain.proceed(request);
    }
  }
}
