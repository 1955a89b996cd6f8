package com.peldenia.pt.api;

import com.peldenia.pt.base.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 老接口
 */
public interface ApiServerOld {

    /**
     * 新用户注册
     */
    @FormUrlEncoded
    @POST("api/patient/register")
    Observable<BaseModel> register(@FieldMap Map<String, String> map);

    /**
     * 手机号登录，返回 token
     */
    @FormUrlEncoded
    @POST("api/patient/login")
    Observable<BaseModel<String>> login(@FieldMap Map<String, String> map);

}
