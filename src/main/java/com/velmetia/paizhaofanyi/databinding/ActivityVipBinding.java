/*
 * View binding for the VIP activity layout. inflate builds the layout, and bind looks up its five
 * child views by id and stores them with the root in one immutable holder. If any view is missing,
 * bind throws instead of returning a partly filled binding.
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

public final class ActivityVipBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout rootView;

    public final FrameLayout flContent;

    public final ImageView ivBack;

    public final FrameLayout layoutTitle;

    public final CommonTabLayout tabLayout;

    public final TextView tvTitle;

    /**
     * Returns the same root as getRoot, typed only as View.
     */
    public View d() {
        return getRoot();
    }

    private ActivityVipBinding(LinearLayout rootView, FrameLayout flContent, ImageView ivBack, FrameLayout layoutTitle, CommonTabLayout tabLayout, TextView tvTitle) {
        this.rootView = rootView;
        this.flContent = flContent;
        this.ivBack = ivBack;
        this.layoutTitle = layoutTitle;
        this.tabLayout = tabLayout;
        this.tvTitle = tvTitle;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityVipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so that bind receives the layout root, then adds the view to
     * parent itself when asked. parent must be non-null whenever attachToParent is true.
     */
    public static ActivityVipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_vip, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    /**
     * Checks each id in order and stops at the first miss. The root is cast to LinearLayout, so a
     * layout whose root has another type fails with a ClassCastException.
     */
    public static ActivityVipBinding bind(View view) {
        // id tracks the view currently being looked up so the exception can name the first missing
        // view.
        int id = R.id.fl_content;
        FrameLayout flContent = view.findViewById(R.id.fl_content);
        if (flContent != null) {
            id = R.id.iv_back;
            ImageView ivBack = view.findViewById(R.id.iv_back);
            if (ivBack != null) {
                id = R.id.layout_title;
                FrameLayout layoutTitle = view.findViewById(R.id.layout_title);
                if (layoutTitle != null) {
                    id = R.id.tab_layout;
                    CommonTabLayout tabLayout = view.findViewById(R.id.tab_layout);
                    if (tabLayout != null) {
                        id = R.id.tv_title;
                        TextView tvTitle = view.findViewById(R.id.tv_title);
                        if (tvTitle != null)
                            return new ActivityVipBinding((LinearLayout)view, flContent, ivBack, layoutTitle, tabLayout, tvTitle);
                    }
                }
            }
        }
        // getResourceName turns the tracked id into its full resource name. For example, if only
        // the tab layout is absent, the message ends with the name for tab_layout.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
