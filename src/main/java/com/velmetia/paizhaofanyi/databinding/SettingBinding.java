/*
 * Wraps the activity_setting layout, whose root is a ConstraintLayout, and exposes thirteen of its
 * child views as public final fields. Callers get an instance from either inflate overload, which
 * inflates the layout and forwards the root to bind, or by calling bind directly on a tree
 * inflated elsewhere. bind resolves each id with findViewById in field order and stops at the
 * first null, naming that id in a NullPointerException, so a returned binding never holds a null
 * field.
 */
package com.velmetia.paizhaofanyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velmetia.paizhaofanyi.R;

public final class SettingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout layoutClearMem;

    @NonNull
    public final LinearLayout layoutTitle;

    @NonNull
    public final TextView tvCache;

    @NonNull
    public final TextView tvLogout;

    @NonNull
    public final TextView tvPermissionSetting;

    @NonNull
    public final TextView tvPrivacy;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUserInfo;

    @NonNull
    public final TextView tvUserProtocol;

    @NonNull
    public final TextView tvVersionName;

    @NonNull
    public final TextView tvWelcomeMark;

    @NonNull
    public final View vHDivider1;

    /**
     * Only bind calls this constructor, after every lookup below has succeeded.
     */
    private SettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
            @NonNull LinearLayout layoutClearMem, @NonNull LinearLayout layoutTitle,
            @NonNull TextView tvCache, @NonNull TextView tvLogout,
            @NonNull TextView tvPermissionSetting, @NonNull TextView tvPrivacy,
            @NonNull TextView tvTitle, @NonNull TextView tvUserInfo,
            @NonNull TextView tvUserProtocol, @NonNull TextView tvVersionName,
            @NonNull TextView tvWelcomeMark, @NonNull View vHDivider1) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.layoutClearMem = layoutClearMem;
        this.layoutTitle = layoutTitle;
        this.tvCache = tvCache;
        this.tvLogout = tvLogout;
        this.tvPermissionSetting = tvPermissionSetting;
        this.tvPrivacy = tvPrivacy;
        this.tvTitle = tvTitle;
        this.tvUserInfo = tvUserInfo;
        this.tvUserProtocol = tvUserProtocol;
        this.tvVersionName = tvVersionName;
        this.tvWelcomeMark = tvWelcomeMark;
        this.vHDivider1 = vHDivider1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the caller must place getRoot into
        // the view hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false here even when attachToParent is true, because with true, inflate
        // would return parent instead of the layout root and bind would receive the wrong view.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            // Attaching by hand after inflation keeps the returned root as the layout's own view;
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingBinding bind(@NonNull View rootView) {
        // Breaking out leaves id at the first view that was not found.
        int id;
        missingId: {
            // Lookups run in the same order as the fields; if both iv_back and tv_cache are
            // missing, the exception names iv_back, because the first failed check breaks out
            // while id still holds that value.
            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.layout_clear_mem;
            LinearLayout layoutClearMem = rootView.findViewById(id);
            if (layoutClearMem == null) {
                break missingId;
            }

            id = R.id.layout_title;
            LinearLayout layoutTitle = rootView.findViewById(id);
            if (layoutTitle == null) {
                break missingId;
            }

            id = R.id.tv_cache;
            TextView tvCache = rootView.findViewById(id);
            if (tvCache == null) {
                break missingId;
            }

            id = R.id.tv_logout;
            TextView tvLogout = rootView.findViewById(id);
            if (tvLogout == null) {
                break missingId;
            }

            id = R.id.tv_permission_setting;
            TextView tvPermissionSetting = rootView.findViewById(id);
            if (tvPermissionSetting == null) {
                break missingId;
            }

            id = R.id.tv_privacy;
            TextView tvPrivacy = rootView.findViewById(id);
            if (tvPrivacy == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_user_info;
            TextView tvUserInfo = rootView.findViewById(id);
            if (tvUserInfo == null) {
                break missingId;
            }

            id = R.id.tv_user_protocol;
            TextView tvUserProtocol = rootView.findViewById(id);
            if (tvUserProtocol == null) {
                break missingId;
            }

            id = R.id.tv_version_name;
            TextView tvVersionName = rootView.findViewById(id);
            if (tvVersionName == null) {
                break missingId;
            }

            id = R.id.tv_welcome_mark;
            TextView tvWelcomeMark = rootView.findViewById(id);
            if (tvWelcomeMark == null) {
                break missingId;
            }

            id = R.id.v_h_divider1;
            View vHDivider1 = rootView.findViewById(id);
            if (vHDivider1 == null) {
                break missingId;
            }

            // The cast assumes rootView is the ConstraintLayout root of this layout; passing any
            // other view type raises ClassCastException even after all lookups succeed.
            return new SettingBinding((ConstraintLayout) rootView, ivBack, layoutClearMem,
                    layoutTitle, tvCache, tvLogout, tvPermissionSetting, tvPrivacy, tvTitle,
                    tvUserInfo, tvUserProtocol, tvVersionName, tvWelcomeMark, vHDivider1);
        }
        // getResourceName turns the numeric id back into a package:type/entry name for the
        // message, such as one ending in id/tv_logout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
