package com.velmetia.paizhaofanyi.ui.fragment.home;

import com.velmetia.mylibrary.mvp.BaseModel;
import com.velmetia.paizhaofanyi.network.RetrofitGenerator;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

/**
 * Builds the form-encoded translation call; nothing is sent until the presenter subscribes.
 */
public class HomeModel extends BaseModel implements HomeContract.Model {

    @Override
    public Observable<ResponseBody> getBDFYData(String appid, String from, String q, String salt, String sign, String to) {
        // Uses the separate translation service, not the service the app's other models use.
        return RetrofitGenerator.getBDFYService().getBDFYData(appid, from, q, salt, sign, to);
    }
}
