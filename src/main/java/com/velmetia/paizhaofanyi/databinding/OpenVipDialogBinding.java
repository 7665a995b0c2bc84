package com.velmetia.paizhaofanyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.velmetia.paizhaofanyi.R;

/**
 * Binding for the open-VIP dialog; both the close and open images must be present in the layout.
 */
public final class OpenVipDialogBinding implements ViewBinding {
    private final LinearLayout root;
    public final ImageView ivClose;
    public final ImageView ivOpenVip;

    private OpenVipDialogBinding(LinearLayout linearLayout, ImageView imageView, ImageView imageView2) {
        this.root = linearLayout;
        this.ivClose = imageView;
        this.ivOpenVip = imageView2;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    /**
     * Inflation never attaches directly; attachment happens through addView only when z is true.
     */
    public static OpenVipDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.dialog_fragment_open_vip, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * i tracks the ID under test, so the thrown message names the first image that was not found.
     */
    public static OpenVipDialogBinding bind(View view) {
        int i = R.id.iv_close;
        ImageView imageView = view.findViewById(R.id.iv_close);
        if (imageView != null) {
            i = R.id.iv_open_vip;
            ImageView imageView2 = view.findViewById(R.id.iv_open_vip);
            if (imageView2 != null) {
                // Requires the inflated root to be a LinearLayout.
                return new OpenVipDialogBinding((LinearLayout) view, imageView, imageView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
