/*
 * Base activity that inflates the subclass's view, styles the status bar, and holds a shared API
 * manager, a loading dialog and a disposable collection for subclasses to use. onCreate must run
 * before getApiManager is called, because the manager is only assigned there. showLoading and
 * hideLoading share one dialog field, and the dialog is rebuilt on demand after hideLoading clears
 * it.
 */
package com.velmetia.paizhaofanyi.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import com.velmetia.paizhaofanyi.util.StatusBarUtils;
import com.velmetia.paizhaofanyi.network.BManager;
import com.velmetia.paizhaofanyi.network.RxDisposableCollection;
import com.velmetia.paizhaofanyi.widget.LoadingDialog;

public abstract class BaseActivity extends AppCompatActivity {
    private LoadingDialog loadingDialog;

    /**
     * Both getDisposables and getCompositeDisposable return this one collection, so either name
     * reaches the same subscriptions.
     */
    private RxDisposableCollection disposables = new RxDisposableCollection();

    protected BManager apiManager;

    /**
     * Throws Kotlin's uninitialized-property exception if called before onCreate has assigned the
     * manager.
     */
    protected final BManager getApiManager() {
        BManager bManager = this.apiManager;
        if (bManager == null)
            Intrinsics.throwUninitializedPropertyAccessException("mApiManager");
        return bManager;
    }

    public final RxDisposableCollection getDisposables() {
        return this.disposables;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getContentView is called here, inside the base onCreate, so a subclass must be able to
        // build its view before any code that follows its own super.onCreate call.
        setContentView(getContentView());
        initStatusBar();
        this.apiManager = BManager.Companion.getInstance();
        this.loadingDialog = new LoadingDialog(this);
    }

    public final RxDisposableCollection getCompositeDisposable() {
        return this.disposables;
    }

    public abstract View getContentView();

    private final void initStatusBar() {
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarDarkTheme(this, false);
        // fall back to a semi-transparent black status bar when dark status bar text is not supported
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true))
            StatusBarUtils.setStatusBarColor(this, 1426063360);
    }

    /**
     * A dialog that is already showing is dismissed and then shown again. A dialog that
     * hideLoading has nulled is rebuilt. Repeated or interleaved calls therefore always end with
     * one visible dialog.
     */
    public void showLoading() {
        if (this.loadingDialog != null) {
            if (this.loadingDialog.isShowing()) {
                this.loadingDialog.dismiss();
            }
        } else {
            this.loadingDialog = new LoadingDialog(this);
        }
        this.loadingDialog.show();
    }

    public void hideLoading() {
        if (this.loadingDialog != null)
            this.loadingDialog.dismiss();
        this.loadingDialog = null;
    }
}
