/*
 * Shows an untitled permission description dialog that cannot be dismissed by touching outside it.
 * The close icon, the next button and the back key each dismiss the dialog and then call onDismiss
 * on the listener set through setListener, if there is one.
 */
package com.velmetia.paizhaofanyi.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.velmetia.paizhaofanyi.R;

public class PermissionDescDialogFragment extends DialogFragment {
    /**
     * Optional; when it is null the dialog still closes but no one is notified.
     */
    private DismissListener listener;

    public interface DismissListener {
        void onDismiss();
    }

    public void setListener(DismissListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is called without a null check, so the fragment must be shown as a dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_fragment_permission_desc, container, false);
        bindListeners(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void bindListeners(View view) {
        view.findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
        view.findViewById(R.id.tv_next).setOnClickListener(this::onNextClick);
    }

    private void onCloseClick(View view) {
        dismiss();
        if (listener != null) {
            listener.onDismiss();
        }
    }

    /**
     * Behaves the same as the close icon, so the listener cannot tell which control closed the
     * dialog.
     */
    private void onNextClick(View view) {
        dismiss();
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The key listener, the outside-touch setting and the transparent background are
            // applied again on each resume.
            dialog.setOnKeyListener(this::onKey);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    // Back key closes the dialog and notifies the listener
    private boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Other keys are left to the dialog's default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        dismiss();
        if (listener != null) {
            listener.onDismiss();
        }
        // Returning false leaves the back event unconsumed, so the dialog's own back handling also
        // receives it.
        return false;
    }
}
