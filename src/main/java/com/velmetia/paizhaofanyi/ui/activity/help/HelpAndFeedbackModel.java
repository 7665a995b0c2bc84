/*
 * Forwards the cancel-account request to the Retrofit service unchanged; thread choice is left to
 * the presenter's subscribeOn and observeOn.
 */
package com.velmetia.paizhaofanyi.ui.activity.help;

import com.velmetia.mylibrary.mvp.BaseModel;
import com.velmetia.paizhaofanyi.bean.CancelAccountReqBean;
import com.velmetia.paizhaofanyi.network.RetrofitGenerator;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public class HelpAndFeedbackModel extends BaseModel implements HelpAndFeedbackContract.Model {
    @Override
    public Observable<ResponseBody> onCancelAccount(CancelAccountReqBean cancelAccountReqBean) {
        return RetrofitGenerator.getService().onCancelAccount(cancelAccountReqBean);
    }
}
