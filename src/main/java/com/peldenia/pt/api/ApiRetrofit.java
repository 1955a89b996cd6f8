/*
 * Builds one shared OkHttp client and two Retrofit services on top of it, one per base URL, each
 * exposing a generated interface. Every request first passes a header interceptor, which reads the
 * current token, version code and phone from TokenMannger and stamps identity headers. It then
 * passes a logging interceptor, which times the call, buffers the body and logs the status and
 * content length. Callers go through getInstance() and then getApiServiceOld, getApiServiceNew or
 * getClient, all of which return objects built once in the constructor. Because the headers are
 * read per request, a token saved after startup takes effect without rebuilding anything.
 */
package com.peldenia.pt.api;

import android.util.Log;

import com.peldenia.pt.commons.Config;
import com.peldenia.pt.ui.MainActivity;
import com.peldenia.pt.util.LenientGsonConverterFactory;
import com.peldenia.pt.util.NullOnEmptyConverterFactory;

import dt.peldenia.com.basemodule.manager.TokenMannger;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiRetrofit {
    /**
     * volatile makes the double-checked creation in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile ApiRetrofit apiRetrofit;
    private OkHttpClient client;
    private ApiServerOld apiServerOld;
    private ApiServerNew apiServerNew;
    private Retrofit retrofitOld;
    private Retrofit retrofitNew;
    private Interceptor interceptor;
    private Interceptor headerIntercepter;
    public final String BASE_SERVER_URL_OLD = "http://172.16.5.15:40001/";
    public final String BASE_SERVER_URL_NEW = "https://data.health.example:9999/";

    private String TAG = "ApiRetrofit_http";

    /**
     * The first null test skips locking once the instance exists. The second, inside the lock,
     * stops two racing threads from each building a client.
     */
    public static ApiRetrofit getInstance() {
        if (apiRetrofit == null) {
            synchronized (Object.class) {
                if (apiRetrofit == null) {
                    apiRetrofit = new ApiRetrofit();
                }
            }
        }
        return apiRetrofit;
    }

    /**
     * 老的api
     */
    public ApiServerOld getApiServiceOld() {
        return apiServerOld;
    }

    public ApiServerNew getApiServiceNew(){
        return apiServerNew;
    }

    /**
     * 带登录请求头的 client，接口模块（ApiProvides）共用
     */
    public OkHttpClient getClient() {
        return client;
    }

    /**
     * Each direct call builds a separate client and both services; getInstance keeps a single
     * shared one.
     */
    public ApiRetrofit() {
        interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                long start = System.currentTimeMillis();
                Response response = chain.proceed(chain.request());
                long end = System.currentTimeMillis();
                // Elapsed milliseconds around the downstream call, e.g. start 1000 and end 1250
                // give 250.
                long cost = end - start;

                response.body().contentType();
                // string() reads the whole body and consumes it, so the response is rebuilt below
                // around the buffered text; otherwise the converters would get an already-read
                // body.
                String content = response.body().string();
                Log.d(TAG, "----------Request Start----------------");
                Log.d(TAG, "----------|Request Url：" + request.toString());

                Log.d(TAG, "----------|Response header:" + response.headers());
                // the content (tokens, health data) is left out of the log; only its length is written
                Log.d(TAG, "----------|Response code: " + response.code() + "--" + "content length: " + content.length());
                Log.d(TAG, "----------Request End:" + cost + "毫秒----------");

                // The new body is always labelled form-urlencoded UTF-8, whatever type the server
                // declared.
                return response.newBuilder()
                        .body(ResponseBody.create(MediaType.parse("application/x-www-form-urlencoded;" + "charset=utf-8"), content))
                        .build();
            }
        };

        headerIntercepter = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                // Uses MainActivity.context, so that context must be set before the first request
                // goes out.
                TokenMannger tokenMannger = TokenMannger.getInstance(MainActivity.context);
                Request.Builder builder;
                // With a stored token, TOKEN carries it and SIGN is the token followed by the
                // current millis, e.g. token abc at 5000 gives abc5000. With a null or empty
                // token, the fixed literal HCCLOUD takes its place in both headers.
                if (tokenMannger.getToken() != null && !tokenMannger.getToken().equals("")) {
                    builder = original.newBuilder()
                            .header("TOKEN",tokenMannger.getToken())
                            .header("REQTIME",String.valueOf(System.currentTimeMillis()))
                            .header("VERSION",tokenMannger.getVersionCode())
                            .header("PHONE", tokenMannger.getPhone())
                            .header("USERTYPE", "1")
                            .header("SIGN",tokenMannger.getToken()+System.currentTimeMillis());
                } else {
                    builder = original.newBuilder()
                            .header("TOKEN", "HCCLOUD")
                            .header("REQTIME",String.valueOf(System.currentTimeMillis()))
                            .header("VERSION",tokenMannger.getVersionCode())
                            .header("PHONE", tokenMannger.getPhone())
                            .header("USERTYPE", "1")
                            .header("SIGN","HCCLOUD" + System.currentTimeMillis());
                }
                HttpUrl httpUrl =original.url();
                // header() replaces any value set earlier instead of adding a second USERTYPE
                // line.
                if (httpUrl.toString().contains("doctor")) {
                    builder.header("USERTYPE", "1");
                }
                Request request = builder.build();
                // token and signature are left out of the log
                Log.d(TAG, "----------|request header:" + request.headers().newBuilder()
                        .removeAll("TOKEN").removeAll("SIGN").build().toString());
                return chain.proceed(request);
            }
        };
        // Application interceptors run in the order added, so the logging one sees the request
        // with headers already applied and times only the work after it. Connect and read each
        // time out after one minute.
        client = new OkHttpClient.Builder()
                .addInterceptor(headerIntercepter)
                .addInterceptor(interceptor)
                .connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(1,TimeUnit.MINUTES)
                .build();
        /**
         * 老的api
         */
        retrofitOld = new Retrofit.Builder()
                .baseUrl(Config.formUrl(BASE_SERVER_URL_OLD))
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(LenientGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
        // Retrofit asks converter factories in the order added and uses the first that accepts a
        // type. NullOnEmptyConverterFactory is asked first, and ScalarsConverterFactory takes
        // String results before Gson.
        apiServerOld = retrofitOld.create(ApiServerOld.class);

        /**
         * 新的api
         */
        retrofitNew = new Retrofit.Builder()
                .baseUrl(Config.formUrl(BASE_SERVER_URL_NEW))
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(LenientGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
        // Both services share the one client, so old and new endpoints get identical headers,
        // logging and timeouts.
        apiServerNew = retrofitNew.create(ApiServerNew.class);
    }
}
