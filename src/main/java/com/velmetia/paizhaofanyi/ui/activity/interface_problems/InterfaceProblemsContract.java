/*
 * Splits feedback sending into a model, which returns the raw reply body, and a view, which
 * receives the parsed result. The presenter sits between them and does the parsing.
 */
package com.velmetia.paizhaofanyi.ui.activity.interface_problems;

import com.velmetia.mylibrary.mvp.IModel;
import com.velmetia.mylibrary.mvp.IView;
import com.velmetia.mylibrary.net.BaseHttpResult;
import com.velmetia.paizhaofanyi.bean.AddFeedbackReqBean;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

/**
 * 问题反馈
 */
public interface InterfaceProblemsContract {
    interface Model extends IModel {
        Observable<ResponseBody> onAddFeedback(AddFeedbackReqBean reqBean);
    }

    interface View extends IView {
        void showAddFeedback(BaseHttpResult<Boolean> result);
    }
}
