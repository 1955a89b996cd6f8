/*
 * Hands out a cached LeleyApi built on the ConfigApp API address and ApiRetrofit's client, and
 * rebuilds it when that address changes.
 */
package com.peldenia.pt.api;

import com.leley.app.ConfigApp;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 接口模块的入口：基地址为 ConfigApp 的接口地址，请求头与 ApiRetrofit 相同（登录 token）
 */
public class ApiProvides {

    private static LeleyApi leleyApi;
    private static String leleyBaseUrl;

    public static synchronized LeleyApi getLeleyApi() {
        // Read on every call, so a service built for address A is replaced once getUrl_api returns
        // B, and later calls that still get B reuse the new one.
        String baseUrl = ConfigApp.getInstance().getUrl_api();
        // 服务地址改了就按新地址重建
        if (leleyApi == null || !baseUrl.equals(leleyBaseUrl)) {
            leleyApi = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(ApiRetrofit.getInstance().getClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(LeleyApi.class);
            leleyBaseUrl = baseUrl;
        }
        return leleyApi;
    }
}
