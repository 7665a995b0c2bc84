/*
 * Inflates fragment_trans_text_history and binds its LinearLayout root plus three required
 * children: a FrameLayout, a RecyclerView and a TextView. inflate optionally attaches the root to
 * a parent and passes it to bind. bind searches layout_more, recycler_view and tv_more in that
 * order. It stops at the first absent ID with a NullPointerException naming it, and casts the root
 * only once all three are found.
 */
package com.velmetia.paizhaofanyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velmetia.paizhaofanyi.R;

public final class FragmentTransTextHistoryBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound from layout_more. The view under that ID must be a FrameLayout, or the assignment in
     * bind throws ClassCastException.
     */
    @NonNull
    public final FrameLayout moreLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView moreText;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private: the only way to get an instance is bind, which guarantees all three children are
     * non-null.
     */
    private FragmentTransTextHistoryBinding(@NonNull LinearLayout rootView,
                                            @NonNull FrameLayout moreLayout,
                                            @NonNull RecyclerView recyclerView,
                                            @NonNull TextView moreText) {
        this.rootView = rootView;
        this.moreLayout = moreLayout;
        this.recyclerView = recyclerView;
        this.moreText = moreText;
    }

    @NonNull
    public static FragmentTransTextHistoryBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // A non-null parent only lends layout params here; with attachToParent true it must not be
        // null, because addView is called on it.
        final View root = inflater.inflate(R.layout.fragment_trans_text_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentTransTextHistoryBinding.bind(root);
    }

    @NonNull
    public static FragmentTransTextHistoryBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it names the failing view. For example, a
        // layout lacking both recycler_view and tv_more reports recycler_view, since it is
        // searched first.
        int id;
        missingId:
        {
            id = R.id.layout_more;
            FrameLayout moreLayout = rootView.findViewById(id);
            if (moreLayout == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_more;
            TextView moreText = rootView.findViewById(id);
            if (moreText == null) {
                break missingId;
            }

            // The root must be a LinearLayout; the cast runs only after the three lookups succeed.
            return new FragmentTransTextHistoryBinding((LinearLayout) rootView, moreLayout,
                    recyclerView, moreText);
        }
        // The exception text uses the resource name rather than the numeric ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
