/*
 * Builds the JSON POST body that every LeleyApi call sends: the method name plus the params,
 * serialized by Gson.
 */
package com.leley.http;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 接口请求体：JSON {"method": 方法名, "params": 参数（Map 或实体）}
 */
public class Request {

    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");

    public static RequestBody getParams(String method) {
        return getParams(method, null);
    }

    public static RequestBody getParams(String method, Object params) {
        JsonObject body = new JsonObject();
        body.addProperty("method", method);
        // With no params an empty object is sent, e.g. getParams("homepage") gives
        // {"method":"homepage","params":{}}.
        body.add("params", params == null ? new JsonObject() : new Gson().toJsonTree(params));
        return RequestBody.create(JSON, body.toString());
    }
}
