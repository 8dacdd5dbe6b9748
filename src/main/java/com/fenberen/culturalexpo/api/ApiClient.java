/*
 * Lazily builds one ApiService with RetrofitFactory against the shop.api.url system property, or a
 * default URL when that is unset; getService uses double-checked locking, and the private
 * constructor writes the volatile static field it returns.
 */
package com.fenberen.culturalexpo.api;

import com.fenberen.culturalexpo.Base.RetrofitFactory;

public class ApiClient {
    private static volatile ApiService service;
    private String baseUrl = System.getProperty("shop.api.url", "https://api.shop.example/");

    private ApiClient() {
        RetrofitFactory retrofitFactory = new RetrofitFactory();
        service = retrofitFactory.createRetrofit(baseUrl).create(ApiService.class);
    }

    public static ApiService getService() {
        if (service == null) {
            synchronized (ApiClient.class) {
                if (service == null) {
                    // the constructor assigns the shared service
                    new ApiClient();
                }
            }
        }
        return service;
    }
}
