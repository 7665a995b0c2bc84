/*
 * Base fragment that, in onCreate, takes the shared API manager and builds a loading dialog on the
 * host activity. It also keeps a disposable collection for subclasses. getApiManager throws if
 * called before onCreate has run.
 */
package com.velmetia.paizhaofanyi.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import com.velmetia.paizhaofanyi.network.BManager;
import com.velmetia.paizhaofanyi.network.RxDisposableCollection;
import com.velmetia.paizhaofanyi.widget.LoadingDialog;

public class BaseFragment extends Fragment {
    private LoadingDialog loadingDialog;

    private final RxDisposableCollection disposables = new RxDisposableCollection();

    public BManager apiManager;

    protected final RxDisposableCollection getDisposables() {
        return this.disposables;
    }

    public final BManager getApiManager() {
        BManager bManager = this.apiManager;
        if (bManager == null)
            Intrinsics.throwUninitializedPropertyAccessException("mApiManager");
        return bManager;
    }

    public final LoadingDialog getLoadingDialog() {
        return this.loadingDialog;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.apiManager = BManager.Companion.getInstance();
        // requireActivity throws when the fragment is not attached, but a fragment is attached by
        // the time onCreate runs.
        this.loadingDialog = new LoadingDialog(requireActivity());
    }
}
