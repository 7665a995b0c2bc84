/*
 * Appends the common headers n and va to every request, with va fetched from BManager each time.
 * addHeader appends rather than replaces, so a request that already has either name sends both
 * values.
 */
package com.velmetia.paizhaofanyi.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
  public HeaderInterceptor() {
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    //拼接公共请求头
    Request.Builder builder = chain.request().newBuilder();
    Request request = builder
        .addHeader("n", "YOUR_APP_ID")
        .addHeader("va", BManager.instance().encryptedBaseParams())
        .build();
    return chain.proceed(request);
  }
}
