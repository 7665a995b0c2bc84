/*
 * Creates a Retrofit builder over the given client that converts bodies with Gson and runs calls
 * on the io scheduler, so callers need no subscribeOn. It is returned unbuilt so that more
 * settings can be added.
 */
package com.velmetia.paizhaofanyi.network;

import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitProvider {

	public static Retrofit.Builder builder(String baseUrl, OkHttpClient client) {
		return new Retrofit.Builder().baseUrl(baseUrl)
				                               .addConverterFactory(GsonConverterFactory.create())
				                               .client(client)
				                               .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()));
	}

}
