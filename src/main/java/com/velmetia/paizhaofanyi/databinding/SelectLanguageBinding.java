/*
 * Holds typed, non-null references to the views of the activity_select_language layout, so callers
 * need no findViewById of their own. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up each required child by id in a fixed order and throws on the first
 * one that is absent, and only then does the private constructor run. The root must be a
 * StatusBarHeightView, since bind casts it to that type, and getRoot returns that same instance.
 */
package com.velmetia.paizhaofanyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.view.ClearableEditText;
import com.velmetia.paizhaofanyi.view.StatusBarHeightView;

public final class SelectLanguageBinding implements ViewBinding {
    @NonNull
    private final StatusBarHeightView rootView;

    @NonNull
    public final RecyclerView allRecyclerView;

    @NonNull
    public final RecyclerView commonRecyclerView;

    @NonNull
    public final ClearableEditText etSearch;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final FrameLayout layoutTitle;

    @NonNull
    public final TextView tvCommonLanguageDesc;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so the only way to get an instance is through bind, which has already checked every
     * argument against null.
     */
    private SelectLanguageBinding(@NonNull StatusBarHeightView rootView,
            @NonNull RecyclerView allRecyclerView, @NonNull RecyclerView commonRecyclerView,
            @NonNull ClearableEditText etSearch, @NonNull ImageView ivBack,
            @NonNull FrameLayout layoutTitle, @NonNull TextView tvCommonLanguageDesc,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.allRecyclerView = allRecyclerView;
        this.commonRecyclerView = commonRecyclerView;
        this.etSearch = etSearch;
        this.ivBack = ivBack;
        this.layoutTitle = layoutTitle;
        this.tvCommonLanguageDesc = tvCommonLanguageDesc;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public StatusBarHeightView getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the inflater builds no layout params for the root from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout root itself rather
        // than the parent, which is what bind needs; the parent is still passed so the root's
        // layout params come from it.
        View root = inflater.inflate(R.layout.activity_select_language, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and then parent must be non-null or this
            // call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectLanguageBinding bind(@NonNull View rootView) {
        // Breaking out leaves id at the first view that was not found.
        int id;
        missingId: {
            id = R.id.all_recycler_view;
            RecyclerView allRecyclerView = rootView.findViewById(id);
            if (allRecyclerView == null) {
                break missingId;
            }

            id = R.id.common_recycler_view;
            RecyclerView commonRecyclerView = rootView.findViewById(id);
            if (commonRecyclerView == null) {
                break missingId;
            }

            id = R.id.et_search;
            ClearableEditText etSearch = rootView.findViewById(id);
            if (etSearch == null) {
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

            id = R.id.tv_common_language_desc;
            TextView tvCommonLanguageDesc = rootView.findViewById(id);
            if (tvCommonLanguageDesc == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a StatusBarHeightView, for
            // example when bind is handed a child view instead of the layout root.
            return new SelectLanguageBinding((StatusBarHeightView) rootView, allRecyclerView,
                    commonRecyclerView, etSearch, ivBack, layoutTitle, tvCommonLanguageDesc,
                    tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
