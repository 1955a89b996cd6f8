/*
 * Generic response envelope for the newer API, holding a status code, a message and a typed
 * payload; isSuccess compares the code against SUCCESS so BaseObserver can route each response.
 */
package com.peldenia.pt.base;

import java.io.Serializable;

/**
 * 新接口的统一返回：code 为 200 时成功，data 为数据
 */
public class BaseModel<T> implements Serializable {

    public static final int SUCCESS = 200;

    private int code;
    private String msg;
    private T data;

    /**
     * Only an exact 200 counts as success, so any other code fails, including the default 0 of an
     * instance whose code was never set.
     */
    public boolean isSuccess() {
        return code == SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
