/*
 * Holds the app-wide OkHttpClient, built lazily from getDefaultBuilder. createCache must run
 * before the first client() or getDefaultBuilder() call, because the builder reads mCache at that
 * moment, and a null cache means no caching. create() swaps in a caller-built client, and clients
 * already handed out keep their old settings.
 */
package com.velmetia.paizhaofanyi.network;

import android.util.Log;

import java.io.File;
import java.net.Proxy;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 描述 标准网络请求及封装
 */

public class OkHttp {

  /**
   * 默认的缓存空间大小 200MB
   */
  private static final int DEFAULT_CACHE_SIZE = 200 * 1024 * 1024;

  /**
   * 默认的缓存文件夹的名称
   */
  private static final String DEFAULT_CACHE_DIR = "http_cache";

  /**
   * 默认的缓存
   */
  private static Cache mCache;
  /**
   * 全局单例对象
   */
  private static OkHttpClient mInstance;

  /**
   * Double-checked lock: only the first caller that finds mInstance null builds it, and later
   * calls return that same object.
   */
  public static OkHttpClient client() {
    if (mInstance == null) {
      synchronized (OkHttp.class) {
        if (mInstance == null) {
          mInstance = getDefaultBuilder().build();
        }
      }
    }
    return mInstance;
  }

  private OkHttp() {
  }

  /**
   * 在指定目录下创建 HTTP 缓存
   */
  public static void createCache(File cacheFile) {
    synchronized (OkHttp.class) {
      // Only the first call creates the cache, and later calls with another directory are ignored.
      // The limit is 200 × 1024 × 1024 = 209,715,200 bytes.
      if (mCache == null) {//获取缓存保存地址
        File cachePath = new File(cacheFile, DEFAULT_CACHE_DIR);
        //创建缓存
        mCache = new Cache(cachePath, DEFAULT_CACHE_SIZE);
      }
    }
  }

  /**
   * 用指定的 builder 替换全局实例
   */
  public static void create(OkHttpClient.Builder builder) {
    synchronized (OkHttp.class) {
      mInstance = builder.build();
    }
  }

  public static OkHttpClient.Builder getDefaultBuilder() {
    // 设置日志
    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(
        message -> {
          try {
            // Each log line is URL-decoded so that escaped query values read plainly. A malformed
            // percent escape makes decode throw, and the error is logged instead.
            String text = URLDecoder.decode(message, "utf-8");
            Log.e("OKHttp-----",text);
            System.out.println("OKHttp-----"+text);
          } catch (Exception e) {
            e.printStackTrace();
            Log.e("OKHttp-----",e.getMessage());
            System.out.println("OKHttp-----"+e.getMessage());
            System.out.println("OKHttp-----"+System.err);
          }
        });
    // log request lines only, bodies carry verify codes, mobiles and orders
    loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
    // Interceptors run in the order they are added: the URL rewrite, then the common headers. The
    // logger, added last, sees the final URL.
    OkHttpClient.Builder builder = new OkHttpClient.Builder()
        .proxy(Proxy.NO_PROXY)
        .connectTimeout(20, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .cache(mCache)
        .addInterceptor(new DynamicUrlInterceptor())
        .addInterceptor(new HeaderInterceptor())
        .protocols(Collections.singletonList(Protocol.HTTP_1_1));
    builder.addInterceptor(loggingInterceptor);
    return builder;
  }
}
