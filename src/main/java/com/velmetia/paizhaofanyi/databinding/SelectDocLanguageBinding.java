/*
 * Typed view holder for the activity_select_doc_language layout: a StatusBarHeightView root
 * containing a back icon, a FrameLayout title bar, a RecyclerView and a title TextView. Instances
 * come only from bind, reached directly or through inflate after inflation. bind stops at the
 * first ID that cannot be found and throws a NullPointerException with its resource name.
 * Otherwise it returns a binding whose fields are all non-null.
 */
package com.velmetia.paizhaofanyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.view.StatusBarHeightView;

public final class SelectDocLanguageBinding implements ViewBinding {
  private final StatusBarHeightView rootView;

  public final ImageView ivBack;

  public final FrameLayout layoutTitle;

  /**
   * Only the reference is stored; no adapter or layout manager is set here.
   */
  public final RecyclerView recyclerView;

  public final TextView tvTitle;

  private SelectDocLanguageBinding(StatusBarHeightView rootView, ImageView ivBack,
      FrameLayout layoutTitle, RecyclerView recyclerView, TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutTitle = layoutTitle;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  public StatusBarHeightView getRoot() {
    return rootView;
  }

  public static SelectDocLanguageBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  public static SelectDocLanguageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the result as the layout root. parent, if given, supplies only
    // layout params until addView attaches the root, and addView needs it non-null.
    View root = inflater.inflate(R.layout.activity_select_doc_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SelectDocLanguageBinding bind(View rootView) {
    int id;
    // Lookup order is iv_back, layout_title, recycler_view, tv_title. id always holds the last one
    // tried, which is the missing one on a break.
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

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // ClassCastException if the root view is any other type.
      return new SelectDocLanguageBinding((StatusBarHeightView) rootView, ivBack, layoutTitle,
          recyclerView, tvTitle);
    }
    // Builds the readable name for the ID that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
