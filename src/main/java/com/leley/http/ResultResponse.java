/*
 * Common envelope of every API reply. Gson fills it, and MapResponseParseResult rebuilds it with a
 * typed data.
 */
package com.leley.http;

/**
 * 接口的统一返回：code 为 200 时成功，msg 为提示，data 为数据
 */
public class ResultResponse<T> {

    public static final int SUCCESS = 200;

    private int code;
    private String msg;
    private T data;

    public ResultResponse(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public boolean isSuccess() {
        // Only exactly 200 counts as success; any other value, including another 2xx code, is a
        // failure.
        return code == SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
