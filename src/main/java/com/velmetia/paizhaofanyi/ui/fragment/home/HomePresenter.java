/*
 * Presenter of the translate panel, with two jobs. First, it resets the daily photo and voice
 * translation counters in SpUtils whenever a new calendar day begins. Second, it sends text to the
 * translation API through HomeModel. The request runs on the io scheduler and its callbacks on the
 * main thread, so the view is only touched there. The JSON answer is parsed with Gson, and the
 * view receives either the result or one of three error messages.
 */
package com.velmetia.paizhaofanyi.ui.fragment.home;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.velmetia.mylibrary.mvp.BasePresenter;
import com.velmetia.paizhaofanyi.bean.BDFYResBean;
import com.velmetia.paizhaofanyi.constant.MyConstant;
import com.velmetia.paizhaofanyi.util.MiscUtil;
import com.velmetia.paizhaofanyi.utils.SpUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.ResponseBody;

public class HomePresenter extends BasePresenter<HomeContract.Model, HomeContract.View> {
    /* 翻译API的appid与密钥，代码中留空 */
    private static final String APP_ID = "";
    private static final String SECRET_KEY = "";

    /**
     * Each call builds a new HomeModel.
     */
    @Override
    protected HomeContract.Model createModel() {
        return new HomeModel();
    }

    /**
     * True while today is the day last recorded; on a new day it records today and starts both daily
     * counts (photo and voice translation) again at 0.
     */
    public boolean isTodayFirst() {
        SpUtils spUtils = SpUtils.getInstance();
        // The day is written as year-month-day text in the device's time zone, so it changes at
        // local midnight and a plain string comparison is enough.
        String currentTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (currentTime.equals(spUtils.isLastLoginTime())) {
            return true;
        }
        // The new day is stored before the counters are reset, so a later call on the same day
        // takes the early return and leaves the counters alone.
        spUtils.setString(MyConstant.APP_LAST_LOGIN_TIME, currentTime);
        spUtils.setInt(MyConstant.APP_TRAN_NUMBER, 0);
        spUtils.setInt(MyConstant.APP_SPEAK_NUMBER, 0);
        return false;
    }

    /**
     * Translates the text from the stored left language to the stored right one (zh and en when none
     * is stored); sign = MD5(appid + q + salt + key).
     */
    public void onTranslateData(Context context, String content) {
        String from = SpUtils.getInstance().getString(MyConstant.LEFT_EN_LANGUAGE);
        String to = SpUtils.getInstance().getString(MyConstant.RIGHT_EN_LANGUAGE);
        if (TextUtils.isEmpty(from)) {
            from = "zh";
        }
        if (TextUtils.isEmpty(to)) {
            to = "en";
        }
        // The salt is the current time in milliseconds, so requests made at different times get
        // different signs.
        String salt = String.valueOf(System.currentTimeMillis());
        // The sign covers the exact content string that is sent below as q, so the text must not
        // be altered between these two lines.
        String sign = MiscUtil.md5(APP_ID + content + salt + SECRET_KEY);
        // The request is built here but only sent on subscribe; the network work runs on io and
        // the Observer's callbacks are delivered on the main thread.
        getModel().getBDFYData(APP_ID, from, content, salt, sign, to)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // string() reads the whole body once; an IOException here falls
                            // through to the catch below.
                            String bodyHttp = body.string();
                            // Gson returns null for an empty body, and the null check on the next
                            // line covers that case.
                            BDFYResBean resBean = new Gson().fromJson(bodyHttp, BDFYResBean.class);
                            // An error answer of the API carries no trans_result.
                            if (resBean != null && resBean.getTrans_result() != null && !resBean.getTrans_result().isEmpty()) {
                                getView().showTranslateData(resBean);
                            } else {
                                getView().showError("翻译失败");
                            }
                        } catch (Exception e) {
                            // A read or parse failure is reported as a data error, kept separate
                            // from the transport error in onError.
                            e.printStackTrace();
                            getView().showError("数据异常");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached when the request fails to reach the server or fails in transit;
                        // no body is parsed.
                        getView().showError("服务器错误");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
