/*
 * Inflates fragment_trans_capture_result and binds its FrameLayout root and four required
 * children: one ImageView and three TextViews. The single inflate overload optionally attaches the
 * root to a parent and then calls bind. bind searches iv_copy, tv_result_dst, tv_result_source and
 * tv_view_src in that order. It throws a NullPointerException naming the first one that is absent,
 * and builds the binding only when all four exist.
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
import androidx.viewbinding.ViewBinding;

import com.velmetia.paizhaofanyi.R;

public final class FragmentTransCaptureResultBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView copyIcon;

    @NonNull
    public final TextView destinationText;

    @NonNull
    public final TextView sourceText;

    @NonNull
    public final TextView viewSourceText;

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    private FragmentTransCaptureResultBinding(@NonNull FrameLayout rootView,
                                              @NonNull ImageView copyIcon,
                                              @NonNull TextView destinationText,
                                              @NonNull TextView sourceText,
                                              @NonNull TextView viewSourceText) {
        this.rootView = rootView;
        this.copyIcon = copyIcon;
        this.destinationText = destinationText;
        this.sourceText = sourceText;
        this.viewSourceText = viewSourceText;
    }

    /**
     * The only inflate overload in this binding; pass a null parent and false to get a root that
     * is neither attached nor given layout params from a container.
     */
    @NonNull
    public static FragmentTransCaptureResultBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here. With attachToParent true it must be
        // non-null, since addView is called on it.
        final View root = inflater.inflate(R.layout.fragment_trans_capture_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentTransCaptureResultBinding.bind(root);
    }

    @NonNull
    public static FragmentTransCaptureResultBinding bind(@NonNull View rootView) {
        // Set before each lookup, so it always names the view that was not found. For example, a
        // layout holding iv_copy and tv_result_dst but not tv_result_source breaks out with id
        // equal to R.id.tv_result_source.
        int id;
        missingId:
        {
            id = R.id.iv_copy;
            ImageView copyIcon = rootView.findViewById(id);
            if (copyIcon == null) {
                break missingId;
            }

            id = R.id.tv_result_dst;
            TextView destinationText = rootView.findViewById(id);
            if (destinationText == null) {
                break missingId;
            }

            id = R.id.tv_result_source;
            TextView sourceText = rootView.findViewById(id);
            if (sourceText == null) {
                break missingId;
            }

            id = R.id.tv_view_src;
            TextView viewSourceText = rootView.findViewById(id);
            if (viewSourceText == null) {
                break missingId;
            }

            // All four children exist at this point; a non-FrameLayout root now throws
            // ClassCastException.
            return new FragmentTransCaptureResultBinding((FrameLayout) rootView, copyIcon,
                    destinationText, sourceText, viewSourceText);
        }
        // The message carries the resource name, e.g. ending in ":id/tv_view_src", not the raw
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
