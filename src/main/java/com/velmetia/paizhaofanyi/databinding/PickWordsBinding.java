/*
 * Binds the fragment_pick_words layout, a FrameLayout root holding two ImageViews, a nested
 * FrameLayout, a LinearLayout and three TextViews. inflate builds the hierarchy and passes it to
 * bind, which looks up the seven children in field order and hands them with the root to the
 * private constructor. The first lookup that returns null ends the chain and raises a
 * NullPointerException naming that ID, so any instance a caller holds has every field non-null.
 */
package com.velmetia.paizhaofanyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.velmetia.paizhaofanyi.R;

public final class PickWordsBinding implements ViewBinding {
    /**
     * Typed as FrameLayout to match the cast in bind and exposed only through getRoot.
     */
    private final FrameLayout root;
    public final ImageView ivSrc;
    public final ImageView ivTest;
    /**
     * A second FrameLayout, separate from the root; bind finds it by the layout_rect ID, so it is
     * never the root view itself unless the root carries that ID.
     */
    public final FrameLayout layoutRect;
    public final LinearLayout layoutResult;
    public final TextView tvResultDst;
    public final TextView tvResultSource;
    public final TextView tvViewMore;

    /**
     * Private; the argument order in bind must match this parameter list, since three consecutive
     * parameters share the TextView type and would accept one another silently.
     */
    private PickWordsBinding(FrameLayout root,
            ImageView ivSrc,
            ImageView ivTest,
            FrameLayout layoutRect,
            LinearLayout layoutResult,
            TextView tvResultDst,
            TextView tvResultSource,
            TextView tvViewMore) {
        this.root = root;
        this.ivSrc = ivSrc;
        this.ivTest = ivTest;
        this.layoutRect = layoutRect;
        this.layoutResult = layoutResult;
        this.tvResultDst = tvResultDst;
        this.tvResultSource = tvResultSource;
        this.tvViewMore = tvViewMore;
    }

    /**
     * Returns the FrameLayout root, so callers need no cast to use FrameLayout members.
     */
    @Override
    public FrameLayout getRoot() {
        return this.root;
    }

    /**
     * Attaches only when attachToParent is true, and parent must be non-null in that case.
     */
    public static PickWordsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A non-null parent with attachToRoot false lets the inflater give the root layout params
        // from that parent before any addView.
        View root = inflater.inflate(R.layout.fragment_pick_words, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup updates id first, so the exception reports the exact view that is absent.
     */
    public static PickWordsBinding bind(View view) {
        int id = R.id.iv_src;
        ImageView ivSrc = view.findViewById(R.id.iv_src);
        if (ivSrc != null) {
            id = R.id.iv_test;
            ImageView ivTest = view.findViewById(R.id.iv_test);
            if (ivTest != null) {
                id = R.id.layout_rect;
                FrameLayout layoutRect = view.findViewById(R.id.layout_rect);
                if (layoutRect != null) {
                    id = R.id.layout_result;
                    LinearLayout layoutResult = view.findViewById(R.id.layout_result);
                    if (layoutResult != null) {
                        id = R.id.tv_result_dst;
                        TextView tvResultDst = view.findViewById(R.id.tv_result_dst);
                        if (tvResultDst != null) {
                            id = R.id.tv_result_source;
                            TextView tvResultSource = view.findViewById(R.id.tv_result_source);
                            if (tvResultSource != null) {
                                id = R.id.tv_view_more;
                                TextView tvViewMore = view.findViewById(R.id.tv_view_more);
                                if (tvViewMore != null) {
                                    // Reached only when all seven lookups returned non-null; the
                                    // root must still be a FrameLayout or the cast throws
                                    // ClassCastException.
                                    return new PickWordsBinding((FrameLayout) view, ivSrc, ivTest, layoutRect, layoutResult, tvResultDst, tvResultSource, tvViewMore);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, with iv_src and iv_test present and layout_rect absent, id is
        // R.id.layout_rect here, and layout_result and the three text views were never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
