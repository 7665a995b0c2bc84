/*
 * Rereads every response and, when its JSON errorCode holds the token-not-exist code, fetches a
 * new account id and sends the original request again once, with that id put in. intercept
 * proceeds the chain and passes the reply to handleResponse. handleResponse reads the body as a
 * string and asks isTokenExpired. flushToken posts a body built by genNewRequest with a separate
 * client and stores the returned id through SpUtils. Because reading consumes the body, a reply
 * that is not resent is rebuilt around the read string. A token-invalid code in either reply
 * starts LoginActivity in a new task.
 */
package com.velmetia.paizhaofanyi.network.interceptor;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.velmetia.mylibrary.utils.AppUtils;
import com.velmetia.mylibrary.utils.DeviceUtils;
import com.velmetia.paizhaofanyi.BApp;
import com.velmetia.paizhaofanyi.bean.AccountIdReqBean;
import com.velmetia.paizhaofanyi.bean.AccountIdResBean;
import com.velmetia.paizhaofanyi.constant.MyConstant;
import com.velmetia.paizhaofanyi.network.token.api.ErrorCode;
import com.velmetia.paizhaofanyi.ui.activity.login.LoginActivity;
import com.velmetia.paizhaofanyi.utils.SpUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

import static com.velmetia.paizhaofanyi.network.config.UrlConfig.Base_Url;

