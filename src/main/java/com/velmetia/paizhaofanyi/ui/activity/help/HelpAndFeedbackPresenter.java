/*
 * Builds the cancel-account request from stored and device values, sends it through the model,
 * parses the JSON body with Gson and reports to the view. The network call runs on the io
 * scheduler, and every view callback runs on the main thread. A failed stream reports a server
 * error, and a parse or view failure reports a data error.
 */
package com.velmetia.paizhaofanyi.ui.activity.help;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.velmetia.mylibrary.mvp.BasePresenter;
import com.velmetia.mylibrary.utils.AppUtils;
import com.velmetia.mylibrary.utils.DeviceUtils;
import com.velmetia.paizhaofanyi.bean.CancelAccountReqBean;
import com.velmetia.paizhaofanyi.bean.CancelAccountResBean;
import com.velmetia.paizhaofanyi.utils.SpUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

public class HelpAndFeedbackPresenter extends BasePresenter<HelpAndFeedbackContract.Model, HelpAndFeedbackContract.View> {
    @Override
    protected HelpAndFeedbackContract.Model createModel() {
        return new HelpAndFeedbackModel();
    }

    /**
     * Fills the request from the saved account id, fixed app and channel names, and device brand,
     * model, UUID and version code.
     */
    public void requestCancelAccountData(Context context) {
        CancelAccountReqBean cancelAccountReqBean = new CancelAccountReqBean();
        cancelAccountReqBean.setAccountId(SpUtils.getInstance().getAccountId());
        cancelAccountReqBean.setAppName("PAIZHAOFANYI_KEYI");
        cancelAccountReqBean.setBrand(DeviceUtils.getBrand());
        cancelAccountReqBean.setChannel("mkqt");
        cancelAccountReqBean.setDeviceModel(DeviceUtils.getDeviceModel());
        cancelAccountReqBean.setDeviceType("ANDROID");
        cancelAccountReqBean.setHeadImg("");
        cancelAccountReqBean.setUuid(DeviceUtils.getUUID(context));
        // The integer version code is turned into a string by concatenating it with "".
        cancelAccountReqBean.setVersion(AppUtils.getVersionCode(context) + "");
        // subscribeOn moves the request off the main thread, and observeOn brings the callbacks
        // back so they can update the UI.
        getModel().onCancelAccount(cancelAccountReqBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody resBody) {
                        try {
                            // string() reads the whole body at once; a body that fails to read is
                            // caught below like a parse error.
                            String result = resBody.string();
                            // An empty body calls no view method at all.
                            if (!TextUtils.isEmpty(result)) {
                                Gson gson = new Gson();
                                CancelAccountResBean cancelAccountResBean = gson.fromJson(result, CancelAccountResBean.class);
                                // Parse or view errors are caught below and shown as a data error.
                                getView().showCancelAccount(cancelAccountResBean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            getView().showError("数据异常");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error in the stream reaches here instead of onNext, so the view
                        // shows a server error rather than a data error.
                        getView().showError("服务器错误");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
