/*
 * Binds the activity_feedback layout, whose root is a StatusBarHeightView, to six typed view
 * fields. inflate creates the tree, optionally adds it to a parent, and passes the root to bind;
 * bind can also be called alone on an existing tree. Lookups run in a fixed order and stop at the
 * first missing ID, which is reported through a NullPointerException. A successful bind leaves
 * every field non-null.
 */
package com.velmetia.paizhaofanyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.view.StatusBarHeightView;

public final class FeedbackBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; its type is enforced by the cast in bind.
   */
  private final StatusBarHeightView rootView;

  public final EditText etContent;

  public final ImageView ivBack;

  public final ConstraintLayout layoutTitle;

  public final TextView tvCommit;

  public final TextView tvCounter;

  public final TextView tvDesc;

  private FeedbackBinding(StatusBarHeightView rootView, EditText etContent, ImageView ivBack,
      ConstraintLayout layoutTitle, TextView tvCommit, TextView tvCounter, TextView tvDesc) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivBack = ivBack;
    this.layoutTitle = layoutTitle;
    this.tvCommit = tvCommit;
    this.tvCounter = tvCounter;
    this.tvDesc = tvDesc;
  }

  @Override
  public StatusBarHeightView getRoot() {
    return rootView;
  }

  public static FeedbackBinding inflate(LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  public static FeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here so that bind receives the layout root rather than the
    // parent. Attaching is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FeedbackBinding bind(View rootView) {
    int id;
    // findViewById searches rootView and its descendants. The labelled block lets any failed
    // lookup jump straight to the error path with id still set to the ID that was not found.
    missingId: {
      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = rootView.findViewById(id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_counter;
      TextView tvCounter = rootView.findViewById(id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a StatusBarHeightView, even when all six
      // children were found.
      return new FeedbackBinding((StatusBarHeightView) rootView, etContent, ivBack, layoutTitle,
          tvCommit, tvCounter, tvDesc);
    }
    // getResourceName turns the int ID into a readable name such as package:id/tv_commit for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
