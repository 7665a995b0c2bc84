/*
 * Maps the activity_trans_doc_result layout, rooted at a LinearLayout, onto six typed fields,
 * including a CommonTabLayout from the imported tab library. Control runs from inflate through
 * bind, which fetches fl_content, iv_back, layout_title, tab_layout, tv_share and tv_title in that
 * order. The first null result aborts with a NullPointerException naming that id. Each call yields
 * a fresh binding over the tree it is given.
 */
package com.velmetia.paizhaofanyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.velmetia.paizhaofanyi.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class TransDocResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final FrameLayout layoutTitle;

    @NonNull
    public final CommonTabLayout tabLayout;

    @NonNull
    public final TextView tvShare;

    @NonNull
    public final TextView tvTitle;

    /**
     * Reached only from bind, once every view has been found.
     */
    private TransDocResultBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout flContent, @NonNull ImageView ivBack,
            @NonNull FrameLayout layoutTitle, @NonNull CommonTabLayout tabLayout,
            @NonNull TextView tvShare, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.flContent = flContent;
        this.ivBack = ivBack;
        this.layoutTitle = layoutTitle;
        this.tabLayout = tabLayout;
        this.tvShare = tvShare;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TransDocResultBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params are not derived from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransDocResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout root bind expects;
        // attaching, when asked for, happens on the next lines.
        View root = inflater.inflate(R.layout.activity_trans_doc_result, parent, false);
        if (attachToParent) {
            // Needs a non-null parent; a null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransDocResultBinding bind(@NonNull View rootView) {
        // Breaking out leaves id at the first view that was not found.
        int id;
        missingId: {
            id = R.id.fl_content;
            FrameLayout flContent = rootView.findViewById(id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.layout_title;
            FrameLayout layoutTitle = rootView.findViewById(id);
            if (layoutTitle == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            CommonTabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tv_share;
            TextView tvShare = rootView.findViewById(id);
            if (tvShare == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast assumes bind received the LinearLayout root itself, not one of its
            // descendants.
            return new TransDocResultBinding((LinearLayout) rootView, flContent, ivBack,
                    layoutTitle, tabLayout, tvShare, tvTitle);
        }
        // For example, a layout lacking tv_share yields "Missing required view with ID: " followed
        // by the full resource name ending in id/tv_share.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
