/*
 * Inflates the activity_crop_avatar layout and keeps typed references to its root, a
 * StatusBarHeightView, and to four child views found by ID. Both inflate overloads end in bind,
 * which looks each ID up under the root in a fixed order and builds the binding only when all four
 * are found. Otherwise it throws a NullPointerException that names the first ID it could not find.
 * Once an instance exists, every field is final and set to a view that was actually found, so
 * callers need no null checks.
 */
package com.velmetia.paizhaofanyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.view.StatusBarHeightView;
import com.theartofdev.edmodo.cropper.CropImageView;

public final class ActivityCropAvatarBinding implements ViewBinding {

    @NonNull
    private final StatusBarHeightView rootView;

    @NonNull
    public final CropImageView cropImageView;

    @NonNull
    public final FrameLayout cropOptLayout;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView completeText;

    @NonNull
    @Override
    public StatusBarHeightView getRoot() {
        return this.rootView;
    }

    /**
     * Private, so instances come only from bind, after every required view has been located.
     */
    private ActivityCropAvatarBinding(@NonNull StatusBarHeightView rootView,
                                      @NonNull CropImageView cropImageView,
                                      @NonNull FrameLayout cropOptLayout,
                                      @NonNull TextView cancelText,
                                      @NonNull TextView completeText) {
        this.rootView = rootView;
        this.cropImageView = cropImageView;
        this.cropOptLayout = cropOptLayout;
        this.cancelText = cancelText;
        this.completeText = completeText;
    }

    @NonNull
    public static ActivityCropAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root gets no layout params from a container and is
        // attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCropAvatarBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so it can supply layout params for the root; attaching is done
        // by hand below, and a true attachToParent with a null parent fails at addView.
        final View root = inflater.inflate(R.layout.activity_crop_avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ActivityCropAvatarBinding.bind(root);
    }

    @NonNull
    public static ActivityCropAvatarBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names the view that was not
        // found; e.g. a layout without tv_cancel reaches the throw with id equal to
        // R.id.tv_cancel.
        int id;
        missingId:
        {
            id = R.id.cropImageView;
            CropImageView cropImageView = rootView.findViewById(id);
            if (cropImageView == null) {
                break missingId;
            }

            id = R.id.layout_crop_opt;
            FrameLayout cropOptLayout = rootView.findViewById(id);
            if (cropOptLayout == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView cancelText = rootView.findViewById(id);
            if (cancelText == null) {
                break missingId;
            }

            id = R.id.tv_complete;
            TextView completeText = rootView.findViewById(id);
            if (completeText == null) {
                break missingId;
            }

            return new ActivityCropAvatarBinding((StatusBarHeightView) rootView, cropImageView,
                    cropOptLayout, cancelText, completeText);
        }
        // getResourceName returns the "package:type/entry" form, so the message ends with
        // something like ":id/tv_cancel".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
