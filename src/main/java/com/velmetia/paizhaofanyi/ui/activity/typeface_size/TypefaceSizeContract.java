/*
 * Declares the model and view roles for the font size screen: the model offers one observable data
 * call and the view receives a list of strings.
 */
package com.velmetia.paizhaofanyi.ui.activity.typeface_size;

import com.velmetia.mylibrary.mvp.IModel;
import com.velmetia.mylibrary.mvp.IView;
import com.velmetia.mylibrary.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

public class TypefaceSizeContract {

    interface Model extends IModel {
        Observable<BaseHttpResult<List<String>>> getGankData();
    }

    interface View extends IView {
        void showData(List<String> beans);
    }
}
