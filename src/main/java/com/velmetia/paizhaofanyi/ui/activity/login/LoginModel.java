/*
 * Adapts the login contract to the network layer: each of the three methods hands its request bean
 * to the matching call on RetrofitGenerator.getService() and returns that Observable as is,
 * leaving subscription, threading and response parsing to LoginPresenter.
 */
package com.velmetia.paizhaofanyi.ui.activity.login;

import com.velmetia.mylibrary.mvp.BaseModel;
import com.velmetia.paizhaofanyi.bean.ProductListReqBean;
import com.velmetia.paizhaofanyi.bean.SendVerifyCodeReqBean;
import com.velmetia.paizhaofanyi.bean.UserLoginReqBean;
import com.velmetia.paizhaofanyi.network.RetrofitGenerator;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public class LoginModel  extends BaseModel implements LoginContract.Model{

    @Override
    public Observable<ResponseBody> onUserLogin(UserLoginReqBean loginReqBean) {
        return RetrofitGenerator.getService().onUserLogin(loginReqBean);
    }

    @Override
    public Observable<ResponseBody> onSendVerifyCode(SendVerifyCodeReqBean codeReqBean) {
        return RetrofitGenerator.getService().onSendVerifyCode(codeReqBean);
    }

    @Override
    public Observable<ResponseBody> onGetAccountInformation(ProductListReqBean listReqBean) {
        // Account information is fetched with a ProductListReqBean through the service's
        // onGetAccountInformationList call; LoginPresenter fills that bean with the stored account
        // id and device fields.
        return RetrofitGenerator.getService().onGetAccountInformationList(listReqBean);
    }
}
