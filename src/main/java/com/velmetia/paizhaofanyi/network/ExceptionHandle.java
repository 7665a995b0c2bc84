/*
 * Turns any error from the request path into a UserReadableException with a status code and a
 * Chinese message for the user. ResponseTransformer applies it to upstream errors before server
 * results are examined.
 */
package com.velmetia.paizhaofanyi.network;

import android.util.Log;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionHandle {
    //无网络连接
    public static final String REQUEST_NET_ERROR = "1";
    //返回Null
    public static final String SERVER_DATA_IS_NULL = "-1";
    //数据校验异常
    public static final String DATA_VERIFY_ERROR = "601";
    //解析异常
    public static final String REQUEST_PARSE_ERROR = "4";
    //未知异常
    public static final String REQUEST_UNKNOWN = "5";
    //Token失效
    public static final String TOKEN_FAIL = "401";

    public static UserReadableException handleException(Throwable e) {
        Log.i("tag", "e.toString = "+e.toString());
        if (e instanceof HttpException) {
            HttpException error = (HttpException) e;
            // 401 and 402 both map to TOKEN_FAIL. Every other HTTP status, 503 included, gets
            // REQUEST_NET_ERROR with the same text.
            if (error.code() == 401 || error.code() == 402) {
                return new UserReadableException(TOKEN_FAIL, "请重新登录");
            } else if (error.code() == 503) {
                return new UserReadableException(REQUEST_NET_ERROR, "未知错误，请联系客服");
            } else {
                return new UserReadableException(REQUEST_NET_ERROR, "未知错误，请联系客服");
            }
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            return new UserReadableException(REQUEST_PARSE_ERROR, "解析错误");
        } else if (e instanceof UserReadableException) {
            // Errors already mapped pass through unchanged, so a status set elsewhere, such as a
            // server returnCode, survives.
            return (UserReadableException) e;
        } else {
            return new UserReadableException(REQUEST_UNKNOWN, "未知错误，请联系客服");
        }
    }
}
