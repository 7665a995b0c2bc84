/*
 * Binds the two ImageViews of the dialog_fragment_open_vip layout, whose root is a LinearLayout.
 * inflate and bind work as a pair: inflate produces the hierarchy, and bind resolves iv_close and
 * then iv_open_vip, building the binding only when both exist and otherwise throwing with the name
 * of the absent ID.
 */
package com.velmetia.paizhaofanyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.velmetia.paizhaofanyi.R;

public final class OpenVipDialogBinding implements ViewBinding {
    private final LinearLayout root;
    public final ImageView ivClose;
    public final ImageView ivOpenVip;

    /**
     * Only bind calls this, so both image fields are always non-null.
     */
    private OpenVipDialogBinding(LinearLayout root, ImageView ivClose, ImageView ivOpenVip) {
        this.root = root;
        this.ivClose = ivClose;
        this.ivOpenVip = ivOpenVip;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    /**
     * Inflation never attaches directly; attachment happens through addView only when attachToParent is true.
     */
    public static OpenVipDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_fragment_open_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id tracks the ID under test, so the thrown message names the first image that was not found.
     */
    public static OpenVipDialogBinding bind(View view) {
        int id = R.id.iv_close;
        ImageView ivClose = view.findViewById(R.id.iv_close);
        if (ivClose != null) {
            id = R.id.iv_open_vip;
            ImageView ivOpenVip = view.findViewById(R.id.iv_open_vip);
            if (ivOpenVip != null) {
                // The cast to LinearLayout is the final check and throws ClassCastException for
                // any other root type.
                return new OpenVipDialogBinding((LinearLayout) view, ivClose, ivOpenVip);
            }
        }
        // If iv_close is absent, iv_open_vip is never looked up, and the message names iv_close.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
