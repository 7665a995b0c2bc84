/*
 * Dialog asking the user to confirm closing their account. The continue button sends the
 * cancellation request through the API manager, using an observer tied to this fragment's
 * disposable collection. On success the dialog is dismissed and AccountCancelActivity opens; on
 * error the message is only shown as a toast. The reconsider button just dismisses. onDestroy
 * cancels the collection, and onResume makes the window transparent and stops outside taps from
 * closing it.
 */
package com.velmetia.paizhaofanyi.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.activity.AccountCancelActivity;
import com.velmetia.paizhaofanyi.entity.AccountCancelInfo;
import com.velmetia.paizhaofanyi.network.BManager;
import com.velmetia.paizhaofanyi.network.RequestObserver;
import com.velmetia.paizhaofanyi.network.RxDisposableCollection;
import com.velmetia.paizhaofanyi.network.UserReadableException;

public class AccountCancelDialogFragment extends DialogFragment {
    private static final String TAG = "AccountCancelDialog";

    /**
     * Assigned in onCreate; requestAccountCancel relies on it being set before any click.
     */
    protected BManager apiManager;

    public RxDisposableCollection disposables = new RxDisposableCollection();

    public static AccountCancelDialogFragment newInstance() {
        return new AccountCancelDialogFragment();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.apiManager = BManager.instance();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature must be requested before content is added, and getDialog is
        // assumed non-null here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_fragment_account_cancel, container, false);
        initViews(view);
        return view;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initViews(View view) {
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvReconsider = view.findViewById(R.id.tv_reconsider);
        TextView tvContinueLogout = view.findViewById(R.id.tv_continue_logout);
        // The hint string is parsed as legacy HTML, so any markup in the resource is shown as
        // styled text.
        tvContent.setText(androidx.core.text.HtmlCompat.fromHtml(getString(R.string.hint_dialog_account_cancel), androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY));
        tvReconsider.setOnClickListener(this::onReconsiderClick);
        tvContinueLogout.setOnClickListener(this::onContinueLogoutClick);
    }

    private void onReconsiderClick(View v) {
        dismiss();
    }

    private void onContinueLogoutClick(View v) {
        requestAccountCancel();
    }

    private void requestAccountCancel() {
        // The observer is created with this fragment's disposables, which onDestroy cancels, so a
        // response that arrives after destruction is dropped.
        this.apiManager.applyAccountCancel().subscribe(new RequestObserver(this.disposables) {
            @Override
            public void onNext(Object data) {
                // The response arrives untyped and is cast to AccountCancelInfo; a response of any
                // other type throws ClassCastException here.
                onAccountCancelSuccess((AccountCancelInfo)data);
            }

            public void onAccountCancelSuccess(AccountCancelInfo data) {
                Log.d(AccountCancelDialogFragment.TAG, "onNext");
                // Dismisses before starting the next activity; the request is disposed in
                // onDestroy, so the fragment is still attached when the response arrives.
                AccountCancelDialogFragment.this.dismiss();
                AccountCancelDialogFragment.this.requireActivity().startActivity(new Intent(AccountCancelDialogFragment.this.getActivity(), AccountCancelActivity.class));
            }

            @Override
            public void onComplete() {
                Log.d(AccountCancelDialogFragment.TAG, "onComplete");
            }

            @Override
            public void onError(UserReadableException e) {
                Log.d(AccountCancelDialogFragment.TAG, "onError");
                // On error the dialog stays open, so the user can tap continue again or
                // reconsider.
                com.ui.toast.ToastUtils.show(e.message);
            }
        });
    }

    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog == null)
            return;
        // Outside taps no longer dismiss the dialog, although the back key still can. The window
        // is assumed to exist once the dialog does.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a cancellation request still in flight, whose answer would reach a detached dialog.
        this.disposables.cancelAll();
    }
}
