/*
 * Binds the activity_translate_capture layout, rooted at a StatusBarHeightView, to nineteen typed
 * child views. Among them are a CameraView from the imported camera library, a ConstraintLayout
 * Group, and a RadioGroup alongside three RadioButtons. Either inflate overload builds the tree
 * and forwards its root to bind, which resolves each id in field order and returns only when all
 * nineteen are present. The first id that findViewById cannot resolve is reported through a
 * NullPointerException carrying its resource name, so a binding that exists never holds null
 * fields.
 */
package com.velmetia.paizhaofanyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.view.StatusBarHeightView;
import com.otaliastudios.cameraview.CameraView;

public final class TranslateCaptureBinding implements ViewBinding {
    @NonNull
    private final StatusBarHeightView rootView;

    @NonNull
    public final CameraView camera;

    @NonNull
    public final Group gLanguage;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivFlashOff;

    @NonNull
    public final ImageView ivFlashOn;

    @NonNull
    public final ImageView ivPhotoAlbum;

    @NonNull
    public final ImageView ivReverse;

    @NonNull
    public final ImageView ivShutter;

    @NonNull
    public final FrameLayout layoutPick;

    @NonNull
    public final ConstraintLayout layoutTitle;

    @NonNull
    public final RadioButton rbPhotoLiteracy;

    @NonNull
    public final RadioButton rbPhotoTranslation;

    @NonNull
    public final RadioButton rbWordSelectionTranslation;

    @NonNull
    public final RadioGroup rgCaptureType;

    @NonNull
    public final TextView tvClear;

    @NonNull
    public final TextView tvSourceLanguage;

    @NonNull
    public final TextView tvTargetLanguage;

    @NonNull
    public final TextView tvTranslate;

    @NonNull
    public final ImageView watermark;

    /**
     * Private and reached only from bind, with arguments in the same order as the lookups there.
     */
    private TranslateCaptureBinding(@NonNull StatusBarHeightView rootView, @NonNull CameraView camera,
            @NonNull Group gLanguage, @NonNull ImageView ivBack, @NonNull ImageView ivFlashOff,
            @NonNull ImageView ivFlashOn, @NonNull ImageView ivPhotoAlbum,
            @NonNull ImageView ivReverse, @NonNull ImageView ivShutter,
            @NonNull FrameLayout layoutPick, @NonNull ConstraintLayout layoutTitle,
            @NonNull RadioButton rbPhotoLiteracy, @NonNull RadioButton rbPhotoTranslation,
            @NonNull RadioButton rbWordSelectionTranslation, @NonNull RadioGroup rgCaptureType,
            @NonNull TextView tvClear, @NonNull TextView tvSourceLanguage,
            @NonNull TextView tvTargetLanguage, @NonNull TextView tvTranslate,
            @NonNull ImageView watermark) {
        this.rootView = rootView;
        this.camera = camera;
        this.gLanguage = gLanguage;
        this.ivBack = ivBack;
        this.ivFlashOff = ivFlashOff;
        this.ivFlashOn = ivFlashOn;
        this.ivPhotoAlbum = ivPhotoAlbum;
        this.ivReverse = ivReverse;
        this.ivShutter = ivShutter;
        this.layoutPick = layoutPick;
        this.layoutTitle = layoutTitle;
        this.rbPhotoLiteracy = rbPhotoLiteracy;
        this.rbPhotoTranslation = rbPhotoTranslation;
        this.rbWordSelectionTranslation = rbWordSelectionTranslation;
        this.rgCaptureType = rgCaptureType;
        this.tvClear = tvClear;
        this.tvSourceLanguage = tvSourceLanguage;
        this.tvTargetLanguage = tvTargetLanguage;
        this.tvTranslate = tvTranslate;
        this.watermark = watermark;
    }

    @Override
    @NonNull
    public StatusBarHeightView getRoot() {
        return rootView;
    }

