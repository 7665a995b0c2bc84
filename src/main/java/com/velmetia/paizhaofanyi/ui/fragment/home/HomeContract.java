package com.velmetia.paizhaofanyi.ui.fragment.home;

import com.velmetia.mylibrary.mvp.IModel;
import com.velmetia.mylibrary.mvp.IView;
import com.velmetia.paizhaofanyi.bean.BDFYResBean;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

/**
 * Contract of the translate panel: the model sends the text to the translation API, the view shows
 * what comes back.
 */
public interface HomeContract {
    interface Model extends IModel {
        /**
         * q must be the same text that went into sign.
         */
        Observable<ResponseBody> getBDFYData(String appid, String from, String q, String salt, String sign, String to);
    }

    interface View extends IView {
        /**
         * Receives only answers that carry at least one translation result.
         */
        void showTranslateData(BDFYResBean bean);
    }
}
