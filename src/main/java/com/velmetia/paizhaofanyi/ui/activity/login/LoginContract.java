package com.velmetia.paizhaofanyi.ui.activity.login;

import com.velmetia.mylibrary.mvp.IModel;
import com.velmetia.mylibrary.mvp.IView;
import com.velmetia.paizhaofanyi.bean.ProductListReqBean;
import com.velmetia.paizhaofanyi.bean.SendVerifyCodeReqBean;
import com.velmetia.paizhaofanyi.bean.UserLoginReqBean;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

/**
 * Contract of the sign-in screen: the model sends the code, signs in and fetches the account; the
 * view hears whether the code went out and when the account is stored.
 */
public interface LoginContract {
    interface Model extends IModel {
        /**
         * All three calls return the raw body; the presenter does the parsing.
         */
        Observable<ResponseBody> onUserLogin(UserLoginReqBean loginReqBean);

        Observable<ResponseBody> onSendVerifyCode(SendVerifyCodeReqBean codeReqBean);

        Observable<ResponseBody> onGetAccountInformation(ProductListReqBean listReqBean);
    }

    interface View extends IView {
        /**
         * The server's return code once the code is sent, or "失败".
         */
        void showYzm(String code);

        /**
         * Called once the account is stored; the view closes in response.
         */
        void showLoginData();
    }
}