    @NonNull
    public static TranslateCaptureBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attachment, leaving the caller to place getRoot in a
        // hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TranslateCaptureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the StatusBarHeightView root; if it
        // were true, inflate would return parent and the cast in bind would act on that container.
        View root = inflater.inflate(R.layout.activity_translate_capture, parent, false);
        if (attachToParent) {
            // Manual attachment; parent must be non-null whenever attachToParent is true, despite
            // its @Nullable annotation.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TranslateCaptureBinding bind(@NonNull View rootView) {
        // Breaking out leaves id at the first view that was not found.
        int id;
        missingId: {
            // Each lookup overwrites id before calling findViewById, so at a break, id names the
            // view that just failed; with camera present but g_language absent, the message names
            // g_language.
            id = R.id.camera;
            CameraView camera = rootView.findViewById(id);
            if (camera == null) {
                break missingId;
            }

            id = R.id.g_language;
            Group gLanguage = rootView.findViewById(id);
            if (gLanguage == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_flash_off;
            ImageView ivFlashOff = rootView.findViewById(id);
            if (ivFlashOff == null) {
                break missingId;
            }

            id = R.id.iv_flash_on;
            ImageView ivFlashOn = rootView.findViewById(id);
            if (ivFlashOn == null) {
                break missingId;
            }

            id = R.id.iv_photo_album;
            ImageView ivPhotoAlbum = rootView.findViewById(id);
            if (ivPhotoAlbum == null) {
                break missingId;
            }

            id = R.id.iv_reverse;
            ImageView ivReverse = rootView.findViewById(id);
            if (ivReverse == null) {
                break missingId;
            }

            id = R.id.iv_shutter;
            ImageView ivShutter = rootView.findViewById(id);
            if (ivShutter == null) {
                break missingId;
            }

            id = R.id.layout_pick;
            FrameLayout layoutPick = rootView.findViewById(id);
            if (layoutPick == null) {
                break missingId;
            }

            id = R.id.layout_title;
            ConstraintLayout layoutTitle = rootView.findViewById(id);
            if (layoutTitle == null) {
                break missingId;
            }

            id = R.id.rb_photo_literacy;
            // The RadioButton lookups search the whole tree from rootView, so they succeed
            // wherever the buttons sit, inside rg_capture_type or not.
            RadioButton rbPhotoLiteracy = rootView.findViewById(id);
            if (rbPhotoLiteracy == null) {
                break missingId;
            }

            id = R.id.rb_photo_translation;
            RadioButton rbPhotoTranslation = rootView.findViewById(id);
            if (rbPhotoTranslation == null) {
                break missingId;
            }

            id = R.id.rb_word_selection_translation;
            RadioButton rbWordSelectionTranslation = rootView.findViewById(id);
            if (rbWordSelectionTranslation == null) {
                break missingId;
            }

            id = R.id.rg_capture_type;
            RadioGroup rgCaptureType = rootView.findViewById(id);
            if (rgCaptureType == null) {
                break missingId;
            }

            id = R.id.tv_clear;
            TextView tvClear = rootView.findViewById(id);
            if (tvClear == null) {
                break missingId;
            }

            id = R.id.tv_source_language;
            TextView tvSourceLanguage = rootView.findViewById(id);
            if (tvSourceLanguage == null) {
                break missingId;
            }

            id = R.id.tv_target_language;
            TextView tvTargetLanguage = rootView.findViewById(id);
            if (tvTargetLanguage == null) {
                break missingId;
            }

            id = R.id.tv_translate;
            TextView tvTranslate = rootView.findViewById(id);
            if (tvTranslate == null) {
                break missingId;
            }

            // watermark is the last lookup, so reaching the return below means every earlier id
            // has already resolved.
            id = R.id.watermark;
            ImageView watermark = rootView.findViewById(id);
            if (watermark == null) {
                break missingId;
            }

            // Runs only after all nineteen checks pass; the cast throws ClassCastException if
            // rootView is not a StatusBarHeightView.
            return new TranslateCaptureBinding((StatusBarHeightView) rootView, camera, gLanguage,
                    ivBack, ivFlashOff, ivFlashOn, ivPhotoAlbum, ivReverse, ivShutter, layoutPick,
                    layoutTitle, rbPhotoLiteracy, rbPhotoTranslation, rbWordSelectionTranslation,
                    rgCaptureType, tvClear, tvSourceLanguage, tvTargetLanguage, tvTranslate,
                    watermark);
        }
        // getResourceName returns the fully qualified name, such as one ending in id/watermark,
        // which is appended to the fixed message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
