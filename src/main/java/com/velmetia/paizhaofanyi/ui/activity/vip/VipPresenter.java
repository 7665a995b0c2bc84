/*
 * Drives the VIP purchase flow. Each public method fills a request bean from the stored account
 * id, fixed app and channel tags and device details, runs the model call on the IO scheduler, then
 * decodes the body with Gson on the main thread and reports to the view. Buying is a chain:
 * onCreateOrder passes the server's order id to onSubmitOrder, which hands channel-specific
 * pre-order data plus that id to the view. onQueryPayOrder later checks that id and, on success,
 * calls onGetAccountInformation to refresh the stored membership state. No call keeps its
 * Disposable, and onComplete does nothing.
 */
package com.velmetia.paizhaofanyi.ui.activity.vip;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.velmetia.mylibrary.mvp.BasePresenter;
import com.velmetia.mylibrary.utils.AppUtils;
import com.velmetia.mylibrary.utils.DeviceUtils;
import com.velmetia.paizhaofanyi.bean.CreateOrderReqBean;
import com.velmetia.paizhaofanyi.bean.CreateOrderResBean;
import com.velmetia.paizhaofanyi.bean.PayChannelResBean;
import com.velmetia.paizhaofanyi.bean.ProductListReqBean;
import com.velmetia.paizhaofanyi.bean.ProductListResBean;
import com.velmetia.paizhaofanyi.bean.QueryPayOrderReqBean;
import com.velmetia.paizhaofanyi.bean.QueryPayOrderResBean;
import com.velmetia.paizhaofanyi.bean.SubmitOrderReqBean;
import com.velmetia.paizhaofanyi.bean.SubmitOrderResBean;
import com.velmetia.paizhaofanyi.bean.UserAccountInfoResBean;
import com.velmetia.paizhaofanyi.bean.WxOrderResBean;
import com.velmetia.paizhaofanyi.constant.MyConstant;
import com.velmetia.paizhaofanyi.utils.SpUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

public class VipPresenter extends BasePresenter<VipContract.Model, VipContract.View> {

    @Override
    protected VipContract.Model createModel() {
        // Supplies a fresh VipModel, which holds no state and only forwards to the Retrofit
        // service.
        return new VipModel();
    }

