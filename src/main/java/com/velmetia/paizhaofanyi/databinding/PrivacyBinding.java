/*
 * Wraps the activity_privacy layout, giving typed access to a back ImageView, a ConstraintLayout
 * title bar, a title TextView and a WebView under a StatusBarHeightView root. inflate builds the
 * tree and delegates to bind. bind collects the four children in order and throws a
 * NullPointerException naming the first missing ID, so every field of a returned binding is set.
 */
package com.velmetia.paizhaofanyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.view.StatusBarHeightView;

public final class PrivacyBinding implements ViewBinding {
  private final StatusBarHeightView rootView;

  public final ImageView ivBack;

  public final ConstraintLayout layoutTitle;

  public final TextView tvTitle;

  /**
   * Just the reference found under web_view; no settings or content are applied by this class.
   */
  public final WebView webView;

  private PrivacyBinding(StatusBarHeightView rootView, ImageView ivBack,
      ConstraintLayout layoutTitle, TextView tvTitle, WebView webView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutTitle = layoutTitle;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  public StatusBarHeightView getRoot() {
    return rootView;
  }

  public static PrivacyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PrivacyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches here, so the returned view is the layout root that bind expects.
    // Attaching is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PrivacyBinding bind(View rootView) {
    int id;
    // The block exits early with id naming the lookup that returned null, for example
    // R.id.tv_title if the title is missing, and web_view is then never searched.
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

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a StatusBarHeightView.
      return new PrivacyBinding((StatusBarHeightView) rootView, ivBack, layoutTitle, tvTitle,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
