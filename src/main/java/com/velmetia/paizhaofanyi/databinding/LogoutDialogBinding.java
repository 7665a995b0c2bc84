/*
 * Gives typed access to the three TextViews of the dialog_fragment_logout layout under a
 * LinearLayout root. inflate builds the hierarchy and delegates to bind, which finds tv_cancel,
 * tv_content and tv_ok in that order and only then builds the binding, so none of the fields is
 * ever null.
 */
package com.velmetia.paizhaofanyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.velmetia.paizhaofanyi.R;

public final class LogoutDialogBinding implements ViewBinding {
    private final LinearLayout root;
    public final TextView tvCancel;
    public final TextView tvContent;
    public final TextView tvOk;

    /**
     * Private, so instances come only from bind after every lookup has passed.
     */
    private LogoutDialogBinding(LinearLayout root, TextView tvCancel, TextView tvContent, TextView tvOk) {
        this.root = root;
        this.tvCancel = tvCancel;
        this.tvContent = tvContent;
        this.tvOk = tvOk;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    /**
     * The view is attached to parent only when attachToParent is true, and parent must then be non-null.
     */
    public static LogoutDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_fragment_logout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order decides which ID is reported. If tv_content and tv_ok are both absent, the
     * message names tv_content, because the chain stops at the first null.
     */
    public static LogoutDialogBinding bind(View view) {
        int id = R.id.tv_cancel;
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        if (tvCancel != null) {
            id = R.id.tv_content;
            TextView tvContent = view.findViewById(R.id.tv_content);
            if (tvContent != null) {
                id = R.id.tv_ok;
                TextView tvOk = view.findViewById(R.id.tv_ok);
                if (tvOk != null) {
                    // The cast requires the root to be a LinearLayout; any other root type throws
                    // ClassCastException here.
                    return new LogoutDialogBinding((LinearLayout) view, tvCancel, tvContent, tvOk);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
