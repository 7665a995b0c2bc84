/*
 * View binding for the exit-app dialog layout. It has the same three text views and the same
 * lookup checks as the confirm binding, but reads a different layout resource.
 * ExitAppDialogFragment inflates it and wires tvOk and tvCancel.
 */
package com.velmetia.paizhaofanyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmetia.paizhaofanyi.R;

public final class DialogFragmentExitAppBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout rootView;

    public final TextView tvCancel;

    public final TextView tvContent;

    public final TextView tvOk;

    /**
     * Alias of getRoot that returns the root as a plain View.
     */
    public View d() {
        return getRoot();
    }

    private DialogFragmentExitAppBinding(LinearLayout rootView, TextView tvCancel, TextView tvContent, TextView tvOk) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvContent = tvContent;
        this.tvOk = tvOk;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * This is the only inflate overload. When attachToParent is true the view is added to parent
     * after inflation, so parent cannot be null in that case.
     */
    public static DialogFragmentExitAppBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_fragment_exit_app, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    public static DialogFragmentExitAppBinding bind(View view) {
        // id holds the id being checked so the thrown message names the first view that was
        // missing.
        int id = R.id.tv_cancel;
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        if (tvCancel != null) {
            id = R.id.tv_content;
            TextView tvContent = view.findViewById(R.id.tv_content);
            if (tvContent != null) {
                id = R.id.tv_ok;
                TextView tvOk = view.findViewById(R.id.tv_ok);
                if (tvOk != null)
                    return new DialogFragmentExitAppBinding((LinearLayout)view, tvCancel, tvContent, tvOk);
            }
        }
        // Reached when any lookup returns null. The cast to LinearLayout above assumes the layout
        // root has that type.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
