/*
 * Holds typed references to the views of the activity_user_profile layout, so callers use fields
 * instead of repeated lookups. inflate builds the view tree from the layout, adds it to a parent
 * only on request, and hands it to bind. bind looks up fifteen child views by ID and throws an
 * exception naming the first ID it cannot find; otherwise it passes all of them to the private
 * constructor. An instance only holds these references and keeps no other state.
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

public final class ActivityUserProfileBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and reached only through getRoot, and its declared
   * type fixes the root as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivVipFlower;

  @NonNull
  public final FrameLayout layoutTitle;

  @NonNull
  public final TextView tvClickLogin;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvContactService;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDocCard;

  @NonNull
  public final TextView tvHelperFeedback;

  @NonNull
  public final TextView tvMemberCenter;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found. The fields are final and never reassigned.
   */
  private ActivityUserProfileBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivBack, @NonNull ImageView ivVip, @NonNull ImageView ivVipFlower,
      @NonNull FrameLayout layoutTitle, @NonNull TextView tvClickLogin, @NonNull TextView tvComment,
      @NonNull TextView tvContactService, @NonNull TextView tvDesc, @NonNull TextView tvDocCard,
      @NonNull TextView tvHelperFeedback, @NonNull TextView tvMemberCenter,
      @NonNull TextView tvMobile, @NonNull TextView tvSetting, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivVip = ivVip;
    this.ivVipFlower = ivVipFlower;
    this.layoutTitle = layoutTitle;
    this.tvClickLogin = tvClickLogin;
    this.tvComment = tvComment;
    this.tvContactService = tvContactService;
    this.tvDesc = tvDesc;
    this.tvDocCard = tvDocCard;
    this.tvHelperFeedback = tvHelperFeedback;
    this.tvMemberCenter = tvMemberCenter;
    this.tvMobile = tvMobile;
    this.tvSetting = tvSetting;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching. The root therefore gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false even when the caller wants attaching. The
    // parent is still used to build the root's layout params, and the add happens separately
    // below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserProfileBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the ID that was not found.
    int id;
    // Each missing view breaks out of this labelled block to the error path. Reaching the end of
    // the block means all fifteen views were found.
    missingId: {
      id = R.id.iv_avatar;
      // findViewById searches rootView and its descendants. The result is cast to the declared
      // type, so a view with this ID but of another class fails with a ClassCastException instead
      // of reaching the null check.
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.iv_vip_flower;
      ImageView ivVipFlower = rootView.findViewById(id);
      if (ivVipFlower == null) {
        break missingId;
      }

      id = R.id.layout_title;
      FrameLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tv_click_login;
      TextView tvClickLogin = rootView.findViewById(id);
      if (tvClickLogin == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_contact_service;
      TextView tvContactService = rootView.findViewById(id);
      if (tvContactService == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_doc_card;
      TextView tvDocCard = rootView.findViewById(id);
      if (tvDocCard == null) {
        break missingId;
      }

      id = R.id.tv_helper_feedback;
      TextView tvHelperFeedback = rootView.findViewById(id);
      if (tvHelperFeedback == null) {
        break missingId;
      }

      id = R.id.tv_member_center;
      TextView tvMemberCenter = rootView.findViewById(id);
      if (tvMemberCenter == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = rootView.findViewById(id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = rootView.findViewById(id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, so bind needs a root of that type, not just any
      // view that contains these IDs.
      return new ActivityUserProfileBinding((LinearLayout) rootView, ivAvatar, ivBack, ivVip, ivVipFlower,
          layoutTitle, tvClickLogin, tvComment, tvContactService, tvDesc, tvDocCard, tvHelperFeedback,
          tvMemberCenter, tvMobile, tvSetting, tvTitle);
    }
    // Example: if iv_vip is the first lookup that returns null, id still equals R.id.iv_vip and
    // the message ends with its full resource name, such as package:id/iv_vip. Only the first
    // missing ID is reported, following the order of the lookups above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
