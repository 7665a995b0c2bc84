/*
 * Declares the main screen's model and view halves. Model turns request beans into Observables of
 * raw, unparsed response bodies, and View receives the parsed result beans. MainPresenter sits
 * between them: it calls Model, parses each body with Gson and hands the result to View on the
 * main thread.
 */
package com.velmetia.paizhaofanyi.ui;

import com.velmetia.mylibrary.mvp.IModel;
import com.velmetia.mylibrary.mvp.IView;
import com.velmetia.paizhaofanyi.bean.BaseInformationReqBean;
import com.velmetia.paizhaofanyi.bean.BaseInformationResBean;
import com.velmetia.paizhaofanyi.bean.EditUserInforReqBean;
import com.velmetia.paizhaofanyi.bean.LogoutResBean;
import com.velmetia.paizhaofanyi.bean.UploadFileResBean;
import com.velmetia.paizhaofanyi.bean.UserLogoutReqBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface MainContract {
    interface Model extends IModel {
        /**
         * None of these methods parses the reply; turning the ResponseBody text into a result bean
         * is left to the caller.
         */
        Observable<ResponseBody> onBaseInformation(BaseInformationReqBean model);

        Observable<ResponseBody> onEditAccountInfor(EditUserInforReqBean model);

        Observable<ResponseBody>  onUserLogout(UserLogoutReqBean model);

        /**
         * MainPresenter fills the two RequestBody slots with the text "head" and the app name, in
         * that order, followed by the file part.
         */
        Observable<ResponseBody>  onUploadFile(RequestBody imeiBody, RequestBody cookieBody,
                                               MultipartBody.Part part);
    }

    /**
     * MainPresenter observes every request on AndroidSchedulers.mainThread, so these callbacks
     * arrive on the UI thread.
     */
    interface View extends IView {
        void showBaseInformationData(BaseInformationResBean commonInformationBean);

        void showLogoutData(LogoutResBean logoutBean);

        void showUploadFile(UploadFileResBean resBean);

        void showData(List<String> data);
    }
}
