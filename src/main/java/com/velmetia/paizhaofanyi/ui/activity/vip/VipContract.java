/*
 * Describes the VIP purchase screen in two parts. The Model side exposes one server call per step,
 * each returning the raw response body as an observable. The View side receives parsed channels
 * and products, pre-order data for each payment channel, and error or result messages.
 */
package com.velmetia.paizhaofanyi.ui.activity.vip;

import com.velmetia.mylibrary.mvp.IModel;
import com.velmetia.mylibrary.mvp.IView;
import com.velmetia.paizhaofanyi.bean.CreateOrderReqBean;
import com.velmetia.paizhaofanyi.bean.PayChannelResBean;
import com.velmetia.paizhaofanyi.bean.ProductListReqBean;
import com.velmetia.paizhaofanyi.bean.ProductListResBean;
import com.velmetia.paizhaofanyi.bean.QueryPayOrderReqBean;
import com.velmetia.paizhaofanyi.bean.SubmitOrderReqBean;
import com.velmetia.paizhaofanyi.bean.SubmitOrderResBean;
import com.velmetia.paizhaofanyi.bean.WxOrderResBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

public interface VipContract {

    /**
     * Every call returns the undecoded body, so turning the JSON into beans is left to whoever
     * subscribes.
     */
    interface Model extends IModel {
        Observable<ResponseBody> getPayChannel(ProductListReqBean req);

        Observable<ResponseBody> getProductList(ProductListReqBean req);

        Observable<ResponseBody> onCreateOrder(CreateOrderReqBean req);

        Observable<ResponseBody> onSubmitOrder(SubmitOrderReqBean req);

        Observable<ResponseBody> onQueryPayOrder(QueryPayOrderReqBean req);

        Observable<ResponseBody> onGetAccountInformation(ProductListReqBean req);
    }

    interface View extends IView {

        void showPayChannel(PayChannelResBean data);

        void showData(List<ProductListResBean.ResultBean> data);

        /**
         * Takes the order id together with the decoded pre-order data, so the same id can be
         * passed back when querying the payment result.
         */
        void onWXPreOrder(String orderId, WxOrderResBean orderResBean);

        void onZfbPreOrder(String orderId, SubmitOrderResBean orderResBean);

        void onPreOrderError(String msg);

        /**
         * Receives the success message once a queried order reports SUCCESS; failures arrive
         * through the base view's error path instead.
         */
        void onPayResult(String msg);

    }

}
