/*
 * Inflates fragment_trans_doc_result and binds its LinearLayout root together with one required
 * TextView. The root is exposed twice, through getRoot and as contentLayout, and both return the
 * same object. bind needs no lookup for contentLayout. It searches only tv_content and throws a
 * NullPointerException naming it when that view is absent.
 */
package com.velmetia.paizhaofanyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velmetia.paizhaofanyi.R;

public final class FragmentTransDocResultBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Not a child: bind assigns the root itself here, so changing this view's properties changes
     * getRoot's view too.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView contentText;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private FragmentTransDocResultBinding(@NonNull LinearLayout rootView,
                                          @NonNull LinearLayout contentLayout,
                                          @NonNull TextView contentText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.contentText = contentText;
    }

    @NonNull
    public static FragmentTransDocResultBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // A non-null parent supplies layout params; it is attached only when attachToParent is
        // true, which then requires the parent to exist.
        final View root = inflater.inflate(R.layout.fragment_trans_doc_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentTransDocResultBinding.bind(root);
    }

    @NonNull
    public static FragmentTransDocResultBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The cast runs before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException before tv_content is searched for.
            final LinearLayout contentLayout = (LinearLayout) rootView;

            // The single real lookup; when it fails, id still holds R.id.tv_content for the
            // message below.
            id = R.id.tv_content;
            TextView contentText = rootView.findViewById(id);
            if (contentText == null) {
                break missingId;
            }

            // rootView and contentLayout are passed as the same instance.
            return new FragmentTransDocResultBinding((LinearLayout) rootView, contentLayout,
                    contentText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
