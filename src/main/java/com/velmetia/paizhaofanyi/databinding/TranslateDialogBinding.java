/*
 * Gives typed access to the seven child views of the activity_translate_dialog layout and to its
 * LinearLayout root. inflate creates the tree, attaches it to a parent only on request, and passes
 * it to bind. bind checks each ID in turn and either builds the instance or throws, naming the
 * first missing ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velmetia.paizhaofanyi.R;

public final class TranslateDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final FrameLayout layoutTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvSpeakChinese;

  @NonNull
  public final TextView tvSpeakEnglish;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after confirming that every view exists.
   */
  private TranslateDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivDelete, @NonNull FrameLayout layoutTitle,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvSpeakChinese,
      @NonNull TextView tvSpeakEnglish, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.layoutTitle = layoutTitle;
    this.recyclerView = recyclerView;
    this.tvSpeakChinese = tvSpeakChinese;
    this.tvSpeakEnglish = tvSpeakEnglish;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with the parent used only for layout params. Attaching is done by hand
    // so that the layout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_translate_dialog, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranslateDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      // The id assignment above each lookup is what lets the error path report which view was
      // missing.
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.layout_title;
      FrameLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The found view must be a RecyclerView, since the lookup result is cast to that type.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_speak_chinese;
      TextView tvSpeakChinese = rootView.findViewById(id);
      if (tvSpeakChinese == null) {
        break missingId;
      }

      id = R.id.tv_speak_english;
      TextView tvSpeakEnglish = rootView.findViewById(id);
      if (tvSpeakEnglish == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. rootView must itself be a LinearLayout for
      // this cast to succeed.
      return new TranslateDialogBinding((LinearLayout) rootView, ivBack, ivDelete, layoutTitle,
          recyclerView, tvSpeakChinese, tvSpeakEnglish, tvTitle);
    }
    // Turns the last ID tried into its resource name for the message, for example
    // package:id/recycler_view when the list view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
