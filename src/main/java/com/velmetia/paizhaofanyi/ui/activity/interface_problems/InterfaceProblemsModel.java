/*
 * Passes the feedback request straight to the shared Retrofit service and returns its Observable
 * unsubscribed, leaving threading and parsing to the presenter.
 */
package com.velmetia.paizhaofanyi.ui.activity.interface_problems;

import com.velmetia.mylibrary.mvp.BaseModel;
import com.velmetia.paizhaofanyi.bean.AddFeedbackReqBean;
import com.velmetia.paizhaofanyi.network.RetrofitGenerator;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public class InterfaceProblemsModel extends BaseModel implements InterfaceProblemsContract.Model {
    @Override
    public Observable<ResponseBody> onAddFeedback(AddFeedbackReqBean reqBean) {
        return RetrofitGenerator.getService().onAddFeedback(reqBean);
    }
}