    /**
     * Loads the payment channels. The view gets either a bean whose result list has at least one
     * entry, or null on every other path. The one exception is an empty body, where no view method
     * is called at all.
     */
    public void getPayChannel(final Context context) {
        ProductListReqBean reqBean = new ProductListReqBean();
        reqBean.setAccountId(SpUtils.getInstance().getAccountId());
        reqBean.setAppName("PAIZHAOFANYI_KEYI");
        reqBean.setBrand(DeviceUtils.getBrand());
        reqBean.setChannel("mkqt");
        reqBean.setDeviceModel(DeviceUtils.getDeviceModel());
        reqBean.setDeviceType("ANDROID");
        reqBean.setHeadImg(SpUtils.getInstance().getUserImg());
        reqBean.setUuid(DeviceUtils.getUUID(context));
        // The version code is turned into text because the request field takes a string.
        reqBean.setVersion(AppUtils.getVersionCode(context) + "");

        // subscribeOn moves the network call to the IO pool, and observeOn brings every callback
        // below back to the main thread, so the view can be touched directly.
        getModel().getPayChannel(reqBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads and consumes the whole body, so it is read once here
                            // and the result is reused.
                            String string = responseBody.string();
                            if (!TextUtils.isEmpty(string)) {
                                PayChannelResBean resBean = new Gson().fromJson(string, PayChannelResBean.class);

                                if (resBean.isSuccess()) {
                                    // A successful response with a null or empty result list is
                                    // handled exactly like a failure.
                                    if (resBean.getResult() != null && resBean.getResult().size() > 0) {
                                        getView().showPayChannel(resBean);
                                    } else {
                                        getView().showPayChannel(null);
                                    }
                                } else {
                                    getView().showPayChannel(null);
                                }
                            }

                        } catch (Exception e) {
                            // Any Gson or field-access failure is reported as "no channels" rather
                            // than as an error message.
                            e.printStackTrace();
                            getView().showPayChannel(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures also yield null, so the view cannot tell a failed
                        // request from an empty channel list.
                        getView().showPayChannel(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads the products. Unlike getPayChannel, it reports failures through showError: the
     * server's error text when the call is unsuccessful, one fixed message for parse failures and
     * another for transport errors.
     */
    public void getProductList(final Context context) {
        ProductListReqBean reqBean = new ProductListReqBean();
        reqBean.setAccountId(SpUtils.getInstance().getAccountId());
        reqBean.setAppName("PAIZHAOFANYI_KEYI");
        reqBean.setBrand(DeviceUtils.getBrand());
        reqBean.setChannel("mkqt");
        reqBean.setDeviceModel(DeviceUtils.getDeviceModel());
        reqBean.setDeviceType("ANDROID");
        reqBean.setHeadImg(SpUtils.getInstance().getUserImg());
        reqBean.setUuid(DeviceUtils.getUUID(context));
        reqBean.setVersion(AppUtils.getVersionCode(context) + "");

        getModel().getProductList(reqBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            if (!TextUtils.isEmpty(string)) {
                                ProductListResBean resBean = new Gson().fromJson(string, ProductListResBean.class);

                                if (resBean.isSuccess()) {
                                    // The result list is passed on without checking, so it may be
                                    // null or empty.
                                    getView().showData(resBean.getResult());
                                } else {
                                    getView().showError(resBean.getErrorMsg());
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            getView().showError("数据异常");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showError("服务器错误");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Starts a purchase by sending the product id with account and device details. On success it
     * chains straight into onSubmitOrder with the returned order id and the caller's channel, such
     * as WECHAT_PAY or ALIPAY. Failures at this stage go to showError, whereas failures inside
     * onSubmitOrder go to onPreOrderError.
     */
    public void onCreateOrder(final Context context, String productId, final String payChannel) {

        CreateOrderReqBean reqBean = new CreateOrderReqBean();
        reqBean.setAccountId(SpUtils.getInstance().getAccountId());
        reqBean.setAppName("PAIZHAOFANYI_KEYI");
        reqBean.setBrand(DeviceUtils.getBrand());
        reqBean.setChannel("mkqt");
        reqBean.setDeviceModel(DeviceUtils.getDeviceModel());
        reqBean.setDeviceType("ANDROID");
        reqBean.setHeadImg(SpUtils.getInstance().getUserImg());
        reqBean.setProductId(productId);
        reqBean.setUuid(DeviceUtils.getUUID(context));
        reqBean.setVersion(AppUtils.getVersionCode(context) + "");

        getModel().onCreateOrder(reqBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            if (!TextUtils.isEmpty(string)) {
                                CreateOrderResBean resBean = new Gson().fromJson(string, CreateOrderResBean.class);

                                if (resBean.isSuccess()) {
                                    // The result field of the create response is the order id;
                                    // payChannel is a final parameter so the callback can still
                                    // read it after the asynchronous hop.
                                    onSubmitOrder(resBean.getResult(), payChannel);
                                } else {
                                    getView().showError("开通失败");
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            getView().showError("开通失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showError("开通失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Asks the server for the payment parameters of an existing order. The request carries only
     * the account id, app tag, order id and channel, none of the device details the other calls
     * send, and the method takes no Context.
     */
    public void onSubmitOrder(final String orderId, final String payChannel) {
        SubmitOrderReqBean reqBean = new SubmitOrderReqBean();
        reqBean.setAccountId(SpUtils.getInstance().getAccountId());
        reqBean.setAppName("PAIZHAOFANYI_KEYI");
        reqBean.setOrderId(orderId);
        reqBean.setPayChannel(payChannel);

        getModel().onSubmitOrder(reqBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            if (!TextUtils.isEmpty(string)) {
                                SubmitOrderResBean resBean = new Gson().fromJson(string, SubmitOrderResBean.class);

                                if (resBean.isSuccess()) {
                                    // Channel strings are compared exactly: WECHAT_PAY gets its
                                    // payInfo decoded, ALIPAY gets the whole response, and any
                                    // other value produces no view callback. A null payChannel
                                    // throws here and ends in onPreOrderError through the catch
                                    // block.
                                    if (payChannel.equals("WECHAT_PAY")) {
                                        if (!TextUtils.isEmpty(resBean.getResult().getPayInfo())) {
                                            // payInfo is itself a JSON string nested inside the
                                            // response, so it is parsed a second time into
                                            // WxOrderResBean.
                                            WxOrderResBean wxOrderResBean = new Gson().fromJson(resBean.getResult().getPayInfo(),
                                                    WxOrderResBean.class);
                                            getView().onWXPreOrder(orderId, wxOrderResBean);
                                        } else {
                                            getView().onPreOrderError("开通失败");
                                        }
                                    } else if (payChannel.equals("ALIPAY")) {
                                        // The bean is forwarded whole, without the empty-payInfo
                                        // check done in the WECHAT_PAY branch.
                                        getView().onZfbPreOrder(orderId, resBean);
                                    }
                                } else {
                                    getView().onPreOrderError("开通失败");
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            getView().onPreOrderError("开通失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().onPreOrderError("开通失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Refreshes the stored account snapshot. On success nothing is sent to the view and the state
     * is only written through SpUtils; on failure showError is called.
     */
    public void onGetAccountInformation(final Context context) {
        ProductListReqBean reqBean = new ProductListReqBean();
        reqBean.setAccountId(SpUtils.getInstance().getAccountId());
        reqBean.setAppName("PAIZHAOFANYI_KEYI");
        reqBean.setBrand(DeviceUtils.getBrand());
        reqBean.setChannel("mkqt");
        reqBean.setDeviceModel(DeviceUtils.getDeviceModel());
        reqBean.setDeviceType("ANDROID");
        reqBean.setHeadImg("");
        reqBean.setUuid(DeviceUtils.getUUID(context));
        reqBean.setVersion(AppUtils.getVersionCode(context) + "");

        getModel().onGetAccountInformation(reqBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            if (!TextUtils.isEmpty(string)) {
                                UserAccountInfoResBean resBean = new Gson().fromJson(string, UserAccountInfoResBean.class);

                                if (resBean.isSuccess()) {
                                    SpUtils instance = SpUtils.getInstance();
                                    // The raw JSON is kept alongside the individual fields.
                                    // Numeric fields are stored as their string form, so readers
                                    // must parse them back.
                                    instance.setString(MyConstant.USER_ACCOUNT_INFO, string);
                                    instance.setString(MyConstant.USER_HEAD_IMG, resBean.getResult().getHeadImg());
                                    instance.setString(MyConstant.APPLY_CANCEL_TIME, resBean.getResult().getApplyCancelTime() + "");
                                    instance.setString(MyConstant.VIP_TYPE, resBean.getResult().getType());
                                    instance.setString(MyConstant.VIP_EXPIRE_DAYS, resBean.getResult().getVipExpireDays() + "");
                                    instance.setString(MyConstant.VIP_EXPIRE_TIME, resBean.getResult().getVipExpireTime() + "");

                                    // Maps the membership type to the PAY_ORDER_NO flag: NORMAL
                                    // clears it, VIP and FOREVER_VIP set it, and any other type
                                    // leaves the previous value untouched. A null type makes the
                                    // switch throw; the catch then shows the fixed failure
                                    // message, after the strings above have already been saved.
                                    switch (resBean.getResult().getType()) {
                                        case "NORMAL":
                                            instance.setBoolean(MyConstant.PAY_ORDER_NO, false);
                                            break;
                                        case "VIP":
                                            instance.setBoolean(MyConstant.PAY_ORDER_NO, true);
                                            break;
                                        case "FOREVER_VIP":
                                            instance.setBoolean(MyConstant.PAY_ORDER_NO, true);
                                            break;
                                    }
                                } else {
                                    getView().showError(resBean.getErrorMsg());
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            getView().showError("开通失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showError("开通失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Checks whether an order has been paid; the order id is the one handed to the view by
     * onWXPreOrder or onZfbPreOrder.
     */
    public void onQueryPayOrder(final Context context, String orderId) {
        QueryPayOrderReqBean reqBean = new QueryPayOrderReqBean();
        reqBean.setAccountId(SpUtils.getInstance().getAccountId());
        reqBean.setAppName("PAIZHAOFANYI_KEYI");
        reqBean.setBrand(DeviceUtils.getBrand());
        reqBean.setChannel("mkqt");
        reqBean.setDeviceModel(DeviceUtils.getDeviceModel());
        reqBean.setDeviceType("ANDROID");
        reqBean.setHeadImg("");
        reqBean.setUuid(DeviceUtils.getUUID(context));
        reqBean.setVersion(AppUtils.getVersionCode(context) + "");
        reqBean.setOrderId(orderId);

        getModel().onQueryPayOrder(reqBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            if (!TextUtils.isEmpty(string)) {
                                QueryPayOrderResBean resBean = new Gson().fromJson(string, QueryPayOrderResBean.class);

                                if (resBean.isSuccess()) {
                                    // Only SUCCESS and FAIL lead to a view callback; any other
                                    // result code in a successful response leaves the view without
                                    // a reply.
                                    if (resBean.getResult().getResultCode().equals("SUCCESS")) {
                                        // The flag is set before the refresh, so it is already
                                        // true when onPayResult runs. The refresh finishes later,
                                        // and its type switch may overwrite the flag, for example
                                        // back to false if the server still reports NORMAL.
                                        SpUtils.getInstance().setBoolean(MyConstant.PAY_ORDER_NO, true);
                                        // This refresh is asynchronous, and its own failures
                                        // surface through showError, which can arrive after the
                                        // success message below.
                                        onGetAccountInformation(context);
                                        getView().onPayResult("开通成功");
                                    } else if (resBean.getResult().getResultCode().equals("FAIL")) {
                                        getView().showError("开通失败");
                                    }
                                } else {
                                    getView().showError("开通失败");
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            getView().showError("开通失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures on the status query are reported the same way as a
                        // FAIL result.
                        getView().showError("开通失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
