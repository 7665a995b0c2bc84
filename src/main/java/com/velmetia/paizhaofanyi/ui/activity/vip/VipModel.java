/*
 * Implements the VIP model by forwarding each request bean unchanged to the matching method of the
 * service obtained from RetrofitGenerator.getService(). It returns that observable without
 * subscribing, choosing threads or parsing anything; the presenter does all of those.
 */
package com.velmetia.paizhaofanyi.ui.activity.vip;

import com.velmetia.mylibrary.mvp.BaseModel;
import com.velmetia.paizhaofanyi.bean.CreateOrderReqBean;
import com.velmetia.paizhaofanyi.bean.ProductListReqBean;
import com.velmetia.paizhaofanyi.bean.QueryPayOrderReqBean;
import com.velmetia.paizhaofanyi.bean.SubmitOrderReqBean;
import com.velmetia.paizhaofanyi.network.RetrofitGenerator;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public class VipModel extends BaseModel implements VipContract.Model {

    @Override
    public Observable<ResponseBody> getPayChannel(ProductListReqBean req) {
        // Nothing is sent over the network until the returned observable is subscribed to.
        return RetrofitGenerator.getService().getPayChannel(req);
    }

    @Override
    public Observable<ResponseBody> getProductList(ProductListReqBean req) {
        return RetrofitGenerator.getService().getProductList(req);
    }

    @Override
    public Observable<ResponseBody> onCreateOrder(CreateOrderReqBean req) {
        return RetrofitGenerator.getService().onCreateOrder(req);
    }

    @Override
    public Observable<ResponseBody> onSubmitOrder(SubmitOrderReqBean req) {
        return RetrofitGenerator.getService().onSubmitOrder(req);
    }

    @Override
    public Observable<ResponseBody> onQueryPayOrder(QueryPayOrderReqBean req) {
        return RetrofitGenerator.getService().onQueryPayOrder(req);
    }

    @Override
    public Observable<ResponseBody> onGetAccountInformation(ProductListReqBean req) {
        // The account-information call maps to a service method with a List suffix, but it still
        // yields a single response body observable.
        return RetrofitGenerator.getService().onGetAccountInformationList(req);
    }
}
