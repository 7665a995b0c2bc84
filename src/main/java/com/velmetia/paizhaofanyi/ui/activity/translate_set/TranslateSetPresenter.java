/*
 * Presenter for the translation settings screen; createModel gives it a TranslateSetModel as its
 * model.
 */
package com.velmetia.paizhaofanyi.ui.activity.translate_set;

import com.velmetia.mylibrary.mvp.BasePresenter;

public class TranslateSetPresenter extends BasePresenter<TranslateSetContract.Model, TranslateSetContract.View> {
    @Override
    protected TranslateSetContract.Model createModel() {
        return new TranslateSetModel();
    }

    public void requestData() {
    }
}
