/*
 * Maps the activity_main layout onto fifteen typed views under a StatusBarHeightView root: four
 * FrameLayouts, three ImageViews, a CardView and seven TextViews. Both inflate overloads create
 * the tree from the layout and return through bind, and bind can also wrap a tree built elsewhere.
 * bind walks the IDs in declaration order, and the first missing one aborts with a
 * NullPointerException carrying its resource name, so a returned binding has no null fields.
 * Fields are final and set once, so views added or replaced in the tree later are not reflected
 * here.
 */
package com.velmetia.paizhaofanyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.view.StatusBarHeightView;

public final class MainBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it with its concrete StatusBarHeightView type
   * rather than plain View.
   */
  private final StatusBarHeightView rootView;

  /**
   * Found by R.id.container; only the reference is kept, and this class does nothing else with it.
   */
  public final FrameLayout container;

  public final ImageView ivMic;

  public final ImageView ivMore;

  public final ImageView ivReverse;

  public final CardView layoutOpt;

  public final FrameLayout layoutSourceLanguage;

  public final FrameLayout layoutTargetLanguage;

  public final FrameLayout layoutTitle;

  public final TextView tvInputWord;

  public final TextView tvSourceLanguage;

  public final TextView tvTargetLanguage;

  public final TextView tvTitle;

  public final TextView tvTransCapture;

  public final TextView tvTransDialog;

  public final TextView tvTransDoc;

  /**
   * Private; bind is the only caller and passes the views in field order.
   */
  private MainBinding(StatusBarHeightView rootView, FrameLayout container, ImageView ivMic,
      ImageView ivMore, ImageView ivReverse, CardView layoutOpt, FrameLayout layoutSourceLanguage,
      FrameLayout layoutTargetLanguage, FrameLayout layoutTitle, TextView tvInputWord,
      TextView tvSourceLanguage, TextView tvTargetLanguage, TextView tvTitle,
      TextView tvTransCapture, TextView tvTransDialog, TextView tvTransDoc) {
    this.rootView = rootView;
    this.container = container;
    this.ivMic = ivMic;
    this.ivMore = ivMore;
    this.ivReverse = ivReverse;
    this.layoutOpt = layoutOpt;
    this.layoutSourceLanguage = layoutSourceLanguage;
    this.layoutTargetLanguage = layoutTargetLanguage;
    this.layoutTitle = layoutTitle;
    this.tvInputWord = tvInputWord;
    this.tvSourceLanguage = tvSourceLanguage;
    this.tvTargetLanguage = tvTargetLanguage;
    this.tvTitle = tvTitle;
    this.tvTransCapture = tvTransCapture;
    this.tvTransDialog = tvTransDialog;
    this.tvTransDoc = tvTransDoc;
  }

  @Override
  public StatusBarHeightView getRoot() {
    return rootView;
  }

  public static MainBinding inflate(LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), leaving the root detached.
    return inflate(inflater, null, false);
  }

  public static MainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs; passing
    // parent still lets its layout params apply to that root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // addView on a null parent throws, so attachToParent true needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainBinding bind(View rootView) {
    int id;
    // Every step sets id before calling findViewById, which checks rootView and all its
    // descendants. The first null result jumps past the return with id unchanged.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_mic;
      ImageView ivMic = rootView.findViewById(id);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_reverse;
      ImageView ivReverse = rootView.findViewById(id);
      if (ivReverse == null) {
        break missingId;
      }

      id = R.id.layout_opt;
      CardView layoutOpt = rootView.findViewById(id);
      if (layoutOpt == null) {
        break missingId;
      }

      id = R.id.layout_source_language;
      FrameLayout layoutSourceLanguage = rootView.findViewById(id);
      if (layoutSourceLanguage == null) {
        break missingId;
      }

      id = R.id.layout_target_language;
      FrameLayout layoutTargetLanguage = rootView.findViewById(id);
      if (layoutTargetLanguage == null) {
        break missingId;
      }

      id = R.id.layout_title;
      FrameLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      // For example, if tv_input_word is absent, id stays R.id.tv_input_word, the six later
      // lookups are skipped and the message names tv_input_word.
      id = R.id.tv_input_word;
      TextView tvInputWord = rootView.findViewById(id);
      if (tvInputWord == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_trans_capture;
      TextView tvTransCapture = rootView.findViewById(id);
      if (tvTransCapture == null) {
        break missingId;
      }

      id = R.id.tv_trans_dialog;
      TextView tvTransDialog = rootView.findViewById(id);
      if (tvTransDialog == null) {
        break missingId;
      }

      id = R.id.tv_trans_doc;
      TextView tvTransDoc = rootView.findViewById(id);
      if (tvTransDoc == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if the
      // root is not a StatusBarHeightView.
      return new MainBinding((StatusBarHeightView) rootView, container, ivMic, ivMore, ivReverse,
          layoutOpt, layoutSourceLanguage, layoutTargetLanguage, layoutTitle, tvInputWord,
          tvSourceLanguage, tvTargetLanguage, tvTitle, tvTransCapture, tvTransDialog, tvTransDoc);
    }
    // getResourceName gives the package:type/entry form of the ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
