/*
 * Binds the activity_translate_doc layout: a LinearLayout root plus twenty-six child views, namely
 * image views, LinearLayout, FrameLayout and ConstraintLayout containers, and text views. inflate
 * creates the tree from the layout resource, adds it to a parent only on request, and calls bind.
 * bind resolves the IDs one by one in the written order and stops at the first one it cannot find,
 * throwing with that ID's resource name. Otherwise it passes all references to the private
 * constructor. Callers then read the public final fields, and no other state is kept.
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

public final class TranslateDocBinding implements ViewBinding {
  /**
   * Private root, reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDeleteDoc;

  @NonNull
  public final ImageView ivDstFlag;

  @NonNull
  public final ImageView ivReverse;

  @NonNull
  public final ImageView ivSrcFlag;

  @NonNull
  public final ImageView ivTranslating;

  /**
   * Container fields are typed to match the views in the layout, and bind casts to these exact
   * types. Changing a container's class in the layout therefore means changing the matching field
   * and lookup as well.
   */
  @NonNull
  public final LinearLayout layoutChargeDesc;

  /**
   * layoutDocHistory and layoutTranslate are ConstraintLayouts, while the other containers are
   * LinearLayout or FrameLayout.
   */
  @NonNull
  public final ConstraintLayout layoutDocHistory;

  @NonNull
  public final LinearLayout layoutDstLanguage;

  @NonNull
  public final FrameLayout layoutHistory;

  @NonNull
  public final LinearLayout layoutSrcLanguage;

  @NonNull
  public final FrameLayout layoutTitle;

  @NonNull
  public final ConstraintLayout layoutTranslate;

  @NonNull
  public final LinearLayout layoutUploadDoc;

  @NonNull
  public final LinearLayout layoutUploadedDoc;

  @NonNull
  public final TextView tvChargeDesc;

  @NonNull
  public final TextView tvCostCards;

  @NonNull
  public final TextView tvDstLanguage;

  @NonNull
  public final TextView tvLeftCards;

  @NonNull
  public final TextView tvSrcLanguage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTranslateDocHistory;

  @NonNull
  public final TextView tvTranslateNow;

  @NonNull
  public final TextView tvUploadDoc;

  @NonNull
  public final TextView tvUploadedDoc;

  @NonNull
  public final TextView tvViewMore;

  /**
   * Takes the root and all twenty-six views in the same order that bind passes them. Several
   * arguments share a type, so swapping two of the same type would still compile and would assign
   * views to the wrong fields.
   */
  private TranslateDocBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivDeleteDoc, @NonNull ImageView ivDstFlag, @NonNull ImageView ivReverse,
      @NonNull ImageView ivSrcFlag, @NonNull ImageView ivTranslating,
      @NonNull LinearLayout layoutChargeDesc, @NonNull ConstraintLayout layoutDocHistory,
      @NonNull LinearLayout layoutDstLanguage, @NonNull FrameLayout layoutHistory,
      @NonNull LinearLayout layoutSrcLanguage, @NonNull FrameLayout layoutTitle,
      @NonNull ConstraintLayout layoutTranslate, @NonNull LinearLayout layoutUploadDoc,
      @NonNull LinearLayout layoutUploadedDoc, @NonNull TextView tvChargeDesc,
      @NonNull TextView tvCostCards, @NonNull TextView tvDstLanguage, @NonNull TextView tvLeftCards,
      @NonNull TextView tvSrcLanguage, @NonNull TextView tvTitle,
      @NonNull TextView tvTranslateDocHistory, @NonNull TextView tvTranslateNow,
      @NonNull TextView tvUploadDoc, @NonNull TextView tvUploadedDoc, @NonNull TextView tvViewMore) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivDeleteDoc = ivDeleteDoc;
    this.ivDstFlag = ivDstFlag;
    this.ivReverse = ivReverse;
    this.ivSrcFlag = ivSrcFlag;
    this.ivTranslating = ivTranslating;
    this.layoutChargeDesc = layoutChargeDesc;
    this.layoutDocHistory = layoutDocHistory;
    this.layoutDstLanguage = layoutDstLanguage;
    this.layoutHistory = layoutHistory;
    this.layoutSrcLanguage = layoutSrcLanguage;
    this.layoutTitle = layoutTitle;
    this.layoutTranslate = layoutTranslate;
    this.layoutUploadDoc = layoutUploadDoc;
    this.layoutUploadedDoc = layoutUploadedDoc;
    this.tvChargeDesc = tvChargeDesc;
    this.tvCostCards = tvCostCards;
    this.tvDstLanguage = tvDstLanguage;
    this.tvLeftCards = tvLeftCards;
    this.tvSrcLanguage = tvSrcLanguage;
    this.tvTitle = tvTitle;
    this.tvTranslateDocHistory = tvTranslateDocHistory;
    this.tvTranslateNow = tvTranslateNow;
    this.tvUploadDoc = tvUploadDoc;
    this.tvUploadedDoc = tvUploadedDoc;
    this.tvViewMore = tvViewMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root instance on every call.
    return rootView;
  }

  @NonNull
  public static TranslateDocBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach argument is always false here. The parent only supplies layout params
    // for the root, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_translate_doc, parent, false);
    // A true attachToParent with a null parent would fail at addView, so callers must pass a
    // parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranslateDocBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup currently being tried, which is the one reported if the block is
    // left early.
    int id;
    // Labelled block: any break jumps past the return to the exception path below.
    missingId: {
      id = R.id.iv_back;
      // Each lookup searches the root and all its descendants. A view found with this ID but of
      // another class fails with a ClassCastException at this assignment.
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete_doc;
      ImageView ivDeleteDoc = rootView.findViewById(id);
      if (ivDeleteDoc == null) {
        break missingId;
      }

      id = R.id.iv_dst_flag;
      ImageView ivDstFlag = rootView.findViewById(id);
      if (ivDstFlag == null) {
        break missingId;
      }

      id = R.id.iv_reverse;
      ImageView ivReverse = rootView.findViewById(id);
      if (ivReverse == null) {
        break missingId;
      }

      id = R.id.iv_src_flag;
      ImageView ivSrcFlag = rootView.findViewById(id);
      if (ivSrcFlag == null) {
        break missingId;
      }

      id = R.id.iv_translating;
      ImageView ivTranslating = rootView.findViewById(id);
      if (ivTranslating == null) {
        break missingId;
      }

      id = R.id.layout_charge_desc;
      LinearLayout layoutChargeDesc = rootView.findViewById(id);
      if (layoutChargeDesc == null) {
        break missingId;
      }

      id = R.id.layout_doc_history;
      // The result is assigned to ConstraintLayout, so the view with this ID must be one.
      ConstraintLayout layoutDocHistory = rootView.findViewById(id);
      if (layoutDocHistory == null) {
        break missingId;
      }

      id = R.id.layout_dst_language;
      LinearLayout layoutDstLanguage = rootView.findViewById(id);
      if (layoutDstLanguage == null) {
        break missingId;
      }

      id = R.id.layout_history;
      FrameLayout layoutHistory = rootView.findViewById(id);
      if (layoutHistory == null) {
        break missingId;
      }

      id = R.id.layout_src_language;
      LinearLayout layoutSrcLanguage = rootView.findViewById(id);
      if (layoutSrcLanguage == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // layout_title is also used by the other bindings here, and in some of them it has a
      // different container type. Lookups stay within this root, so the shared ID causes no clash.
      FrameLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layout_translate;
      ConstraintLayout layoutTranslate = rootView.findViewById(id);
      if (layoutTranslate == null) {
        break missingId;
      }

      id = R.id.layout_upload_doc;
      LinearLayout layoutUploadDoc = rootView.findViewById(id);
      if (layoutUploadDoc == null) {
        break missingId;
      }

      id = R.id.layout_uploaded_doc;
      LinearLayout layoutUploadedDoc = rootView.findViewById(id);
      if (layoutUploadedDoc == null) {
        break missingId;
      }

      id = R.id.tv_charge_desc;
      TextView tvChargeDesc = rootView.findViewById(id);
      if (tvChargeDesc == null) {
        break missingId;
      }

      id = R.id.tv_cost_cards;
      TextView tvCostCards = rootView.findViewById(id);
      if (tvCostCards == null) {
        break missingId;
      }

      id = R.id.tv_dst_language;
      TextView tvDstLanguage = rootView.findViewById(id);
      if (tvDstLanguage == null) {
        break missingId;
      }

      id = R.id.tv_left_cards;
      TextView tvLeftCards = rootView.findViewById(id);
      if (tvLeftCards == null) {
        break missingId;
      }

      id = R.id.tv_src_language;
      TextView tvSrcLanguage = rootView.findViewById(id);
      if (tvSrcLanguage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_translate_doc_history;
      TextView tvTranslateDocHistory = rootView.findViewById(id);
      if (tvTranslateDocHistory == null) {
        break missingId;
      }

      id = R.id.tv_translate_now;
      TextView tvTranslateNow = rootView.findViewById(id);
      if (tvTranslateNow == null) {
        break missingId;
      }

      id = R.id.tv_upload_doc;
      TextView tvUploadDoc = rootView.findViewById(id);
      if (tvUploadDoc == null) {
        break missingId;
      }

      id = R.id.tv_uploaded_doc;
      TextView tvUploadedDoc = rootView.findViewById(id);
      if (tvUploadedDoc == null) {
        break missingId;
      }

      // Last lookup. The order of the checks only decides which ID is named when several are
      // missing.
      id = R.id.tv_view_more;
      TextView tvViewMore = rootView.findViewById(id);
      if (tvViewMore == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups returned non-null. The cast requires rootView
      // itself to be a LinearLayout.
      return new TranslateDocBinding((LinearLayout) rootView, ivBack, ivDeleteDoc, ivDstFlag,
          ivReverse, ivSrcFlag, ivTranslating, layoutChargeDesc, layoutDocHistory, layoutDstLanguage,
          layoutHistory, layoutSrcLanguage, layoutTitle, layoutTranslate, layoutUploadDoc,
          layoutUploadedDoc, tvChargeDesc, tvCostCards, tvDstLanguage, tvLeftCards, tvSrcLanguage,
          tvTitle, tvTranslateDocHistory, tvTranslateNow, tvUploadDoc, tvUploadedDoc, tvViewMore);
    }
    // getResourceName gives the full name of the failing ID, for example package:id/tv_cost_cards
    // if that text view is the first one absent. It can itself throw if id is not a valid
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so the @NonNull return type
    // holds on every path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
