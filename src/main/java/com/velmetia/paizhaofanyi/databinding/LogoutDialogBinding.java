package com.velmetia.paizhaofanyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.velmetia.paizhaofanyi.R;

/**
 * Binding for the logout dialog layout; cancel, content and OK views are all required.
 */
public final class LogoutDialogBinding implements ViewBinding {
    private final LinearLayout root;
    public final TextView tvCancel;
    public final TextView tvContent;
    public final TextView tvOk;

    private LogoutDialogBinding(LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3) {
        this.root = linearLayout;
        this.tvCancel = textView;
        this.tvContent = textView2;
        this.tvOk = textView3;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    /**
     * The view is attached to viewGroup only when z is true, and viewGroup must then be non-null.
     */
    public static LogoutDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.dialog_fragment_logout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Checks views in declaration order and remembers the current ID so a failure reports which
     * one is missing.
     */
    public static LogoutDialogBinding bind(View view) {
        int i = R.id.tv_cancel;
        TextView textView = view.findViewById(R.id.tv_cancel);
        if (textView != null) {
            i = R.id.tv_content;
            TextView textView2 = view.findViewById(R.id.tv_content);
            if (textView2 != null) {
                i = R.id.tv_ok;
                TextView textView3 = view.findViewById(R.id.tv_ok);
                if (textView3 != null) {
                    // Casting the root to LinearLayout fails with ClassCastException if the layout
                    // root changes type.
                    return new LogoutDialogBinding((LinearLayout) view, textView, textView2, textView3);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
