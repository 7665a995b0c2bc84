/*
 * Declares the HTTP endpoints the app posts to, as a Retrofit interface that RetrofitGenerator
 * turns into a client bound to one of its base URLs. getBDFYData sends form fields and
 * onUploadFile sends multipart parts. Every other method posts one request bean as its body,
 * serialized by the converters of the Retrofit instance that made the client. Each method returns
 * an RxJava Observable of the raw ResponseBody, so nothing is sent until the Observable is
 * subscribed, and the caller parses the reply.
 */
package com.velmetia.paizhaofanyi.network;

import com.velmetia.paizhaofanyi.bean.AccountIdReqBean;
import com.velmetia.paizhaofanyi.bean.AddFeedbackReqBean;
import com.velmetia.paizhaofanyi.bean.BaseInformationReqBean;
import com.velmetia.paizhaofanyi.bean.CancelAccountReqBean;
import com.velmetia.paizhaofanyi.bean.CreateOrderReqBean;
import com.velmetia.paizhaofanyi.bean.EditUserInforReqBean;
import com.velmetia.paizhaofanyi.bean.ProductListReqBean;
import com.velmetia.paizhaofanyi.bean.QueryPayOrderReqBean;
import com.velmetia.paizhaofanyi.bean.SendVerifyCodeReqBean;
import com.velmetia.paizhaofanyi.bean.SubmitOrderReqBean;
import com.velmetia.paizhaofanyi.bean.UserLoginReqBean;
import com.velmetia.paizhaofanyi.bean.UserLogoutReqBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Every path here begins with a slash, so Retrofit resolves it against the root of the base URL's
 * host and drops any path the base URL carries. For example, with a base URL of a host plus
 * "api/", "/standard/common/base" still goes to that host's "/standard/common/base".
 * getPayChannel, getProductList and onGetAccountInformationList all take ProductListReqBean, so
 * one bean shape serves three endpoints.
 */
public interface L_PostRequest_Interface {

    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    @POST("/api/trans/vip/translate")
    Observable<ResponseBody> getBDFYData(@Field("appid") String appid, @Field("from") String from,
                                         @Field("q") String q, @Field("salt") String salt, @Field("sign") String sign,@Field("to") String to);




    /***
     * 基础信息获取
     ******/
    @POST("/standard/common/base")
    Observable<ResponseBody> onBaseInformation(@Body BaseInformationReqBean reqBean);

    /***
     * 生成账户ID
     ******/
    @POST("/standard/account/getNewAccountId")
    Observable<ResponseBody> onGetNewAccountId(@Body AccountIdReqBean reqBean);

    /***
     * 发送验证码
     ******/
    @POST("/standard/account/sendVerifyCode")
    Observable<ResponseBody> onSendVerifyCode(@Body SendVerifyCodeReqBean reqBean);

    /***
     * 用户登录
     ******/
    @POST("/standard/account/login")
    Observable<ResponseBody> onUserLogin(@Body UserLoginReqBean reqBean);

    /***
     * 用户退出
     ******/
    @POST("/standard/account/logout")
    Observable<ResponseBody> onUserLogout(@Body UserLogoutReqBean reqBean);

    /***
     * 注销用户
     ******/
    @POST("/standard/account/cancelAccount")
    Observable<ResponseBody> onCancelAccount(@Body CancelAccountReqBean reqBean);

    /***
     * 反馈信息提交
     ******/
    @POST("/standard/common/addFeedback")
    Observable<ResponseBody> onAddFeedback(@Body AddFeedbackReqBean reqBean);

    /***
     * 文件上传
     *****/
    @Multipart
    @POST("/standard/common/uploadFile")
    Observable<ResponseBody> onUploadFile(@Part("folderType") RequestBody folderType, @Part("appName") RequestBody appName, @Part MultipartBody.Part  file);

    /***
     * 支付渠道
     ******/
    @POST("/standard/product/payChannel")
    Observable<ResponseBody> getPayChannel(@Body ProductListReqBean reqBean);

    /***
     * 商品列表
     ******/
    @POST("/standard/product/productList")
    Observable<ResponseBody> getProductList(@Body ProductListReqBean reqBean);

    /***
     * 用户信息获取
     ******/
    @POST("/standard/account/getAccountInfo")
    Observable<ResponseBody> onGetAccountInformationList(@Body ProductListReqBean reqBean);

    /***
     * 用户信息编辑
     ******/
    @POST("/standard/account/editAccountInfo")
    Observable<ResponseBody> onEditAccountInfor(@Body EditUserInforReqBean reqBean);

    /***
     * 创建订单
     ******/
    @POST("/standard/order/create")
    Observable<ResponseBody> onCreateOrder(@Body CreateOrderReqBean reqBean);

    /***
     * 提交订单
     ******/
    @POST("/standard/order/submitOrder")
    Observable<ResponseBody> onSubmitOrder(@Body SubmitOrderReqBean reqBean);

    /***
     * 查询支付结果
     ******/
    @POST("/standard/order/queryPayOrder")
    Observable<ResponseBody> onQueryPayOrder(@Body QueryPayOrderReqBean reqBean);


}
