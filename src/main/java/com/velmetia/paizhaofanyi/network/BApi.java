/*
 * Declares the Retrofit endpoints the app calls, each returning an RxJava Observable that performs
 * the request when subscribed. The app-server calls, apart from the two uploads, post a JsonObject
 * body built by the caller. They get back an ApiResult wrapper whose type argument is the payload.
 * The three calls under /api/trans/vip instead send query or multipart fields and carry the
 * url_name:baiduApi header. They return TransResult or a raw JsonObject with no ApiResult wrapper,
 * so the caller must read those answers itself. The two upload methods post to the same path and
 * differ only in how their multipart parts are supplied.
 */
package com.velmetia.paizhaofanyi.network;

import io.reactivex.Observable;

import com.google.gson.JsonObject;
import com.velmetia.paizhaofanyi.entity.AccountCancelInfo;
import com.velmetia.paizhaofanyi.entity.ApiResult;
import com.velmetia.paizhaofanyi.entity.AppBaseInfo;
import com.velmetia.paizhaofanyi.entity.PayChannel;
import com.velmetia.paizhaofanyi.entity.PayInfo;
import com.velmetia.paizhaofanyi.entity.Product;
import com.velmetia.paizhaofanyi.entity.TransConfig;
import com.velmetia.paizhaofanyi.entity.TransDocResult;
import com.velmetia.paizhaofanyi.entity.TransResult;
import com.velmetia.paizhaofanyi.entity.UserProfile;
import com.velmetia.paizhaofanyi.entity.XUser;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface BApi {


    /**
     * Sends each prebuilt part in the list as its own part of one multipart request, so the caller
     * chooses every field name, including any folder type field.
     */
    @Multipart
    @POST("/app/common/uploadFile")
    Observable<ApiResult<String>> uploadFile(@Part List<MultipartBody.Part> fileList);

    /**
     * Same path as uploadFile, but the folder type travels as a part named folderType holding the
     * given RequestBody, next to a single file part.
     */
    @Multipart
    @POST("/app/common/uploadFile")
    Observable<ApiResult<String>> uploadFilePart(@Part("folderType") RequestBody folderType,
                                   @Part MultipartBody.Part file);

    /**
     * The body is posted exactly as passed in, and nothing is added here; the answer is read as
     * AppBaseInfo inside ApiResult.
     */
    @POST("/app/common/base")
    Observable<ApiResult<AppBaseInfo>> checkVersion(
            @Body JsonObject jsonObject
    );

    /**
     * Token login and code login (below) both resolve to an XUser; which fields the body must hold
     * is decided by the caller.
     */
    @POST("/app/account/quickLogin")
    Observable<ApiResult<XUser>> quickLogin(
            @Body JsonObject jsonObject
    );

    @POST("/app/account/sendVerifyCode")
    Observable<ApiResult<Boolean>> sendVerifyCode(
            @Body JsonObject jsonObject
    );

    @POST("/app/account/login")
    Observable<ApiResult<XUser>> login(
            @Body JsonObject jsonObject
    );

    @POST("/app/account/logout")
    Observable<ApiResult<Boolean>> logout(
            @Body JsonObject jsonObject
    );

    @POST("/app/account/getAccountInfo")
    Observable<ApiResult<UserProfile>> getAccountInfo(
            @Body JsonObject jsonObject
    );

    /**
     * Answers with a plain string payload, unlike the other account calls that return a profile or
     * a Boolean.
     */
    @POST("/app/account/getNewAccountId")
    Observable<ApiResult<String>> getNewAccountId(
            @Body JsonObject jsonObject
    );

    /**
     * Answers with a list of PayChannel, so an empty list is a valid result rather than an error.
     */
    @POST("/app/pay/payChannel")
    Observable<ApiResult<List<PayChannel>>> payChannel(
            @Body JsonObject jsonObject
    );

    @POST("/app/product/productList")
    Observable<ApiResult<List<Product>>> productList(
            @Body JsonObject jsonObject
    );

    /**
     * createOrder answers with a string, while submitOrder and queryPayOrder below both answer
     * with PayInfo.
     */
    @POST("/app/pay/create")
    Observable<ApiResult<String>> createOrder(
            @Body JsonObject jsonObject
    );

    @POST("/app/pay/submitOrder")
    Observable<ApiResult<PayInfo>> submitOrder(
            @Body JsonObject jsonObject
    );

    @POST("/app/pay/queryPayOrder")
    Observable<ApiResult<PayInfo>> queryPayOrder(
            @Body JsonObject jsonObject
    );

    @POST("/app/common/addFeedback")
    Observable<ApiResult<Boolean>> addFeedback(
            @Body JsonObject jsonObject
    );

    @POST("/app/account/getCancelApplyInfo")
    Observable<ApiResult<AccountCancelInfo>> getCancelApplyInfo(
            @Body JsonObject jsonObject
    );

    @POST("/app/account/applyAccountCancel")
    Observable<ApiResult<AccountCancelInfo>> applyAccountCancel(
            @Body JsonObject jsonObject
    );

    @POST("/app/account/cancelAccountCancel")
    Observable<ApiResult<Boolean>> cancelAccountCancel(
            @Body JsonObject jsonObject
    );

    @POST("/app/account/editAccountInfo")
    Observable<ApiResult<Boolean>> editAccountInfo(
            @Body JsonObject jsonObject
    );

    /**
     * 获取 百度 翻译 一些配置信息
     */
    @POST("/app/consume/getBaiduTranslateConfig")
    Observable<ApiResult<TransConfig>> transConfig(
            @Body JsonObject jsonObject
    );

    /**
     * Posts to /app/consume/init; the payload is a plain string.
     */
    @POST("/app/consume/init")
    Observable<ApiResult<String>> recordTransDoc(
            @Body JsonObject jsonObject
    );

    @POST("/app/consume/reportBaiduRequestId")
    Observable<ApiResult<String>> reportBaiduRequestId(
            @Body JsonObject jsonObject
    );

    @POST("/app/consume/queryTranslateRecord")
    Observable<ApiResult<TransDocResult>> queryTransRecord(
            @Body JsonObject jsonObject
    );



    /**
     * GET request where every argument becomes a query parameter of the same name, and the
     * response body is parsed straight into TransResult with no ApiResult check.
     */
    @Headers({"url_name:baiduApi"})
    @GET("/api/trans/vip/translate")
    Observable<TransResult> transText(
            @Query("q") String q,
            @Query("from") String from,
            @Query("to") String to,
            @Query("appid") String appId,
            @Query("salt") String salt,
            @Query("tts") String tts,
            @Query("dict") String dict,
            @Query("sign") String sign
    );

    /**
     * The JSON answer is not unwrapped, so an error the service reports inside a successful
     * response still arrives as a normal value and must be told apart by its fields.
     */
    @GET("/api/trans/vip/doctrans")
    @Headers({"url_name:baiduApi"})
    Observable<JsonObject> docTrans(
            @Query("q") String q,
            @Query("from") String from,
            @Query("to") String to,
            @Query("appid") String appId,
            @Query("salt") String salt,
            @Query("sign") String sign
    );

    /**
     * Multipart POST: the document goes as its own part, and each string argument becomes a part
     * named after its annotation.
     */
    @Headers({"url_name:baiduApi"})
    @Multipart
    @POST("/api/trans/vip/doccount")
    Observable<JsonObject> docCount(
            @Part MultipartBody.Part doc,
            @Part("appid") String appId,
            @Part("from") String from,
            @Part("to") String to,
            @Part("timestamp") String timestamp,
            @Part("type") String type,
            @Part("sign") String sign
    );

}
