/*
 * Defines the cancellation screen's contract. The model returns the raw ResponseBody stream for a
 * UserLogoutReqBean, the view receives the parsed LogoutResBean, and IdLogoutPresenter does the
 * parsing between them.
 */
package com.velmetia.paizhaofanyi.ui.activity.logout;

import com.velmetia.mylibrary.mvp.IModel;
import com.velmetia.mylibrary.mvp.IView;
import com.velmetia.paizhaofanyi.bean.LogoutResBean;
import com.velmetia.paizhaofanyi.bean.UserLogoutReqBean;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface IdLogoutContract {
    interface Model extends IModel {
        Observable<ResponseBody> onUserLogout(UserLogoutReqBean logoutReqBean);

    }

    interface View extends IView {
        void showLogoutData(LogoutResBean bodyResBean);

    }
}
