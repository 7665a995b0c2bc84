/*
 * Ties the presenter to its model and view for the cancel-account request.
 */
package com.velmetia.paizhaofanyi.ui.activity.help;

import com.velmetia.mylibrary.mvp.IModel;
import com.velmetia.mylibrary.mvp.IView;
import com.velmetia.paizhaofanyi.bean.CancelAccountReqBean;
import com.velmetia.paizhaofanyi.bean.CancelAccountResBean;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

/**
 * 帮助与反馈界面
 */

public interface HelpAndFeedbackContract {
    interface Model extends IModel {
        /**
         * Returns the raw body, so JSON parsing is left to the presenter.
         */
        Observable<ResponseBody> onCancelAccount(CancelAccountReqBean reqBean);
    }

    interface View extends IView {
        /**
         * The presenter also reports failures through showError, which the activity implements.
         */
        void showCancelAccount(CancelAccountResBean cancelAccountResBean);
    }
}
