/*
 * Shows an untitled, centered confirmation dialog with OK and cancel buttons. The binding is
 * created in onCreateView, listeners are attached in onViewCreated, and the binding is cleared in
 * onDestroyView, so getBinding only works between those two points. OK dismisses the dialog and
 * then calls the callback given to setCallback with true. Cancel only dismisses, so this code
 * never passes false to the callback.
 */
package com.velmetia.paizhaofanyi.dialog;

import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.velmetia.paizhaofanyi.databinding.LogoutDialogBinding;

public final class ConfirmDialogFragment2 extends androidx.fragment.app.DialogFragment {
    public static final Companion companion = new Companion();
    private LogoutDialogBinding binding;
    /**
     * Stays null unless setCallback is called; in that case OK still dismisses but notifies no
     * one.
     */
    private Function1<? super Boolean, Unit> callback;

    public static final class Companion {
        private Companion() {
        }

        public final ConfirmDialogFragment2 newInstance() {
            return new ConfirmDialogFragment2();
        }
    }

    /**
     * Intrinsics.checkNotNull throws when this is called before onCreateView or after
     * onDestroyView, because binding is null outside the view's lifetime.
     */
    private final LogoutDialogBinding getBinding() {
        LogoutDialogBinding current = this.binding;
        Intrinsics.checkNotNull(current);
        return current;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Removes the title bar before the layout is inflated; getDialog can return null,
            // hence the guard.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        this.binding = LogoutDialogBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        initListeners();
    }

    private final void initListeners() {
        getBinding().tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The dialog is dismissed before the callback runs, so the callback sees a
                // fragment that is already dismissing.
                ConfirmDialogFragment2.this.dismiss();
                Function1<? super Boolean, Unit> confirmCallback = ConfirmDialogFragment2.this.callback;
                if (confirmCallback != null) {
                    confirmCallback.invoke(true);
                }
            }
        });
        getBinding().tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ConfirmDialogFragment2.this.dismiss();
            }
        });
    }

    public final void setCallback(Function1<? super Boolean, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        this.callback = callback;
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        WindowManager.LayoutParams attributes = window != null ? window.getAttributes() : null;
        if (attributes != null) {
            attributes.gravity = Gravity.CENTER;
        }
        if (window != null) {
            window.setAttributes(attributes);
        }
        if (window != null) {
            // Replaces the default window background with a transparent one, so only the inflated
            // layout is drawn.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the reference to the destroyed views; getBinding fails until the next
        // onCreateView.
        this.binding = null;
    }
}
