/*
 * Binds the dialog_fragment_photo_literacy layout, a LinearLayout root with three TextViews.
 * inflate builds the hierarchy and bind resolves tv_copy_result, tv_rephotograph_again and
 * tv_result in that order, building the binding only when all three are present and otherwise
 * throwing with the name of the first one absent.
 */
package com.velmetia.paizhaofanyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.velmetia.paizhaofanyi.R;

public final class PhotoLiteracyDialogBinding implements ViewBinding {
    private final LinearLayout root;
    public final TextView tvCopyResult;
    public final TextView tvRephotographAgain;
    public final TextView tvResult;

    /**
     * Private, so every instance comes from bind with all three text views checked non-null.
     */
    private PhotoLiteracyDialogBinding(LinearLayout root, TextView tvCopyResult, TextView tvRephotographAgain, TextView tvResult) {
        this.root = root;
        this.tvCopyResult = tvCopyResult;
        this.tvRephotographAgain = tvRephotographAgain;
        this.tvResult = tvResult;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    /**
     * A null parent is allowed only when attachToParent is false, since addView is called on it otherwise.
     */
    public static PhotoLiteracyDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_fragment_photo_literacy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is reassigned before each lookup. For example, if tv_copy_result is found but
     * tv_rephotograph_again is not, id is R.id.tv_rephotograph_again at the throw and tv_result is
     * never looked up.
     */
    public static PhotoLiteracyDialogBinding bind(View view) {
        int id = R.id.tv_copy_result;
        TextView tvCopyResult = view.findViewById(R.id.tv_copy_result);
        if (tvCopyResult != null) {
            id = R.id.tv_rephotograph_again;
            TextView tvRephotographAgain = view.findViewById(R.id.tv_rephotograph_again);
            if (tvRephotographAgain != null) {
                id = R.id.tv_result;
                TextView tvResult = view.findViewById(R.id.tv_result);
                if (tvResult != null) {
                    // The cast requires a LinearLayout root and throws ClassCastException
                    // otherwise, even when every child was found.
                    return new PhotoLiteracyDialogBinding((LinearLayout) view, tvCopyResult, tvRephotographAgain, tvResult);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
