/*
 * Inflates fragment_trans_doc_history and binds its ConstraintLayout root and a single required
 * RecyclerView. inflate optionally attaches the root to a parent and then calls bind, which throws
 * a NullPointerException if recycler_view is absent.
 */
package com.velmetia.paizhaofanyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velmetia.paizhaofanyi.R;

public final class FragmentTransDocHistoryBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The only child looked up; it is non-null whenever a binding exists.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private FragmentTransDocHistoryBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentTransDocHistoryBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, if given, only supplies layout params; attachToParent true with a null
        // parent fails at addView.
        final View root = inflater.inflate(R.layout.fragment_trans_doc_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentTransDocHistoryBinding.bind(root);
    }

    @NonNull
    public static FragmentTransDocHistoryBinding bind(@NonNull View rootView) {
        // Only ever holds R.id.recycler_view, so any failure message names that ID.
        int id;
        missingId:
        {
            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root cast happens after the lookup, so a wrong root type surfaces as
            // ClassCastException only once recycler_view has been found.
            return new FragmentTransDocHistoryBinding((ConstraintLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
