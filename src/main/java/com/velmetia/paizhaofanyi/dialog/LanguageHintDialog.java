/*
 * Shows a small untitled hint dialog whose text depends on a Language passed in through the
 * fragment arguments. Companion.newInstance stores the Language under the "language" key, onCreate
 * reads it back, and onViewCreated picks the Chinese or English hint once the binding exists.
 * onResume then centres the window, removes the dim and clears the background, and onDestroyView
 * drops the binding, so getBinding may only be used between onCreateView and onDestroyView.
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

import kotlin.jvm.internal.Intrinsics;

import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.databinding.SlideCancelDialogBinding;
import com.velmetia.paizhaofanyi.entity.Language;

public final class LanguageHintDialog extends DialogFragment {
    /**
     * Null when no arguments were set or they carry no "language" entry; updateHint then falls
     * back to the English text.
     */
    private Language language;
    private SlideCancelDialogBinding binding;

    /**
     * Throws through checkNotNull when called before onCreateView or after onDestroyView, because
     * binding is null outside that window.
     */
    private SlideCancelDialogBinding getBinding() {
        SlideCancelDialogBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) language = args.getParcelable("language");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The no-title feature must be requested before the dialog gets its content, which is
            // why it is done here while the view is still being built.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        binding = SlideCancelDialogBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        updateHint();
    }

    private void updateHint() {
        // Only a code exactly equal to "zh" selects the Chinese string; any other code, or a null
        // language, gives the English one.
        getBinding().tvContent.setText(Intrinsics.areEqual("zh", language != null ? language.getCode() : null) ? getString(R.string.slide_up_to_cancel_zh) : getString(R.string.slide_up_to_cancel_en));
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        WindowManager.LayoutParams params = window != null ? window.getAttributes() : null;
        // A dim amount of zero keeps the screen behind the dialog from being darkened.
        if (params != null) params.dimAmount = 0.f;
        if (params != null) params.gravity = Gravity.CENTER;
        if (window != null) window.setAttributes(params);
        if (window != null) window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the binding lets the view hierarchy be collected while the fragment itself may
        // still live.
        binding = null;
    }

    /**
     * Companion object for this fragment
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Rejects a null language before storing it as a Parcelable, so onCreate can restore it
         * after the fragment is recreated.
         */
        public final LanguageHintDialog newInstance(Language language) {
            Intrinsics.checkParameterIsNotNull(language, "language");
            LanguageHintDialog fragment = new LanguageHintDialog();
            Bundle args = new Bundle();
            args.putParcelable("language", language);
            fragment.setArguments(args);
            return fragment;
        }
    }

    public static final Companion Companion = new Companion(null);
}
