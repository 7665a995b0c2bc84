package com.velmetia.mylibrary.base;

import android.os.Bundle;

import com.velmetia.mylibrary.mvp.BasePresenter;
import com.velmetia.mylibrary.mvp.IView;

/**
 * Base screen with a presenter: the presenter is created and attached to this screen (its view)
 * before the layout is set up, and detached when the screen is destroyed.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity {
    protected P mPresenter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        // Attached before super.onCreate, because BaseActivity's onCreate runs initData and
        // initListener, which may already use the presenter.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // The subclass must implement IView, or this cast throws ClassCastException.
            mPresenter.attachView((IView) this);
        }
        super.onCreate(savedInstanceState);
    }

    protected abstract P createPresenter();

    @Override
    protected void onDestroy() {
        // Detached before the base teardown, so getView() is null from here on.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
