/*
 * Turns a response body into the data of its ApiModel envelope, raising token errors as
 * exceptions. The adapter parses the body. An errorCode holding the TOKEN_NOT_EXIST digits throws
 * TokenNotExistException; otherwise one holding the TOKEN_INVALID digits throws
 * TokenInvalidException. Otherwise a false success flag throws ApiException, and a true one
 * returns data. The finally block closes the body on every path, including the ones that throw.
 */
package com.velmetia.paizhaofanyi.network.token.converter;

import com.google.gson.TypeAdapter;
import com.velmetia.paizhaofanyi.network.token.api.ApiModel;
import com.velmetia.paizhaofanyi.network.token.api.ErrorCode;
import com.velmetia.paizhaofanyi.network.token.exception.ApiException;
import com.velmetia.paizhaofanyi.network.token.exception.TokenInvalidException;
import com.velmetia.paizhaofanyi.network.token.exception.TokenNotExistException;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, Object> {
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public Object convert(ResponseBody value) throws IOException {

        try {
            // The cast needs the adapter to produce an ApiModel; any other type makes it throw
            // ClassCastException.
            ApiModel responseModel = (ApiModel) adapter.fromJson(value.charStream());
            // A reply with no errorCode carries no token error.
            String errorCode = responseModel.errorCode == null ? "" : responseModel.errorCode;
            // Not-exist is checked first, so a code holding both numbers throws
            // TokenNotExistException.
            int tokenNotExistIndex = errorCode.indexOf(ErrorCode.TOKEN_NOT_EXIST+"");
            int tokenInvalidIndex = errorCode.indexOf(ErrorCode.TOKEN_INVALID+"");

            if (tokenNotExistIndex != -1) {//TOKEN_NOT_EXIST
                throw new TokenNotExistException();
            } else if (tokenInvalidIndex != -1) {//TOKEN_INVALID
                throw new TokenInvalidException();
            } else {
                if (!responseModel.success) {
                    throw new ApiException();
                }
                if (responseModel.success) {
                    return responseModel.data;
                }
                return null;
            }
        } finally {
            value.close();
        }
    }
}
