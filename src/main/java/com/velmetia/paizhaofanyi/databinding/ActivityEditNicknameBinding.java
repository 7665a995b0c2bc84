/*
 * Wraps the views of the activity_edit_nickname layout so callers get typed references instead of
 * repeated lookups. An instance comes from one of the inflate methods, which build the tree and
 * hand its root to bind, or from calling bind directly on a tree inflated elsewhere. bind resolves
 * the six required child views once and stores them in final fields. It throws a
 * NullPointerException naming the first ID it cannot find. getRoot returns the ConstraintLayout
 * root.
 */
package com.velmetia.paizhaofanyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.view.ClearableEditText;

public final class ActivityEditNicknameBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ClearableEditText etNickname;

  public final LinearLayout layoutTitle;

  public final TextView tvCancel;

  public final TextView tvOk;

  public final TextView tvTitle;

  public final View hDivider1;

  /**
   * Private, so instances only come from bind, which checks that every field is non-null.
   */
  private ActivityEditNicknameBinding(ConstraintLayout rootView, ClearableEditText etNickname,
      LinearLayout layoutTitle, TextView tvCancel, TextView tvOk, TextView tvTitle,
      View hDivider1) {
    this.rootView = rootView;
    this.etNickname = etNickname;
    this.layoutTitle = layoutTitle;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
    this.hDivider1 = hDivider1;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityEditNicknameBinding inflate(LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no parent-derived layout params and is never
    // attached.
    return inflate(inflater, null, false);
  }

  public static ActivityEditNicknameBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, but attachment is always
    // false here and is done below by addView. With attachToParent true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.activity_edit_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityEditNicknameBinding bind(View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id at the first missing
    // view. For example, if tv_cancel is absent, the message names tv_cancel even if later views
    // are also missing.
    missingId: {
      id = R.id.et_nickname;
      ClearableEditText etNickname = rootView.findViewById(id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_h_divider1;
      View hDivider1 = rootView.findViewById(id);
      if (hDivider1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new ActivityEditNicknameBinding((ConstraintLayout) rootView, etNickname, layoutTitle, tvCancel,
          tvOk, tvTitle, hDivider1);
    }
    // Converts the numeric ID into its package:type/entry resource name so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
