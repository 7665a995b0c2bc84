/*
 * Runs a fixed setup across the fragment lifecycle. onAttach gives toasts the application context,
 * onCreateView inflates the layout, binds views and attaches a new presenter, and onViewCreated
 * runs the subclass hooks. onDestroyView undoes the view-side work, so the presenter and the
 * bindings follow the view's life rather than the fragment's, and they are rebuilt each time the
 * view is recreated.
 */
package com.velmetia.mylibrary.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velmetia.mylibrary.mvp.BasePresenter;
import com.velmetia.mylibrary.mvp.IView;
import com.velmetia.mylibrary.utils.ToastUtils;

/**
 * Base fragment with a presenter: inflates the layout, binds the ButterKnife fields, attaches the
 * presenter, reads the arguments and then runs initView, initData and initListener.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {
    protected P mPresenter;
    private Unbinder mUnbinder;
    private ProgressDialog mLoadingDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ToastUtils.init(context.getApplicationContext());
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // The cast expects the subclass to implement IView; a subclass that does not fails
            // here with ClassCastException whenever createPresenter returns non-null.
            mPresenter.attachView((IView) this);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments are read before initView, so every setup hook can use them.
        getArgumentsData();
        initView();
        initData();
        initListener();
    }

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    protected abstract void getArgumentsData();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    public void showLoading() {
        if (mLoadingDialog == null) {
            // requireActivity throws if the fragment is not attached, so this may be called only
            // while it is.
            mLoadingDialog = new ProgressDialog(requireActivity());
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        hideLoading();
        // Once the presenter is detached, its getView() returns null for any reply that arrives
        // after the view is gone.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroyView();
    }
}
