/*
 * Maps any Throwable raised by a network call to a ResponeThrowable that carries a string code and
 * a user-facing message, so callers deal with one error type. handleException tests the throwable
 * against a fixed series of types, and the first match picks the code and the message. A
 * ServerException keeps the server's own code and message. Every other branch uses a code from
 * ERROR and a fixed message.
 */
package com.app.tutwo.shoppingguide.net;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 统一响应异常处理类
 */

public class ExceptionHandle {

    /**
     * These are string codes for failures that did not come from the server's own code field. They
     * share ResponeThrowable.code with the server codes that ServerException passes through.
     */
    public class ERROR {
        /* 未知错误 */
        public static final String UNKNOWN = "1000";

        /* 解析错误 */
        public static final String PARSE_ERROR = "1001";

        /* 网络错误 */
        public static final String NETWORD_ERROR = "1002";

        /* 协议错误 */
        public static final String HTTP_ERROR = "1003";

        /* 证书错误 */
        public static final String SSL_ERROR = "1005";

        /* 连接超时 */
        public static final String TIMEOUT_ERROR = "1006";

    }

    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int METHOD_FORBIDDEN = 405;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    /**
     * The checks run top to bottom and the first instanceof match wins. The final else catches
     * anything unmatched, including a null e, which fails every instanceof test and gets UNKNOWN.
     */
    public static ResponeThrowable handleException(Throwable e) {
        ResponeThrowable ex;
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            ex = new ResponeThrowable(e, ERROR.HTTP_ERROR);
            // The switch has only a default branch, so every HTTP status, whether 401 or 504, ends
            // with HTTP_ERROR and the same message.
            switch (httpException.code()) {
                default:
                    ex.message = "网络错误，请稍后重试";  //均视为网络错误
                    break;
            }
            return ex;
        } else if (e instanceof ServerException) {    //服务器返回的错误
            ServerException resultException = (ServerException) e;
            // The server's own code, such as a non-200 code thrown by MyResponseBodyConverter, is
            // kept as it is and not mapped to an ERROR value.
            ex = new ResponeThrowable(resultException, resultException.code);
            ex.message = resultException.message;
            return ex;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            ex = new ResponeThrowable(e, ERROR.PARSE_ERROR);
            ex.message = "数据异常";
            return ex;
        } else if (e instanceof ConnectException) {
            ex = new ResponeThrowable(e, ERROR.NETWORD_ERROR);
            ex.message = "连接失败";
            return ex;
        } else if (e instanceof SSLHandshakeException) {
            ex = new ResponeThrowable(e, ERROR.SSL_ERROR);
            ex.message = "证书验证失败";
            return ex;
        } else if (e instanceof ConnectTimeoutException) {
            // ConnectTimeoutException here and SocketTimeoutException below share TIMEOUT_ERROR
            // and the same message.
            ex = new ResponeThrowable(e, ERROR.TIMEOUT_ERROR);
            ex.message = "网络不给力，请稍后重试";
            return ex;
        } else if (e instanceof SocketTimeoutException) {
            ex = new ResponeThrowable(e, ERROR.TIMEOUT_ERROR);
            ex.message = "网络不给力，请稍后重试";
            return ex;
        } else {
            ex = new ResponeThrowable(e, ERROR.UNKNOWN);
            ex.message = "网络错误，请确认网络连接是否正确";
            return ex;
        }
    }

    /**
     * 约定异常
     */
    public static class ServerException extends RuntimeException {
        /**
         * Read these fields directly. The constructor passes nothing to RuntimeException, so
         * getMessage() returns null.
         */
        public String code;
        public String message;

        public ServerException(String code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    public static class ResponeThrowable extends Exception {
        public String code;
        public String message;

        /**
         * The original throwable becomes the cause. The message field starts as null, and
         * handleException fills it right after construction.
         */
        public ResponeThrowable(Throwable throwable, String code) {
            super(throwable);
            this.code = code;
        }
    }
}
