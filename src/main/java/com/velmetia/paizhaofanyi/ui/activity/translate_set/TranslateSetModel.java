/*
 * Model that TranslateSetPresenter creates in createModel; it implements the contract's single
 * data call.
 */
package com.velmetia.paizhaofanyi.ui.activity.translate_set;

import com.velmetia.mylibrary.mvp.BaseModel;
import com.velmetia.mylibrary.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

public class TranslateSetModel extends BaseModel implements TranslateSetContract.Model {

    @Override
    public Observable<BaseHttpResult<List<String>>> getGankData() {
        return null;
    }
}