public class TokenInterceptor implements Interceptor {
    private static final String TAG="TokenInterceptor";
    /**
     * Used to decode the buffered request body before the accountId is swapped.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // May return the response to the resent request instead of this one.
        return handleResponse(chain, response);
    }

    /**
     * 处理token相关返回数据问题
     */
    private Response handleResponse(Chain chain, Response response) throws IOException {
        ResponseBody responseBody = response.body();
        String responseString = "";
        String requestString = "";
        MediaType mediaType = null;
        if (responseBody != null) {
            mediaType = responseBody.contentType();
            try {
                // Reading consumes the body. If it fails, the call fails with the read error.
                responseString = responseBody.string();
                // Keeps the string non-null so the JSON check and the rebuilt body both get a
                // value.
                if (TextUtils.isEmpty(responseString)){
                    responseString = "";
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
            // Only TOKEN_NOT_EXIST leads to a resend. If flushToken returns false, the original
            // reply is passed on, rebuilt from its string.
            if (isTokenExpired(responseString)) {//token过期，重新请求
                if (flushToken()) {
                    //重新进行请求
                    Request requests = chain.request();
                    RequestBody requestBody = requests.body();
                    // Keeps the original content type for the rebuilt body; it is null when there
                    // was no body.
                    MediaType ct = requestBody != null ? requestBody.contentType() : null;
                    if (requestBody != null) {
                        Buffer buffer = new Buffer();
                        //将请求内容写入到Buffer对象中
                        try {
                            // If this write fails, requestString stays "" and the request is
                            // resent with an empty body.
                            requestBody.writeTo(buffer);
                            //Charset.defaultCharset()获取当前系统的字符集，有可能会出现乱码
                            requestString = buffer.readString(UTF8);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (!TextUtils.isEmpty(requestString)) {
                        //替换新的accountId
                        try {
                            JSONObject json = new JSONObject(requestString);
                            // Only a top-level "accountId" key is replaced; nested ones are left
                            // alone. For example, {"accountId":"a1","text":"hi"} becomes
                            // {"accountId":<stored id>,"text":"hi"}.
                            Iterator<String> it = json.keys();
                            while (it.hasNext()) {
                                String key = it.next();
                                if (key.equals("accountId")) {
                                    json.put(key, SpUtils.getInstance().getAccountId());
                                }
                            }
                            requestString = json.toString();
                        } catch (JSONException e) {
                            // A body that is not a JSON object is resent unchanged.
                            e.printStackTrace();
                        }
                    }
                    // The resend always goes out as POST to the same URL. Its reply is returned
                    // without being checked here, so the retry happens at most once per call.
                    RequestBody newrequestBody = RequestBody.create(ct, requestString);
                    HttpUrl url = chain.request().url();
                    return chain.proceed(chain.request().newBuilder()
                            .url(url)
                            .post(newrequestBody)
                            .build());
                }
            }
        }
        // The original body was consumed above, so a new one is made from the string. A null body
        // comes back as an empty one with no media type.
        return response.newBuilder()
                .body(ResponseBody.create(mediaType, responseString))
                .build();
    }

    /**
     * 更新token
     */
    private boolean flushToken() {
        // Returns true for any non-empty 2xx reply, except a failure whose code holds
        // TOKEN_INVALID. On success it also stores the new id. Another failure code gives true
        // without storing anything. Not logged in, no token, a non-2xx or empty reply, or any
        // exception gives false.
        OkHttpClient client = new OkHttpClient();
        OkHttpClient.Builder ok = client.newBuilder();
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        ok.addInterceptor(httpLoggingInterceptor);
        ok.connectTimeout(40, TimeUnit.SECONDS);
        ok.readTimeout(40, TimeUnit.SECONDS);
        ok.writeTimeout(40, TimeUnit.SECONDS);
        SpUtils spUtils=SpUtils.getInstance();
        // Without a login and a stored token no refresh is tried, so no resend follows.
        if (spUtils.isLogin() && !TextUtils.isEmpty(spUtils.getToken())) {
            Request request = new Request.Builder()
                    .url(Base_Url + "/standard/account/getNewAccountId")
                    .build();
            try {
                // execute blocks the thread that runs this interceptor until the refresh reply
                // arrives.
                Response response = client.newCall(genNewRequest(request)).execute();
                if (response.isSuccessful() && response.body() != null) {
                    String string = response.body().string();
                    if (!TextUtils.isEmpty(string)) {
                        Gson gson = new Gson();
                        AccountIdResBean model = gson.fromJson(string, AccountIdResBean.class);
                        if (model.isSuccess()){
                            // Stores the returned id under USER_ACCOUNT_ID. The resend reads
                            // SpUtils.getAccountId() afterwards.
                            SpUtils.getInstance().setString(MyConstant.USER_ACCOUNT_ID,model.getResult());
                        }else {
                            if (!TextUtils.isEmpty(model.getErrorCode()) &&model.getErrorCode().indexOf(ErrorCode.TOKEN_INVALID+"")!=-1){
                                //提示token失效，重新跳转至登录页输入手机号登录吧！
                                Intent intent=new Intent();
                                intent.setClass(BApp.getApp(), LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                BApp.getApp().startActivity(intent);
                                return false;
                            }
                        }
                        return true;
                    }
                }
                response.close();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 刷新token请求
     */
    private Request genNewRequest(Request request) {
        // Keeps the given URL but replaces the method and body with a POST of an AccountIdReqBean
        // in JSON. It is filled from SpUtils, DeviceUtils and AppUtils.
        HttpUrl url = request.url();
        request.header("Content-Type");
        request.body();
        AccountIdReqBean api=new AccountIdReqBean();

        api.setAccountId(SpUtils.getInstance().getAccountId());
        api.setAppName("PAIZHAOFANYI_KEYI");
        api.setBrand(DeviceUtils.getBrand());
        api.setChannel("mkqt");
        api.setDeviceModel(DeviceUtils.getDeviceModel());
        api.setDeviceType("ANDROID");
        api.setHeadImg("http://assets.avatar.example/common/head/1578303552334.png");
        api.setMobile(SpUtils.getInstance().getUserPhone());
        api.setUuid(DeviceUtils.getUUID(BApp.getApp()));
        api.setToken(SpUtils.getInstance().getToken());
        // The version code is sent as a decimal string.
        api.setVersion(AppUtils.getVersionCode(BApp.getApp())+"");
        Gson gson=new Gson();
        String requestJson=gson.toJson(api);
        RequestBody requestBody=RequestBody.create(MediaType.parse("application/json"),requestJson);

        return request.newBuilder().url(url).post(requestBody).build();
    }


    /**
     * 判断token是否过期
     */
    private boolean isTokenExpired(String s) {

        // True only when errorCode holds the TOKEN_NOT_EXIST digits. If it holds the TOKEN_INVALID
        // digits, login is started and false is returned. If it holds both, not-exist wins and
        // login is not started. A missing errorCode key or a non-JSON body makes getString or the
        // constructor throw, giving false.
        try {
            JSONObject reader = new JSONObject(s);
            //业务判定token时候过期
            String errorCode = reader.getString("errorCode");
            if (!TextUtils.isEmpty(errorCode)){
                // A substring match, so an errorCode of "E9990" counts as TOKEN_NOT_EXIST.
                int tokenNotExistIndex=errorCode.indexOf(ErrorCode.TOKEN_NOT_EXIST+"");
                int tokenInvalidIndex=errorCode.indexOf(ErrorCode.TOKEN_INVALID+"");
                if (tokenNotExistIndex!=-1){//"token不存在"
                    return true;
                }
                if (tokenInvalidIndex!=-1){//"token无效"
                    //提示token失效，重新跳转至登录页输入手机号登录吧！
                    Intent intent=new Intent();
                    intent.setClass(BApp.getApp(), LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BApp.getApp().startActivity(intent);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

}
