/*
 * Sends asynchronous POST requests through its own default OkHttpClient, which has none of the
 * interceptors, cache or timeouts of the OkHttp singleton. newPostCall sends either an empty form
 * or the body from addPart. addPart chooses a url-encoded form when there are no files and a
 * multipart body otherwise, and addRequestBody fills either builder with the string parameters.
 */
package com.velmetia.paizhaofanyi.network.trans;

import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 网络请求客户端
 */
public class HttpClient {

    private final OkHttpClient client = new OkHttpClient.Builder().build();

    public HttpClient() {
    }

    /**
     * Post请求
     *
     * @param params 请求参数
     */
    public void post(String url, HttpParams params, HttpCallback<?> callback) {
        // enqueue returns at once, and the callback runs later on an OkHttp background thread.
        newPostCall(client, url, params).enqueue(callback);
    }

    /**
     * 构建一个Post请求
     */
    private static Call newPostCall(OkHttpClient client, String url, HttpParams params) {
        // Without parameters the request still goes out as a POST, with an empty form body.
        if (params != null && !params.isEmpty()) {
            Request.Builder builder = new Request.Builder().url(url);
            builder.a(addPart(params));
            return client.newCall(builder.build());
        }
        return client.newCall(new Request.Builder().url(url).post(new FormBody.Builder().build()).build());
    }

    /**
     * 构造表单提交实体
     */
    private static RequestBody addPart(HttpParams params) {
        Map<String, HttpParams.FileWrapper> fileParams = params.getFileParams();
        // 判断是否包含二进制数据
        if (fileParams.isEmpty()) {
            FormBody.Builder bodyBuilder = new FormBody.Builder();
            addRequestBody(bodyBuilder, params);
            return bodyBuilder.build();
        } else {
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder()
                    .setType(MultipartBody.e);
            // Each file becomes a part named by its key, with the file's own name as its filename
            // and the wrapper's contentType as its media type. String fields are added after all
            // file parts.
            for (String key : fileParams.keySet()) {
                HttpParams.FileWrapper fileWrapper = fileParams.get(key);
                multipartBuilder.addFormDataPart(key, fileWrapper.file.getName(), RequestBody.create(MediaType.a(fileWrapper.contentType), fileWrapper.file));
            }
            addRequestBody(multipartBuilder, params);
            return multipartBuilder.build();
        }
    }

    /**
     * 给表单添加上键值对参数
     */
    private static void addRequestBody(Object body, HttpParams params) {
        for (Map.Entry<String, String> entry : params.getStringParams().entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (body instanceof FormBody.Builder) {
                ((FormBody.Builder) body).a(key, value);
            } else if (body instanceof MultipartBody.Builder) {
                ((MultipartBody.Builder) body).addFormDataPart(key, value);
            }
        }
    }


}
