package com.velmetia.paizhaofanyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.velmetia.paizhaofanyi.R;

/**
 * Binding for the photo recognition result dialog, holding the copy, retake and result text views.
 */
public final class PhotoLiteracyDialogBinding implements ViewBinding {
    private final LinearLayout root;
    public final TextView tvCopyResult;
    public final TextView tvRephotographAgain;
    public final TextView tvResult;

    private PhotoLiteracyDialogBinding(LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3) {
        this.root = linearLayout;
        this.tvCopyResult = textView;
        this.tvRephotographAgain = textView2;
        this.tvResult = textView3;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    /**
     * A null viewGroup is allowed only when z is false, since addView is called on it otherwise.
     */
    public static PhotoLiteracyDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.dialog_fragment_photo_literacy, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Lookups run in a fixed order; the first null ends the chain and the exception reports that
     * view's resource name.
     */
    public static PhotoLiteracyDialogBinding bind(View view) {
        int i = R.id.tv_copy_result;
        TextView textView = view.findViewById(R.id.tv_copy_result);
        if (textView != null) {
            i = R.id.tv_rephotograph_again;
            TextView textView2 = view.findViewById(R.id.tv_rephotograph_again);
            if (textView2 != null) {
                i = R.id.tv_result;
                TextView textView3 = view.findViewById(R.id.tv_result);
                if (textView3 != null) {
                    // Passing the views in this order matters because all three are TextViews and
                    // the constructor cannot tell them apart.
                    return new PhotoLiteracyDialogBinding((LinearLayout) view, textView, textView2, textView3);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
