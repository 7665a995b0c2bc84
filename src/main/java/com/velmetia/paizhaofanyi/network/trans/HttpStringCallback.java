/*
 * Finishes HttpCallback for plain-text responses. The final onResponse reads the whole body into a
 * string and reports it as success. It reports an IOException instead when the body is empty, or
 * when the first check fails, with a message that starts "Response status code:".
 */
package com.velmetia.paizhaofanyi.network.trans;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 所有网络请求的默认回调，子类需要重新 onFailure(Throwable error) 和  onSuccess(String result)
 */
public abstract class HttpStringCallback extends HttpCallback<String> {

    /**
     * 请求网络成功的拿的结果
     */
    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        super.onResponse(call, response);
        if (response.d()) {
            String result = response.h().string();
             if (TextUtils.isEmpty(result)) {
                sendFailureMessage(new IOException("Response text is empty!"));
            } else {
                sendSuccessMessage(result);
            }
        } else {
            sendFailureMessage(new IOException("Response status code:" + response.c()));
        }

        // The response is closed after either path.
        response.close();
    }
}
