/*
 * RxJava map step that parses data into the given Type but keeps code and msg. Failed replies
 * still reach onNext, so the subscriber has to check isSuccess itself.
 */
package com.leley.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import rx.functions.Func1;

/**
 * 保留 code 和 msg：data 解析为给定类型，失败的返回也照样交给订阅者
 */
public class MapResponseParseResult<T> implements Func1<ResultResponse<JsonElement>, ResultResponse<T>> {

    private final Type type;

    public MapResponseParseResult(Type type) {
        this.type = type;
    }

    @Override
    public ResultResponse<T> call(ResultResponse<JsonElement> response) {
        T data = new Gson().fromJson(response.getData(), type);
        return new ResultResponse<T>(response.getCode(), response.getMsg(), data);
    }
}
