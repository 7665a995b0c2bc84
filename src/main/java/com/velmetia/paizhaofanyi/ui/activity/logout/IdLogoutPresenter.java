/*
 * Sends the account-logout request through IdLogoutModel and delivers the outcome to the view.
 * onUserLogout builds the request from the stored account id and device details. It runs the call
 * on the IO scheduler and handles the result on the main thread. The body is parsed into a
 * LogoutResBean for showLogoutData, or a fixed message is reported through showError.
 */
package com.velmetia.paizhaofanyi.ui.activity.logout;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.velmetia.mylibrary.mvp.BasePresenter;
import com.velmetia.mylibrary.utils.AppUtils;
import com.velmetia.mylibrary.utils.DeviceUtils;
import com.velmetia.paizhaofanyi.bean.LogoutResBean;
import com.velmetia.paizhaofanyi.bean.UserLogoutReqBean;
import com.velmetia.paizhaofanyi.utils.SpUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

public class IdLogoutPresenter extends BasePresenter<IdLogoutContract.Model, IdLogoutContract.View> {

    @Override
    protected IdLogoutContract.Model createModel() {
        return new IdLogoutModel();
    }

    /**
     * The request mirrors LoginPresenter's profile request: an account id read from SpUtils, fixed
     * app-name and channel strings, device brand, model, UUID and version code, and an empty head
     * image.
     */
    public void onUserLogout(Context context,String mobile,String code){
        UserLogoutReqBean logoutReqBean=new UserLogoutReqBean();
        logoutReqBean.setAccountId(SpUtils.getInstance().getAccountId());
        logoutReqBean.setAppName("PAIZHAOFANYI_KEYI");
        logoutReqBean.setBrand(DeviceUtils.getBrand());
        logoutReqBean.setChannel("mkqt");
        logoutReqBean.setDeviceModel(DeviceUtils.getDeviceModel());
        logoutReqBean.setDeviceType("ANDROID");
        logoutReqBean.setHeadImg("");
        logoutReqBean.setUuid(DeviceUtils.getUUID(context));
        logoutReqBean.setVersion(AppUtils.getVersionCode(context)+"");

        // The call runs on the IO scheduler and the callbacks on the main thread, so the view
        // methods run on the UI thread.
        getModel().onUserLogout(logoutReqBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyHttp = body.string();
                            // An empty body produces no callback; a parse failure and network
                            // errors reach showError.
                            if (!TextUtils.isEmpty(bodyHttp)) {
                                LogoutResBean bodyResBean=new Gson().fromJson(bodyHttp,LogoutResBean.class);
                                // The bean is passed on without checking its success flag, so
                                // showLogoutData receives failed responses as well and the view
                                // decides between success and failure.
                                getView().showLogoutData(bodyResBean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            getView().showError("数据异常");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request-level failures, such as a connection error, produce a fixed
                        // server-error message rather than a LogoutResBean.
                        getView().showError("服务器错误");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void requestData(){

    }
}
