/*
 * Model that TypefaceSizePresenter creates in createModel; it implements the contract's single
 * data call.
 */
package com.velmetia.paizhaofanyi.ui.activity.typeface_size;

import com.velmetia.mylibrary.mvp.BaseModel;
import com.velmetia.mylibrary.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

public class TypefaceSizeModel extends BaseModel implements TypefaceSizeContract.Model {

    @Override
    public Observable<BaseHttpResult<List<String>>> getGankData() {
        return null;
    }
}
