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

/**
 * Binding for the pick-words fragment: source and test images, a FrameLayout that holds the
 * selection rect, and a result panel with source text, translated text and a view-more link.
 */
public final class PickWordsBinding implements ViewBinding {
    private final FrameLayout root;
    public final ImageView ivSrc;
    public final ImageView ivTest;
    /**
     * layoutRect is a nested FrameLayout, distinct from the root, which is also a FrameLayout.
     */
    public final FrameLayout layoutRect;
    public final LinearLayout layoutResult;
    public final TextView tvResultDst;
    public final TextView tvResultSource;
    public final TextView tvViewMore;

    /**
     * The two ImageViews and three TextViews are assigned by position, so the argument order in
     * bind() must match this parameter list.
     */
    private PickWordsBinding(FrameLayout frameLayout,
            ImageView imageView,
            ImageView imageView2,
            FrameLayout frameLayout2,
            LinearLayout linearLayout,
            TextView textView,
            TextView textView2,
            TextView textView3) {
        this.root = frameLayout;
        this.ivSrc = imageView;
        this.ivTest = imageView2;
        this.layoutRect = frameLayout2;
        this.layoutResult = linearLayout;
        this.tvResultDst = textView;
        this.tvResultSource = textView2;
        this.tvViewMore = textView3;
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }

    /**
     * Attaches only when z is true, and viewGroup must be non-null in that case.
     */
    public static PickWordsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_pick_words, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Each lookup updates i first, so the exception reports the exact view that is absent.
     */
    public static PickWordsBinding bind(View view) {
        int i = R.id.iv_src;
        ImageView imageView = view.findViewById(R.id.iv_src);
        if (imageView != null) {
            i = R.id.iv_test;
            ImageView imageView2 = view.findViewById(R.id.iv_test);
            if (imageView2 != null) {
                i = R.id.layout_rect;
                FrameLayout frameLayout = view.findViewById(R.id.layout_rect);
                if (frameLayout != null) {
                    i = R.id.layout_result;
                    LinearLayout linearLayout = view.findViewById(R.id.layout_result);
                    if (linearLayout != null) {
                        i = R.id.tv_result_dst;
                        TextView textView = view.findViewById(R.id.tv_result_dst);
                        if (textView != null) {
                            i = R.id.tv_result_source;
                            TextView textView2 = view.findViewById(R.id.tv_result_source);
                            if (textView2 != null) {
                                i = R.id.tv_view_more;
                                TextView textView3 = view.findViewById(R.id.tv_view_more);
                                if (textView3 != null) {
                                    // The root must itself be a FrameLayout; the inner layoutRect
                                    // FrameLayout is a different view.
                                    return new PickWordsBinding((FrameLayout) view, imageView, imageView2, frameLayout, linearLayout, textView, textView2, textView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
