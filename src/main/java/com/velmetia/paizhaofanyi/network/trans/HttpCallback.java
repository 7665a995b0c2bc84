/*
 * Base for OkHttp callbacks. Transport failures go through the final onFailure(Call, IOException)
 * to the onFailure(Throwable) hook. Subclasses override onResponse and report through
 * sendSuccessMessage or sendFailureMessage. Both hooks do nothing by default and run on an OkHttp
 * background thread.
 */
package com.velmetia.paizhaofanyi.network.trans;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 *  所有接口访问的顶层基类，子类只需要关注拿到的最终结果类型即可。。
 */
public abstract class HttpCallback<T> implements Callback {

    /**
     * 请求失败
     */
    protected void onFailure(Throwable error) {

    }

    /**
     * 请求获取字符串成功，子类真正拿的的地方
     */
    protected void onSuccess(T result) {

    }

    /**
     * 请求失败.捕获异常，发送通知
     */
    @Override
    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
        sendFailureMessage(e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {

    }

    final void sendFailureMessage(final Exception exception) {
        onFailure(exception);
    }

    final void sendSuccessMessage(final T result) {
        onSuccess(result);
    }
}
