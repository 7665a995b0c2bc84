package com.velmetia.paizhaofanyi.base;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.velmetia.paizhaofanyi.widget.LoadingDialog;

/**
 * Dialog fragment that can display a loading dialog created lazily from its activity.
 */
public class BaseLoadingFragment extends DialogFragment {
    private LoadingDialog loadingDialog;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void showLoading() {
        if (this.loadingDialog == null) {
            // Without an attached activity no dialog can be built, so the call does nothing.
            if (getActivity() == null)
                return;
            this.loadingDialog = new LoadingDialog((Context)getActivity());
        } else {
            LoadingDialog loadingDialog = this.loadingDialog;
            boolean bool = ((loadingDialog != null) && loadingDialog.isShowing());
            // Dismisses before showing again so only one loading dialog is visible.
            if (bool) {
                LoadingDialog loadingDialog1 = this.loadingDialog;
                if (loadingDialog1 != null)
                    loadingDialog1.dismiss();
            }
        }
        LoadingDialog loadingDialog2 = this.loadingDialog;
        if (loadingDialog2 != null)
            loadingDialog2.show();
    }

    public void hideLoading() {
        LoadingDialog loadingDialog = this.loadingDialog;
        if (loadingDialog != null) {
            if (loadingDialog != null)
                loadingDialog.dismiss();
            // Cleared so the next showLoading creates a new dialog.
            this.loadingDialog = null;
        }
    }
}
