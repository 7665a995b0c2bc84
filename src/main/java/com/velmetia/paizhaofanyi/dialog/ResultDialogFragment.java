/*
 * Shows a result string in a full-width dialog pinned to the bottom of the screen, with buttons to
 * copy the text or to close both the dialog and its activity. The text is passed through the
 * arguments Bundle by newInstance, read into resultText in onCreate, and bound to tvResult when
 * listeners are installed in onViewCreated. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.velmetia.paizhaofanyi.dialog;

import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.databinding.PhotoLiteracyDialogBinding;
import com.velmetia.paizhaofanyi.util.AppUtils;

public final class ResultDialogFragment extends androidx.fragment.app.DialogFragment {
    public static final Companion Companion = new Companion();
    private PhotoLiteracyDialogBinding binding;
    /**
     * Null if the fragment was created without arguments; copy then only shows the toast.
     */
    private String resultText;

    public static final class Companion {
        private Companion() {
        }

        /**
         * result must be non-null; it is stored in the arguments so onCreate can read it back when
         * the fragment is recreated.
         */
        public final ResultDialogFragment newInstance(String result) {
            Intrinsics.checkParameterIsNotNull(result, "result");
            ResultDialogFragment fragment = new ResultDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    private final PhotoLiteracyDialogBinding getBinding() {
        PhotoLiteracyDialogBinding current = this.binding;
        // Throws when the view does not exist, that is, before onCreateView or after
        // onDestroyView.
        Intrinsics.checkNotNull(current);
        return current;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.resultText = arguments.getString("result");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        this.binding = PhotoLiteracyDialogBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        initListeners();
    }

    private final void initListeners() {
        getBinding().tvCopyResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                String result = ResultDialogFragment.this.resultText;
                if (result != null) {
                    AppUtils.INSTANCE.copyToClipboard(result);
                }
                // The toast is shown whether or not any text was copied.
                com.ui.toast.ToastUtils.show(R.string.copy_success);
            }
        });
        getBinding().tvRephotographAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ResultDialogFragment.this.dismiss();
                FragmentActivity activity = ResultDialogFragment.this.getActivity();
                if (activity != null) {
                    // Finishes the host activity as well as the dialog; getActivity returns null
                    // once the fragment is detached, hence the check.
                    activity.finish();
                }
            }
        });
        // The text is set after the click listeners; a null resultText shows empty text.
        getBinding().tvResult.setText(this.resultText);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Size comes from the screen in pixels. A 1080×2400 screen gives a 1080-wide window that
        // is 768 tall, since 2400 × 0.32 = 768 and the int cast truncates any fraction.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        WindowManager.LayoutParams attributes = window != null ? window.getAttributes() : null;
        if (attributes != null) {
            attributes.width = displayMetrics.widthPixels;
        }
        if (attributes != null) {
            attributes.height = (int) (displayMetrics.heightPixels * 0.32);
        }
        if (attributes != null) {
            attributes.gravity = Gravity.BOTTOM;
        }
        if (window != null) {
            // The attributes are written back so the new width, height and gravity take effect.
            window.setAttributes(attributes);
        }
        if (window != null) {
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
