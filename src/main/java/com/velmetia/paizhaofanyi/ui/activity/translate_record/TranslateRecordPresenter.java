/*
 * Presenter for the translation record screen: createModel supplies a TranslateRecordModel, and
 * requestData hands that model's translation data straight to the view's showData.
 */
package com.velmetia.paizhaofanyi.ui.activity.translate_record;

import com.velmetia.mylibrary.mvp.BasePresenter;

public class TranslateRecordPresenter extends BasePresenter<TranslateRecordContract.Model, TranslateRecordContract.View> {
    @Override
    protected TranslateRecordContract.Model createModel() {
        return new TranslateRecordModel();
    }

    public void requestData() {
        getView().showData(getModel().getTranslateData());
    }
}
