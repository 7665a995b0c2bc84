/*
 * Binds the activity_splash layout, rooted at a StatusBarHeightView, to four typed child fields.
 * inflate builds the tree and passes its root to bind, which checks g_line, iv_icon_dark,
 * iv_icon_light and tv_translation_software in that order and throws for the first absent one.
 */
package com.velmetia.paizhaofanyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.view.StatusBarHeightView;
import com.shehuan.niv.NiceImageView;

public final class SplashBinding implements ViewBinding {
    @NonNull
    private final StatusBarHeightView rootView;

    @NonNull
    public final Guideline gLine;

    @NonNull
    public final NiceImageView ivIconDark;

    @NonNull
    public final ImageView ivIconLight;

    @NonNull
    public final TextView tvTranslationSoftware;

    private SplashBinding(@NonNull StatusBarHeightView rootView, @NonNull Guideline gLine,
            @NonNull NiceImageView ivIconDark, @NonNull ImageView ivIconLight,
            @NonNull TextView tvTranslationSoftware) {
        this.rootView = rootView;
        this.gLine = gLine;
        this.ivIconDark = ivIconDark;
        this.ivIconLight = ivIconLight;
        this.tvTranslationSoftware = tvTranslationSoftware;
    }

    @Override
    @NonNull
    public StatusBarHeightView getRoot() {
        return rootView;
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When a parent is given, it only supplies layout params here; attaching is done
        // separately, so the root, not parent, reaches bind.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SplashBinding bind(@NonNull View rootView) {
        // Breaking out leaves id at the first view that was not found.
        int id;
        missingId: {
            id = R.id.g_line;
            Guideline gLine = rootView.findViewById(id);
            if (gLine == null) {
                break missingId;
            }

            id = R.id.iv_icon_dark;
            // If the view under this id is not a NiceImageView, the assignment from the generic
            // findViewById throws ClassCastException before the null check is reached.
            NiceImageView ivIconDark = rootView.findViewById(id);
            if (ivIconDark == null) {
                break missingId;
            }

            id = R.id.iv_icon_light;
            ImageView ivIconLight = rootView.findViewById(id);
            if (ivIconLight == null) {
                break missingId;
            }

            id = R.id.tv_translation_software;
            TextView tvTranslationSoftware = rootView.findViewById(id);
            if (tvTranslationSoftware == null) {
                break missingId;
            }

            return new SplashBinding((StatusBarHeightView) rootView, gLine, ivIconDark, ivIconLight,
                    tvTranslationSoftware);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
