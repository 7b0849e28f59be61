/*
 * Turns any exception from a network call into an ApiException carrying a numeric code and a
 * message. toError tests the exception's type in a fixed order, and the first match decides the
 * code. An existing ApiException passes through unchanged unless its message equals the text
 * tested in the branch just before it.
 */
package com.fendaria.common.error;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ApiErrorMapper {

    public static ApiException toError(Exception exception) {
        ApiException apiException;
        // HTTP errors keep the response status code, so a 404 stays 404; only this branch prints
        // the stack trace.
        if (exception instanceof HttpException) {
            HttpException httpException = (HttpException) exception;
            apiException = new ApiException(exception, httpException.code());
            apiException.setMsg("请检查网络连接设置");
            exception.printStackTrace();
        } else if (exception instanceof ServerException) {
            ServerException serverException = (ServerException) exception;
            apiException = new ApiException(serverException, serverException.getCode());
            apiException.setMsg(serverException.getMsg());
        } else if (exception instanceof JsonParseException
                || exception instanceof JSONException
                || exception instanceof ParseException
                || exception instanceof MalformedJsonException) {
            apiException = new ApiException(exception, 1001);
            apiException.setMsg("解析错误");
        } else if (exception instanceof ConnectException) {
            apiException = new ApiException(exception, 1003);
            apiException.setMsg("连接失败");
        } else if (exception instanceof SocketTimeoutException) {
            apiException = new ApiException(exception, 1004);
            apiException.setMsg("请检查网络连接设置");
        } else if ("用户未注册".equalsIgnoreCase(exception.getMessage())) {
            apiException = new ApiException(exception, 401);
            apiException.setMsg(exception.getMessage());
        } else if (exception instanceof ApiException) {
            apiException = (ApiException) exception;
        } else {
            apiException = new ApiException(exception, 1000);//未知错误
            apiException.setMsg(exception.getMessage());
        }
        return apiException;
    }
}
