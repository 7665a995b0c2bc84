/*
 * Shows an untitled, centered prompt for VIP membership with a close icon and an open button. The
 * open button starts VipActivity with argument 0 and then dismisses; close only dismisses. The
 * binding is created in onCreateView, used by initListeners from onViewCreated, and cleared in
 * onDestroyView.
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

import com.velmetia.paizhaofanyi.activity.VipActivity;
import com.velmetia.paizhaofanyi.databinding.OpenVipDialogBinding;

public final class VipDialogFragment extends androidx.fragment.app.DialogFragment {
    public static final Companion companion = new Companion();
    private OpenVipDialogBinding binding;

    /**
     * Intrinsics.checkNotNull throws when no view exists, that is, before onCreateView or after
     * onDestroyView.
     */
    private final OpenVipDialogBinding getBinding() {
        OpenVipDialogBinding current = this.binding;
        Intrinsics.checkNotNull(current);
        return current;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        this.binding = OpenVipDialogBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        initListeners();
    }

    private final void initListeners() {
        getBinding().ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                VipDialogFragment.this.dismiss();
            }
        });
        getBinding().ivOpenVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The activity is started before dismiss while the fragment is attached;
                // requireContext throws once the fragment is detached.
                VipActivity.Companion.start(VipDialogFragment.this.requireContext(), 0);
                VipDialogFragment.this.dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        WindowManager.LayoutParams attributes = window != null ? window.getAttributes() : null;
        if (attributes != null) {
            // Only the gravity is changed; the window keeps its existing width and height.
            attributes.gravity = Gravity.CENTER;
        }
        if (window != null) {
            window.setAttributes(attributes);
        }
        if (window != null) {
            // The transparent background leaves only the inflated layout visible, without the
            // default dialog frame.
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

    public static final class Companion {
        private Companion() {
        }

        /**
         * Each call returns a new fragment without arguments.
         */
        public final VipDialogFragment newInstance() {
            return new VipDialogFragment();
        }
    }
}
