/*
 * Collects typed references for the activity_user_info layout, whose root is a ConstraintLayout
 * rather than the LinearLayout used by the other bindings here. The avatar is a NiceImageView from
 * an external library, and one field is a plain View. inflate builds the tree, attaches it to a
 * parent only on request, and calls bind. bind resolves sixteen IDs in order and either constructs
 * the instance or throws with the resource name of the first ID not found.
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
import com.shehuan.niv.NiceImageView;

public final class UserInfoBinding implements ViewBinding {
  /**
   * ConstraintLayout root, so getRoot returns that type and bind casts the root to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as NiceImageView, so the view with ID iv_avatar must be of that library class.
   */
  @NonNull
  public final NiceImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIndicator1;

  @NonNull
  public final ImageView ivIndicator2;

  @NonNull
  public final ConstraintLayout layoutAvatar;

  @NonNull
  public final ConstraintLayout layoutMobile;

  @NonNull
  public final ConstraintLayout layoutNickname;

  /**
   * layout_title is a LinearLayout in this layout, so the lookup below casts to LinearLayout.
   */
  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final TextView tvAccountCancellation;

  @NonNull
  public final TextView tvAvatar;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvMobileDesc;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNicknameDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Held as a plain View, so a view of any class with ID v_h_divider1 passes the lookup.
   */
  @NonNull
  public final View vHDivider1;

  /**
   * Private. bind is the only caller and passes every argument already null-checked.
   */
  private UserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull NiceImageView ivAvatar,
      @NonNull ImageView ivBack, @NonNull ImageView ivIndicator1, @NonNull ImageView ivIndicator2,
      @NonNull ConstraintLayout layoutAvatar, @NonNull ConstraintLayout layoutMobile,
      @NonNull ConstraintLayout layoutNickname, @NonNull LinearLayout layoutTitle,
      @NonNull TextView tvAccountCancellation, @NonNull TextView tvAvatar, @NonNull TextView tvMobile,
      @NonNull TextView tvMobileDesc, @NonNull TextView tvNickname, @NonNull TextView tvNicknameDesc,
      @NonNull TextView tvTitle, @NonNull View vHDivider1) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivIndicator1 = ivIndicator1;
    this.ivIndicator2 = ivIndicator2;
    this.layoutAvatar = layoutAvatar;
    this.layoutMobile = layoutMobile;
    this.layoutNickname = layoutNickname;
    this.layoutTitle = layoutTitle;
    this.tvAccountCancellation = tvAccountCancellation;
    this.tvAvatar = tvAvatar;
    this.tvMobile = tvMobile;
    this.tvMobileDesc = tvMobileDesc;
    this.tvNickname = tvNickname;
    this.tvNicknameDesc = tvNicknameDesc;
    this.tvTitle = tvTitle;
    this.vHDivider1 = vHDivider1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is fixed at false. The parent, if given, only supplies layout
    // params, and attaching is done below.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress for the error message.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      // NiceImageView lookup. A view of another class with this ID fails with a ClassCastException
      // on assignment.
      NiceImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_indicator1;
      ImageView ivIndicator1 = rootView.findViewById(id);
      if (ivIndicator1 == null) {
        break missingId;
      }

      id = R.id.iv_indicator2;
      ImageView ivIndicator2 = rootView.findViewById(id);
      if (ivIndicator2 == null) {
        break missingId;
      }

      id = R.id.layout_avatar;
      ConstraintLayout layoutAvatar = rootView.findViewById(id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.layout_mobile;
      ConstraintLayout layoutMobile = rootView.findViewById(id);
      if (layoutMobile == null) {
        break missingId;
      }

      id = R.id.layout_nickname;
      ConstraintLayout layoutNickname = rootView.findViewById(id);
      if (layoutNickname == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tv_account_cancellation;
      TextView tvAccountCancellation = rootView.findViewById(id);
      if (tvAccountCancellation == null) {
        break missingId;
      }

      id = R.id.tv_avatar;
      TextView tvAvatar = rootView.findViewById(id);
      if (tvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = rootView.findViewById(id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_mobile_desc;
      TextView tvMobileDesc = rootView.findViewById(id);
      if (tvMobileDesc == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_nickname_desc;
      TextView tvNicknameDesc = rootView.findViewById(id);
      if (tvNicknameDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_h_divider1;
      // There is no class check beyond View, so only a missing ID can make this lookup fail.
      View vHDivider1 = rootView.findViewById(id);
      if (vHDivider1 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new UserInfoBinding((ConstraintLayout) rootView, ivAvatar, ivBack, ivIndicator1,
          ivIndicator2, layoutAvatar, layoutMobile, layoutNickname, layoutTitle,
          tvAccountCancellation, tvAvatar, tvMobile, tvMobileDesc, tvNickname, tvNicknameDesc,
          tvTitle, vHDivider1);
    }
    // For example, if tv_nickname_desc is absent, the thirteen earlier lookups succeed, id holds
    // R.id.tv_nickname_desc, and the message ends with package:id/tv_nickname_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
