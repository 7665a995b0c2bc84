/*
 * Single-button notice dialog. It inflates its layout with no title bar, and the OK view only
 * dismisses it. onResume stops outside taps from closing the dialog and clears the window
 * background.
 */
package com.velmetia.paizhaofanyi.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.velmetia.paizhaofanyi.R;

public class CancelAccountCancellationDialogFragment extends DialogFragment {
    public static CancelAccountCancellationDialogFragment newInstance() {
        return new CancelAccountCancellationDialogFragment();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog must be non-null, so this fragment must be shown as a dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // container is used only for layout parameters; the dialog fragment attaches the returned
        // view, not this call.
        View view = inflater.inflate(R.layout.dialog_fragment_cancel_account_cancellation, container, false);
        initViews(view);
        return view;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initViews(View view) {
        view.findViewById(R.id.tv_ok).setOnClickListener(this::onConfirmClick);
    }

    private void onConfirmClick(View v) {
        dismiss();
    }

    public void onResume() {
        super.onResume();
        // Styling is skipped when no dialog exists. When a dialog is present, its window is
        // assumed to be non-null.
        Dialog dialog = getDialog();
        if (dialog == null)
            return;
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }
}
