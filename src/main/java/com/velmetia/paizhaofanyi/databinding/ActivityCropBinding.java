/*
 * Inflates the activity_crop layout and binds its StatusBarHeightView root plus eleven required
 * child views. inflate either returns the root detached or adds it to the given parent, then hands
 * it to bind. bind searches the IDs one at a time in declaration order and stops at the first one
 * it cannot find. It reports that ID in a NullPointerException, so with several views absent only
 * the earliest one in that order is named. The root cast comes last, so an absent child is
 * reported before a wrong root type would be.
 */
package com.velmetia.paizhaofanyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.view.StatusBarHeightView;
import com.theartofdev.edmodo.cropper.CropImageView;

public final class ActivityCropBinding implements ViewBinding {

    @NonNull
    private final StatusBarHeightView rootView;

    @NonNull
    public final CropImageView cropImageView;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView rotate90Image;

    /**
     * Shares the layout_crop_opt ID with the avatar crop layout but is typed LinearLayout here.
     * The view under that ID in activity_crop must be a LinearLayout, or the assignment in bind
     * throws ClassCastException.
     */
    @NonNull
    public final LinearLayout cropOptLayout;

    @NonNull
    public final FrameLayout resultLayout;

    @NonNull
    public final LinearLayout resultOptLayout;

    @NonNull
    public final FrameLayout titleLayout;

    @NonNull
    public final TextView recognizeText;

    /**
     * Bound from tv_rephotograph. It is distinct from rephotographOneText (tv_rephotograph_one);
     * both IDs are required, and neither stands in for the other.
     */
    @NonNull
    public final TextView rephotographText;

    @NonNull
    public final TextView rephotographOneText;

    @NonNull
    public final TextView translateText;

    @NonNull
    @Override
    public StatusBarHeightView getRoot() {
        return this.rootView;
    }

    /**
     * Parameters follow bind's lookup order. Several share a type (two ImageViews, four
     * TextViews), so swapping two positional arguments would still compile but would bind the
     * wrong views.
     */
    private ActivityCropBinding(@NonNull StatusBarHeightView rootView,
                                @NonNull CropImageView cropImageView,
                                @NonNull ImageView backImage,
                                @NonNull ImageView rotate90Image,
                                @NonNull LinearLayout cropOptLayout,
                                @NonNull FrameLayout resultLayout,
                                @NonNull LinearLayout resultOptLayout,
                                @NonNull FrameLayout titleLayout,
                                @NonNull TextView recognizeText,
                                @NonNull TextView rephotographText,
                                @NonNull TextView rephotographOneText,
                                @NonNull TextView translateText) {
        this.rootView = rootView;
        this.cropImageView = cropImageView;
        this.backImage = backImage;
        this.rotate90Image = rotate90Image;
        this.cropOptLayout = cropOptLayout;
        this.resultLayout = resultLayout;
        this.resultOptLayout = resultOptLayout;
        this.titleLayout = titleLayout;
        this.recognizeText = recognizeText;
        this.rephotographText = rephotographText;
        this.rephotographOneText = rephotographOneText;
        this.translateText = translateText;
    }

    @NonNull
    public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a detached root: no parent supplies layout params, and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCropBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with attachToRoot false lets it generate layout params without adding
        // the view. A true attachToParent therefore needs a non-null parent, or addView below
        // throws.
        final View root = inflater.inflate(R.layout.activity_crop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ActivityCropBinding.bind(root);
    }

    @NonNull
    public static ActivityCropBinding bind(@NonNull View rootView) {
        // Tracks the ID being searched for. For example, if the first nine views exist but
        // tv_rephotograph_one does not, the break leaves id at R.id.tv_rephotograph_one and the
        // message names it.
        int id;
        missingId:
        {
            id = R.id.cropImageView;
            CropImageView cropImageView = rootView.findViewById(id);
            if (cropImageView == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView backImage = rootView.findViewById(id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.iv_ic_rotate90;
            ImageView rotate90Image = rootView.findViewById(id);
            if (rotate90Image == null) {
                break missingId;
            }

            id = R.id.layout_crop_opt;
            LinearLayout cropOptLayout = rootView.findViewById(id);
            if (cropOptLayout == null) {
                break missingId;
            }

            id = R.id.layout_result;
            FrameLayout resultLayout = rootView.findViewById(id);
            if (resultLayout == null) {
                break missingId;
            }

            id = R.id.layout_result_opt;
            LinearLayout resultOptLayout = rootView.findViewById(id);
            if (resultOptLayout == null) {
                break missingId;
            }

            id = R.id.layout_title;
            FrameLayout titleLayout = rootView.findViewById(id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.tv_recognize;
            TextView recognizeText = rootView.findViewById(id);
            if (recognizeText == null) {
                break missingId;
            }

            id = R.id.tv_rephotograph;
            TextView rephotographText = rootView.findViewById(id);
            if (rephotographText == null) {
                break missingId;
            }

            id = R.id.tv_rephotograph_one;
            TextView rephotographOneText = rootView.findViewById(id);
            if (rephotographOneText == null) {
                break missingId;
            }

            id = R.id.tv_translate;
            TextView translateText = rootView.findViewById(id);
            if (translateText == null) {
                break missingId;
            }

            // Reached only after all eleven lookups succeed. The root cast here throws
            // ClassCastException if the layout's root is not a StatusBarHeightView.
            return new ActivityCropBinding((StatusBarHeightView) rootView, cropImageView,
                    backImage, rotate90Image, cropOptLayout, resultLayout, resultOptLayout,
                    titleLayout, recognizeText, rephotographText, rephotographOneText,
                    translateText);
        }
        // Resolves the failing numeric ID back to its "package:id/name" resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
