/*
 * Generic envelope for server replies: a string status code, a message and a typed result payload.
 * All three are fixed at construction and have no setters.
 */
package com.app.tutwo.shoppingguide.net;

/**
 * 服务端统一返回：{"code":"200","msg":"","result":...}
 */
public class BaseResponse<T> {

    private String code;
    private String msg;
    private T result;

    public BaseResponse(T result, String code, String msg) {
        this.result = result;
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }
}
