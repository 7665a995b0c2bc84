/*
 * Dialog fragment base that shows and hides a loading dialog. The dialog is created lazily on the
 * host activity and dropped on hide, so the next show builds a fresh one.
 */
package com.velmetia.paizhaofanyi.base;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.velmetia.paizhaofanyi.widget.LoadingDialog;

public class BaseLoadingFragment extends DialogFragment {
    private LoadingDialog loadingDialog;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void showLoading() {
        if (this.loadingDialog == null) {
            // With no host activity there is nothing to build the dialog on, so the call does
            // nothing.
            if (getActivity() == null)
                return;
            this.loadingDialog = new LoadingDialog(getActivity());
        } else {
            if (this.loadingDialog.isShowing()) {
                this.loadingDialog.dismiss();
            }
        }
        this.loadingDialog.show();
    }

    public void hideLoading() {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }
    }
}
