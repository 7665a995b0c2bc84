package com.velmetia.paizhaofanyi.ui.activity.translate_record;

import com.velmetia.mylibrary.mvp.IModel;
import com.velmetia.mylibrary.mvp.IView;
import com.velmetia.mylibrary.net.BaseHttpResult;
import com.velmetia.paizhaofanyi.dao.TranslateRecord;

import io.reactivex.Observable;

import java.util.List;

/**
 * Declares both sides of the translate-record screen: the model supplies records and an observable
 * HTTP result, and the view receives a record list.
 */
public interface TranslateRecordContract {

    interface Model extends IModel {
        List<TranslateRecord> getTranslateData();

        Observable<BaseHttpResult<List<String>>> getGankData();
    }

    interface View extends IView {
        void showData(List<TranslateRecord> list);
    }
}
