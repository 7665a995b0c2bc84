/*
 * Binds the single TextView of the dialog_fragment_slide_cancel layout under a LinearLayout root.
 * inflate builds the hierarchy and bind looks up tv_content, returning a binding when it is found
 * and throwing otherwise.
 */
package com.velmetia.paizhaofanyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.velmetia.paizhaofanyi.R;

public final class SlideCancelDialogBinding implements ViewBinding {
    private final LinearLayout root;
    public final TextView tvContent;

    /**
     * Private, so tvContent is always a view bind has checked non-null.
     */
    private SlideCancelDialogBinding(LinearLayout root, TextView tvContent) {
        this.root = root;
        this.tvContent = tvContent;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    /**
     * Attaches the inflated view to parent only when attachToParent is true.
     */
    public static SlideCancelDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_fragment_slide_cancel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With only one required child there is no id variable to track; the failure message always
     * names tv_content.
     */
    public static SlideCancelDialogBinding bind(View view) {
        TextView tvContent = view.findViewById(R.id.tv_content);
        if (tvContent != null) {
            // The cast to LinearLayout throws ClassCastException if the root is of another type.
            return new SlideCancelDialogBinding((LinearLayout) view, tvContent);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_content)));
    }
}
