/*
 * Wraps the activity_translate_text layout in typed fields: a LinearLayout root, a
 * ClearableEditText from this app's view package, three image views, a FrameLayout, a
 * ConstraintLayout and two text views. inflate builds the tree and attaches it only on request
 * before calling bind. bind resolves the eight IDs in order and throws with the name of the first
 * one that is missing.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.view.ClearableEditText;

public final class TranslateTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ClearableEditText, so the view with ID et_content in the layout must be that class or
   * a subclass.
   */
  @NonNull
  public final ClearableEditText etContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMic;

  @NonNull
  public final ImageView ivReverse;

  @NonNull
  public final FrameLayout layoutContent;

  /**
   * Here layout_title is a ConstraintLayout, unlike the FrameLayout that the same ID has in other
   * bindings of this package.
   */
  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final TextView tvSourceLanguage;

  @NonNull
  public final TextView tvTargetLanguage;

  private TranslateTextBinding(@NonNull LinearLayout rootView, @NonNull ClearableEditText etContent,
      @NonNull ImageView ivBack, @NonNull ImageView ivMic, @NonNull ImageView ivReverse,
      @NonNull FrameLayout layoutContent, @NonNull ConstraintLayout layoutTitle,
      @NonNull TextView tvSourceLanguage, @NonNull TextView tvTargetLanguage) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivBack = ivBack;
    this.ivMic = ivMic;
    this.ivReverse = ivReverse;
    this.layoutContent = layoutContent;
    this.layoutTitle = layoutTitle;
    this.tvSourceLanguage = tvSourceLanguage;
    this.tvTargetLanguage = tvTargetLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslateTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater. The parent only shapes the root's layout params, and the
    // addView below attaches when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_translate_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranslateTextBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the exception path knows which ID failed.
    int id;
    missingId: {
      id = R.id.et_content;
      // A view found with this ID but of another class raises a ClassCastException here, before
      // the null check runs.
      ClearableEditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_mic;
      ImageView ivMic = rootView.findViewById(id);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.iv_reverse;
      ImageView ivReverse = rootView.findViewById(id);
      if (ivReverse == null) {
        break missingId;
      }

      id = R.id.layout_content;
      FrameLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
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

      // The cast means bind only accepts a LinearLayout root.
      return new TranslateTextBinding((LinearLayout) rootView, etContent, ivBack, ivMic, ivReverse,
          layoutContent, layoutTitle, tvSourceLanguage, tvTargetLanguage);
    }
    // For example, if iv_mic is missing the message names package:id/iv_mic. Lookups after the
    // first failure are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
