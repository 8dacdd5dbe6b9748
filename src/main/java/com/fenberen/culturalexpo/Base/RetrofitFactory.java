/*
 * Builds a new Retrofit on every call, each with its own OkHttpClient, so separate results share
 * no connection pool.
 */
package com.fenberen.culturalexpo.Base;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {

    /**
     * A client for baseUrl that reads JSON bodies and returns Call or Observable.
     */
    public Retrofit createRetrofit(String baseUrl) {
        // Retrofit rejects a baseUrl that does not end in "/".
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
