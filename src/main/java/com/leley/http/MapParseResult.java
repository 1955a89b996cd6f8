/*
 * RxJava map step that unwraps a ResultResponse. A non-200 code becomes an exception carrying msg,
 * which the subscriber gets in onError; otherwise data is parsed into the given Type.
 */
package com.leley.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import rx.functions.Func1;

/**
 * 只取数据：成功时把 data 解析为给定类型，失败时以 msg 抛出，交给订阅者的 onError
 */
public class MapParseResult<T> implements Func1<ResultResponse<JsonElement>, T> {

    private final Type type;

    public MapParseResult(Type type) {
        this.type = type;
    }

    @Override
    public T call(ResultResponse<JsonElement> response) {
        if (!response.isSuccess()) {
            throw new IllegalStateException(response.getMsg());
        }
        return new Gson().fromJson(response.getData(), type);
    }
}
