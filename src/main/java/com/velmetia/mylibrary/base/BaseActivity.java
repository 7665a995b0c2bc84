/*
 * Gives every screen a shared startup sequence, launch helpers that take a target class, and a
 * single loading dialog. The dialog is created on first use, and onDestroy dismisses it before it
 * unbinds the views.
 */
package com.velmetia.mylibrary.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velmetia.mylibrary.utils.ToastUtils;

/**
 * Base screen: sets the layout, binds the ButterKnife fields, hands over the start intent and then
 * runs initView, initData and initListener in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder mUnbinder;
    private ProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Toasts get the application context before any subclass hook runs, so initView and the
        // hooks after it can show them.
        ToastUtils.init(getApplicationContext());
        setContentView(getLayoutId());
        // Binding must follow setContentView, because ButterKnife looks the annotated fields up in
        // the inflated layout.
        mUnbinder = ButterKnife.bind(this);
        // This getIntent overload is the abstract hook, not the framework getter; it receives the
        // intent that started the screen.
        getIntent(getIntent());
        initView();
        initData();
        initListener();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    protected abstract void getIntent(Intent intent);

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    public void startActivityForResult(Class<?> clz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, clz);
        // A null bundle starts the target screen with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void showLoading() {
        // The dialog is built once and reused. Touches outside it do not close it, so it stays up
        // until hideLoading or the back key dismisses it.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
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
    protected void onDestroy() {
        // The dialog is dismissed before the activity is destroyed, so it does not outlive its
        // window.
        hideLoading();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
