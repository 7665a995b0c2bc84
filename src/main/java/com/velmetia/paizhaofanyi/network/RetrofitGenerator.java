/*
 * Builds and caches Retrofit instances for L_PostRequest_Interface, one per base URL, and hands
 * out clients created from them. Each instance is built lazily on first use, under a lock on the
 * class. Every instance gets an OkHttpClient built from one shared, lazily configured builder, so
 * all share the same interceptors and 40-second timeouts. A base URL is fixed when its instance is
 * first built and passes through server() first, which can point all of them at one host.
 */
package com.velmetia.paizhaofanyi.network;

import com.velmetia.paizhaofanyi.network.interceptor.TokenInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitGenerator {

    //超时时长
    private static final int DEFAULT_TIME_OUT = 40;


    /**
     * Each Retrofit field stays null until its getter builds it, and is then reused for the life
     * of the process.
     */
    private static Retrofit sRetrofitWX;
    private static Retrofit sRetrofitBDFY;
    private static Retrofit sRetrofitER;
    private static Retrofit sRetrofit;
    /**
     * Holds the configured builder, not a client.
     */
    private static OkHttpClient.Builder sOKHttpClient;

    public static L_PostRequest_Interface getWXService() {
        return getWXInstance().create(L_PostRequest_Interface.class);
    }

    public static L_PostRequest_Interface getService() {
        return getInstance().create(L_PostRequest_Interface.class);
    }

    public static L_PostRequest_Interface getBDFYService() {
        return getBDFYInstance().create(L_PostRequest_Interface.class);
    }


    /**
     * Uses the same Retrofit instance as getBDFYService, so it reaches the same base URL.
     */
    public static L_PostRequest_Interface getCode() {
        return getBDFYInstance().create(L_PostRequest_Interface.class);
    }

    public static Retrofit getWXInstance() {
        if (sRetrofitWX == null) {
            synchronized (RetrofitGenerator.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // building two instances.
                if (sRetrofitWX == null) {
                    // Only NullOnEmptyConverterFactory is registered here, without the
                    // GsonConverterFactory the other two instances add.
                    sRetrofitWX = new Retrofit.Builder()
                            .baseUrl(getWXBaseUrl())
                            .client(getsOKHttpClient())
                            .addConverterFactory(NullOnEmptyConverterFactory.create()) //置NullOnEmptyConverterFactory
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build();
                }
            }
        }
        return sRetrofitWX;
    }

    private static Retrofit getInstance() {
        if (sRetrofit == null) {
            synchronized (RetrofitGenerator.class) {
                if (sRetrofit == null) {
                    // Converter factories are tried in the order added, so
                    // NullOnEmptyConverterFactory gets first chance at each type and
                    // GsonConverterFactory gets what it declines.
                    sRetrofit = new Retrofit.Builder()
                            .baseUrl(getBaseUrl())
                            .addConverterFactory(NullOnEmptyConverterFactory.create()) //置NullOnEmptyConverterFactory
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .client(getsOKHttpClient())
                            .build();
                }
            }
        }
        return sRetrofit;
    }

    private static Retrofit getBDFYInstance() {
        if (sRetrofitBDFY == null) {
            synchronized (RetrofitGenerator.class) {
                if (sRetrofitBDFY == null) {
                    sRetrofitBDFY = new Retrofit.Builder()
                            .baseUrl(getBDFYBaseUrl())
                            .addConverterFactory(NullOnEmptyConverterFactory.create()) //置NullOnEmptyConverterFactory
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .client(getsOKHttpClient())
                            .build();
                }
            }
        }
        return sRetrofitBDFY;
    }

    private static OkHttpClient getsOKHttpClient() {
        if (sOKHttpClient == null) {
            synchronized (RetrofitGenerator.class) {
                if (sOKHttpClient == null) {
                    sOKHttpClient = new OkHttpClient.Builder();

                    HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
                    // log request lines only, bodies carry verify codes and signatures
                    httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
                    sOKHttpClient.addInterceptor(httpLoggingInterceptor);
                    // Application interceptors run in the order added, so the logger records the
                    // request before TokenInterceptor handles it.
                    sOKHttpClient.addInterceptor(new TokenInterceptor());
                    // The 40 applies separately to connecting, each read and each write.
                    sOKHttpClient.connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS);
                    sOKHttpClient.readTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS);
                    sOKHttpClient.writeTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS);
                }
            }
        }
        // Runs on every call, so each Retrofit instance gets its own OkHttpClient with identical
        // settings.
        return sOKHttpClient.build();
    }

    private static String getBDFYBaseUrl() {
        return  server("https://fanyi-api.baidu.com/");
    }

    private static String getBaseUrl() {
        return server("https://backend.example/");
    }

    private static String getWXBaseUrl() {
        return server("https://api.weixin.qq.com/");
    }

    /**
     * The system property "paizhaofanyi.server" (for example http://127.0.0.1:8080) points every
     * service of this class at one server; unset, each keeps the host given.
     */
    private static String server(String host) {
        // Read on every call, but each base URL is only requested when its Retrofit instance is
        // first built, so setting the property later leaves that instance on its old host.
        String server = System.getProperty("paizhaofanyi.server", "");
        if (server.isEmpty()) {
            return host;
        }
        // Retrofit rejects a base URL without a trailing slash, so one is appended: a value ending
        // in ":8080" becomes ":8080/", and one already ending in "/" is returned unchanged.
        return server.endsWith("/") ? server : server + "/";
    }


}
