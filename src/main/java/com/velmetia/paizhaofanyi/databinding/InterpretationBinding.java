/*
 * Holds typed references to the activity_interpretation layout: a StatusBarHeightView root, a back
 * ImageView, a FrameLayout title bar and two TextViews. Inflating goes through inflate, which
 * always ends in bind. bind fetches each required child once and raises a NullPointerException
 * naming the first one it could not find, so a returned binding never has a null field.
 */
package com.velmetia.paizhaofanyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.view.StatusBarHeightView;

public final class InterpretationBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; set once in the constructor.
   */
  private final StatusBarHeightView rootView;

  public final ImageView ivBack;

  public final FrameLayout layoutTitle;

  public final TextView tvContent;

  public final TextView tvTitle;

  private InterpretationBinding(StatusBarHeightView rootView, ImageView ivBack,
      FrameLayout layoutTitle, TextView tvContent, TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutTitle = layoutTitle;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  public StatusBarHeightView getRoot() {
    return rootView;
  }

  public static InterpretationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static InterpretationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater derive the root's layout params, while attaching is
    // deferred to the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_interpretation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InterpretationBinding bind(View rootView) {
    int id;
    // Lookups run in the order iv_back, layout_title, tv_content, tv_title. A break stops the
    // search, so only the first missing view is reported.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_title;
      FrameLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new InterpretationBinding((StatusBarHeightView) rootView, ivBack, layoutTitle,
          tvContent, tvTitle);
    }
    // The resource name, not the raw integer, goes into the message so the view can be located in
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
