/*
 * Yes/no dialog about leaving the app, built on DialogFragmentExitAppBinding. OK dismisses and
 * passes true to the callback, while Cancel only dismisses. The binding is set in onCreateView and
 * cleared in onDestroyView, and onResume centers the window over a transparent background.
 */
package com.velmetia.paizhaofanyi.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import com.velmetia.paizhaofanyi.databinding.DialogFragmentExitAppBinding;

public final class ExitAppDialogFragment extends DialogFragment {
    /**
     * The companion declares no members, so instances are made with the public constructor.
     */
    public static final Companion Companion = new Companion();

    private DialogFragmentExitAppBinding binding;

    private Function1<? super Boolean, Unit> callback;

    /**
     * checkNotNull throws once onDestroyView has cleared the field, or before onCreateView has set
     * it.
     */
    private final DialogFragmentExitAppBinding getBinding() {
        DialogFragmentExitAppBinding dialogFragmentExitAppBinding = binding;
        Intrinsics.checkNotNull(dialogFragmentExitAppBinding);
        return dialogFragmentExitAppBinding;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        Dialog dialog = getDialog();
        if (dialog != null)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The binding's inflate adds nothing to container because attachToParent is false; the
        // dialog fragment attaches the returned root.
        this.binding = DialogFragmentExitAppBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        bindViews();
    }

    private final void bindViews() {
        getBinding().tvOk.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ExitAppDialogFragment.this.dismiss();
                // Dismiss runs before the callback, and a null callback simply skips the
                // notification.
                Function1<? super Boolean, Unit> callback = ExitAppDialogFragment.this.callback;
                if (callback != null)
                    callback.invoke(true);
            }
        });
        getBinding().tvCancel.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ExitAppDialogFragment.this.dismiss();
            }
        });
    }

    public void onResume() {
        WindowManager.LayoutParams params;
        super.onResume();
        Dialog dialog = getDialog();
        Window window = (dialog != null) ? dialog.getWindow() : null;
        if (window != null) {
            params = window.getAttributes();
        } else {
            params = null;
        }
        if (params != null)
            params.gravity = Gravity.CENTER;
        // setAttributes is needed for the changed gravity to take effect; editing the returned
        // parameters alone does not update the window.
        if (window != null)
            window.setAttributes(params);
        if (window != null)
            window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding keeps no view references after the view is destroyed, and
        // getBinding throws until the next onCreateView.
        this.binding = null;
    }

    public static final class Companion {
        private Companion() {}
    }
}
