/*
 * Inflates fragment_trans_history and binds its StatusBarHeightView root, a RecyclerView and three
 * TextViews. inflate optionally adds the root to a parent, then bind looks up recycler_view,
 * tv_empty, tv_more_history and tv_trans_history_desc in that order. The first ID it cannot find
 * aborts the bind with a NullPointerException carrying that resource name. The root is cast to
 * StatusBarHeightView only after every child is found.
 */
package com.velmetia.paizhaofanyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.view.StatusBarHeightView;

public final class FragmentTransHistoryBinding implements ViewBinding {

    @NonNull
    private final StatusBarHeightView rootView;

    /**
     * Uses the same recycler_view ID as the document-history layout; each binding searches only
     * under its own root, so the shared name does not clash.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final TextView moreHistoryText;

    @NonNull
    public final TextView transHistoryDescText;

    @NonNull
    @Override
    public StatusBarHeightView getRoot() {
        return this.rootView;
    }

    private FragmentTransHistoryBinding(@NonNull StatusBarHeightView rootView,
                                        @NonNull RecyclerView recyclerView,
                                        @NonNull TextView emptyText,
                                        @NonNull TextView moreHistoryText,
                                        @NonNull TextView transHistoryDescText) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.moreHistoryText = moreHistoryText;
        this.transHistoryDescText = transHistoryDescText;
    }

    @NonNull
    public static FragmentTransHistoryBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent provides layout params only. Attaching happens in the next step and requires
        // a non-null parent when attachToParent is true.
        final View root = inflater.inflate(R.layout.fragment_trans_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentTransHistoryBinding.bind(root);
    }

    @NonNull
    public static FragmentTransHistoryBinding bind(@NonNull View rootView) {
        // Holds whichever ID is being searched. If recycler_view and tv_empty exist but
        // tv_more_history does not, the throw reports tv_more_history, and tv_trans_history_desc
        // is never checked.
        int id;
        missingId:
        {
            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            TextView emptyText = rootView.findViewById(id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.tv_more_history;
            TextView moreHistoryText = rootView.findViewById(id);
            if (moreHistoryText == null) {
                break missingId;
            }

            id = R.id.tv_trans_history_desc;
            TextView transHistoryDescText = rootView.findViewById(id);
            if (transHistoryDescText == null) {
                break missingId;
            }

            // Every child was found; the remaining failure mode is a ClassCastException from a
            // root of another type.
            return new FragmentTransHistoryBinding((StatusBarHeightView) rootView, recyclerView,
                    emptyText, moreHistoryText, transHistoryDescText);
        }
        // Turns the integer ID into its "package:id/name" resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
