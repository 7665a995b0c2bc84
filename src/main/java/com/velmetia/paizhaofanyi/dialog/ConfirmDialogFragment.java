/*
 * Confirmation dialog that shows a caller-supplied message and reports OK through a Kotlin
 * callback. The companion's newInstance stores the message in the arguments bundle, onCreate reads
 * it back, and onViewCreated writes it into the binding and wires the buttons. The binding exists
 * only between onCreateView and onDestroyView, and getBinding throws outside that span. OK
 * dismisses and then invokes the callback with true, while Cancel only dismisses, so the callback
 * is never called with false.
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

import com.velmetia.paizhaofanyi.databinding.DialogFragmentConfirmBinding;

public final class ConfirmDialogFragment extends DialogFragment {
    public static final Companion Companion = new Companion(null);

    private DialogFragmentConfirmBinding binding;

    /**
     * Read from the arguments so that it survives recreation. It stays null when there are no
     * arguments, and setText(null) then leaves the text view empty.
     */
    private String content;

    /**
     * Held only in memory, not in the arguments. A dialog recreated by the framework therefore has
     * no callback until setCallback is called again.
     */
    private Function1<? super Boolean, Unit> callback;

    public final void setCallback(Function1<? super Boolean, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        this.callback = callback;
    }

    /**
     * checkNotNull throws if this is called before onCreateView sets the field or after
     * onDestroyView clears it.
     */
    private final DialogFragmentConfirmBinding getBinding() {
        DialogFragmentConfirmBinding dialogFragmentConfirmBinding = binding;
        Intrinsics.checkNotNull(dialogFragmentConfirmBinding);
        return dialogFragmentConfirmBinding;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null)
            this.content = arguments.getString("content");
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // getDialog is null when the fragment is not shown as a dialog, and then no title flag is
        // requested.
        Dialog dialog = getDialog();
        if (dialog != null)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.binding = DialogFragmentConfirmBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        bindViews();
    }

    private final void bindViews() {
        getBinding().tvContent.setText(this.content);
        getBinding().tvOk.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ConfirmDialogFragment.this.dismiss();
                // The callback is read at click time, so one set after the dialog is shown still
                // fires. Because dismiss runs first, the callback runs while the dialog is already
                // closing.
                Function1<? super Boolean, Unit> callback = ConfirmDialogFragment.this.callback;
                if (callback != null)
                    callback.invoke(true);
            }
        });
        getBinding().tvCancel.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ConfirmDialogFragment.this.dismiss();
            }
        });
    }

    public void onResume() {
        WindowManager.LayoutParams params;
        super.onResume();
        Dialog dialog = getDialog();
        // Centers the window and clears its background. Each step is skipped when the dialog or
        // its window is absent.
        Window window = (dialog != null) ? dialog.getWindow() : null;
        if (window != null) {
            params = window.getAttributes();
        } else {
            params = null;
        }
        if (params != null)
            params.gravity = Gravity.CENTER;
        if (window != null)
            window.setAttributes(params);
        if (window != null)
            window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the view references, since the fragment can outlive its
        // view.
        this.binding = null;
    }

    public static final class Companion {
        private Companion() {}

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Kotlin's parameter check rejects a null content before the fragment is built.
         */
        public final ConfirmDialogFragment newInstance(String content) {
            Intrinsics.checkParameterIsNotNull(content, "content");
            ConfirmDialogFragment dialog = new ConfirmDialogFragment();
            Bundle arguments = new Bundle();
            arguments.putString("content", content);
            dialog.setArguments(arguments);
            return dialog;
        }
    }
}
