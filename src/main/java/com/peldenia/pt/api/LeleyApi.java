package com.peldenia.pt.api;

import com.google.gson.JsonElement;
import com.leley.http.ResultResponse;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * 接口模块：请求体由 Request.getParams 生成（方法名和参数），返回 {code, msg, data}
 */
public interface LeleyApi {

    /** 科普知识 */
    @POST("v1/health")
    Observable<ResultResponse<JsonElement>> health(@Body RequestBody params);

    /** 健康管理 */
    @POST("v1/healthylist")
    Observable<ResultResponse<JsonElement>> healthyList(@Body RequestBody params);

    /** 首页 */
    @POST("v1/home")
    Observable<ResultResponse<JsonElement>> home(@Body RequestBody params);

    /** 健康档案（就诊人、病历、病史） */
    @POST("v1/patient")
    Observable<ResultResponse<JsonElement>> patient(@Body RequestBody params);

    /** 支付 */
    @POST("v1/pay")
    Observable<ResultResponse<JsonElement>> pay(@Body RequestBody params);

    /** 账户余额 */
    @POST("v1/paccount")
    Observable<ResultResponse<JsonElement>> paccount(@Body RequestBody params);

    /** 订单 */
    @POST("v1/order")
    Observable<ResultResponse<JsonElement>> order(@Body RequestBody params);

    /** 活动券 */
    @POST("v1/activities")
    Observable<ResultResponse<JsonElement>> activities(@Body RequestBody params);

    /** 页面地址 */
    @POST("v1/html")
    Observable<ResultResponse<JsonElement>> html(@Body RequestBody params);

    /** 支付链接 */
    @POST("v1/payurl")
    Observable<ResultResponse<JsonElement>> payurl(@Body RequestBody params);
}
