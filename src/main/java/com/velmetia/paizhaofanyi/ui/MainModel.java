/*
 * Implements MainContract.Model by passing each request bean or part, unchanged and in the same
 * order, to the matching method of the Retrofit service from RetrofitGenerator.getService().
 * Threading, parsing and error handling all happen in MainPresenter. Retrofit's Observables are
 * cold, so no request goes out until the presenter subscribes.
 */
package com.velmetia.paizhaofanyi.ui;

import com.velmetia.mylibrary.mvp.BaseModel;
import com.velmetia.paizhaofanyi.bean.BaseInformationReqBean;
import com.velmetia.paizhaofanyi.bean.EditUserInforReqBean;
import com.velmetia.paizhaofanyi.bean.UserLogoutReqBean;
import com.velmetia.paizhaofanyi.network.RetrofitGenerator;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Holds no state of its own, so every call depends only on its arguments and on the shared
 * service.
 */
public class MainModel extends BaseModel implements MainContract.Model{

    @Override
    public Observable<ResponseBody> onUserLogout(UserLogoutReqBean model) {
        return RetrofitGenerator.getService().onUserLogout(model);
    }

    @Override
    public Observable<ResponseBody> onBaseInformation(BaseInformationReqBean model) {
        return RetrofitGenerator.getService().onBaseInformation(model);
    }

    @Override
    public Observable<ResponseBody> onEditAccountInfor(EditUserInforReqBean model) {
        return RetrofitGenerator.getService().onEditAccountInfor(model);
    }

    /**
     * The form field names for these parts are set by the service interface, not here.
     */
    @Override
    public Observable<ResponseBody> onUploadFile(RequestBody imeiBody, RequestBody cookieBody,
                                                 MultipartBody.Part part) {
        return RetrofitGenerator.getService().onUploadFile(imeiBody, cookieBody,  part);
    }
}
