/*
 * Gives typed access to the activity_trans_doc_history layout, whose root is a LinearLayout. The
 * two inflate overloads differ only in whether a parent is supplied, and both end in bind. bind
 * checks five child ids and either builds the binding or throws, naming the missing id.
 */
package com.velmetia.paizhaofanyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velmetia.paizhaofanyi.R;

public final class TransDocHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final FrameLayout layoutContent;

    @NonNull
    public final FrameLayout layoutTitle;

    @NonNull
    public final TextView tvClear;

    @NonNull
    public final TextView tvTitle;

    private TransDocHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
            @NonNull FrameLayout layoutContent, @NonNull FrameLayout layoutTitle,
            @NonNull TextView tvClear, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.layoutContent = layoutContent;
        this.layoutTitle = layoutTitle;
        this.tvClear = tvClear;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TransDocHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransDocHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the inflater returns the layout's own root; passing true would
        // make it return parent, and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.activity_trans_doc_history, parent, false);
        if (attachToParent) {
            // parent is marked @Nullable, but this line needs it non-null whenever attachToParent
            // is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransDocHistoryBinding bind(@NonNull View rootView) {
        // Breaking out leaves id at the first view that was not found.
        int id;
        missingId: {
            // Order matters only for reporting: with layout_content and tv_clear both absent, id
            // is left at layout_content when the block is exited.
            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.layout_content;
            FrameLayout layoutContent = rootView.findViewById(id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layout_title;
            FrameLayout layoutTitle = rootView.findViewById(id);
            if (layoutTitle == null) {
                break missingId;
            }

            id = R.id.tv_clear;
            TextView tvClear = rootView.findViewById(id);
            if (tvClear == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // A ClassCastException results here if the view given to bind is not a LinearLayout.
            return new TransDocHistoryBinding((LinearLayout) rootView, ivBack, layoutContent,
                    layoutTitle, tvClear, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
