/*
 * Gives the activity_helper screen typed access to its back icon, title bar, list and description
 * text. The inflate overloads build the view tree and delegate to bind. bind looks up the four
 * children by ID in declaration order and throws on the first one that is absent. Otherwise it
 * stores them in final fields alongside the StatusBarHeightView root.
 */
package com.velmetia.paizhaofanyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.view.StatusBarHeightView;

public final class HelperBinding implements ViewBinding {
  private final StatusBarHeightView rootView;

  public final ImageView ivBack;

  public final ConstraintLayout layoutTitle;

  public final RecyclerView recyclerView;

  public final TextView tvDesc;

  /**
   * Only reachable through bind, after each view has been found.
   */
  private HelperBinding(StatusBarHeightView rootView, ImageView ivBack,
      ConstraintLayout layoutTitle, RecyclerView recyclerView, TextView tvDesc) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutTitle = layoutTitle;
    this.recyclerView = recyclerView;
    this.tvDesc = tvDesc;
  }

  @Override
  public StatusBarHeightView getRoot() {
    return rootView;
  }

  public static HelperBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the caller must supply a non-null parent, since it is used
   * directly in addView below.
   */
  public static HelperBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_helper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the inflated root itself, not the parent, because inflation above never attaches.
    return bind(root);
  }

  public static HelperBinding bind(View rootView) {
    int id;
    // If recycler_view is missing, id equals R.id.recycler_view when the block breaks, so tv_desc
    // is never searched and the error names recycler_view.
    missingId: {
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

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      // The root must be a StatusBarHeightView or this cast fails with ClassCastException.
      return new HelperBinding((StatusBarHeightView) rootView, ivBack, layoutTitle, recyclerView,
          tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
