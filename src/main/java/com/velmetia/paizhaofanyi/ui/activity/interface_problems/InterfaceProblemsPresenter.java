/*
 * Builds the feedback request from the stored account, the device details and fixed app values,
 * then sends it through the model. The raw reply is turned into a BaseHttpResult for the view. The
 * request runs on an IO thread and its answer is delivered on the main thread. Each answer path
 * first checks that a view is still attached, so a screen that has already closed is skipped.
 */
package com.velmetia.paizhaofanyi.ui.activity.interface_problems;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velmetia.mylibrary.mvp.BasePresenter;
import com.velmetia.mylibrary.net.BaseHttpResult;
import com.velmetia.mylibrary.utils.AppUtils;
import com.velmetia.mylibrary.utils.DeviceUtils;
import com.velmetia.paizhaofanyi.bean.AddFeedbackReqBean;
import com.velmetia.paizhaofanyi.utils.SpUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

public class InterfaceProblemsPresenter extends BasePresenter<InterfaceProblemsContract.Model, InterfaceProblemsContract.View> {
    @Override
    protected InterfaceProblemsContract.Model createModel() {
        return new InterfaceProblemsModel();
    }

    /**
     * Sends the feedback of the given type with the stored account and device details; the answer
     * reaches the view on the main thread.
     */
    public void onAddFeedback(Context context, String type, String content) {
        AddFeedbackReqBean reqBean = new AddFeedbackReqBean();
        reqBean.setAccountId(SpUtils.getInstance().getAccountId());
        reqBean.setAppName("PAIZHAOFANYI_KEYI");
        reqBean.setBrand(DeviceUtils.getBrand());
        reqBean.setChannel("mkqt");
        reqBean.setDeviceModel(DeviceUtils.getDeviceModel());
        reqBean.setDeviceType("ANDROID");
        reqBean.setHeadImg("");
        reqBean.setUuid(DeviceUtils.getUUID(context));
        // The version code is sent as text; for example, 12 becomes "12".
        reqBean.setVersion(AppUtils.getVersionCode(context) + "");
        reqBean.setType(type);
        reqBean.setContent(content);
        getModel().onAddFeedback(reqBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody resBody) {
                        try {
                            // The body is read as a string and parsed with a TypeToken, so Gson
                            // keeps the Boolean type argument of BaseHttpResult.
                            BaseHttpResult<Boolean> result = new Gson().fromJson(resBody.string(),
                                    new TypeToken<BaseHttpResult<Boolean>>() {
                                    }.getType());
                            if (getView() != null) {
                                getView().showAddFeedback(result);
                            }
                        } catch (Exception e) {
                            // A read or parse failure is routed to onError, so the user sees the
                            // same message as for a network failure.
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure shows one fixed message, and the cause is dropped.
                        if (getView() != null) {
                            getView().showError("提交失败，请检查网络");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
