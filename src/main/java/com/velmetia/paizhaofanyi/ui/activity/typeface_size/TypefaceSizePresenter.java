/*
 * Presenter for the font size screen; createModel gives it a TypefaceSizeModel as its model.
 */
package com.velmetia.paizhaofanyi.ui.activity.typeface_size;

import com.velmetia.mylibrary.mvp.BasePresenter;

public class TypefaceSizePresenter extends BasePresenter<TypefaceSizeContract.Model, TypefaceSizeContract.View> {
    @Override
    protected TypefaceSizeContract.Model createModel() {
        return new TypefaceSizeModel();
    }

    public void requestData() {

    }
}
