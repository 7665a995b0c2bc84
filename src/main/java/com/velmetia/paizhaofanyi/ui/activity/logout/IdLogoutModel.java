/*
 * Passes the logout request bean straight to the Retrofit service's onUserLogout and returns its
 * Observable as is; IdLogoutPresenter subscribes to it and parses the body.
 */
package com.velmetia.paizhaofanyi.ui.activity.logout;

import com.velmetia.mylibrary.mvp.BaseModel;
import com.velmetia.paizhaofanyi.bean.UserLogoutReqBean;
import com.velmetia.paizhaofanyi.network.RetrofitGenerator;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public class IdLogoutModel extends BaseModel implements IdLogoutContract.Model{

    @Override
    public Observable<ResponseBody> onUserLogout(UserLogoutReqBean logoutReqBean) {
        return RetrofitGenerator.getService().onUserLogout(logoutReqBean);
    }
}
