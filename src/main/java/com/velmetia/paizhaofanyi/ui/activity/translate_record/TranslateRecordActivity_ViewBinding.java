/*
 * Connects TranslateRecordActivity to its layout. Each annotated field gets the view with the
 * matching id. The back, right-title, select-all and delete views all send clicks to the single
 * onClick, which switches on the view id. Binding must happen after the layout is set, because a
 * required lookup fails when its id is missing. unbind undoes everything and may run only once.
 */
package com.velmetia.paizhaofanyi.ui.activity.translate_record;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmetia.paizhaofanyi.R;

public class TranslateRecordActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  private TranslateRecordActivity target;

  /**
   * The four clickable views are kept so unbind can remove their listeners.
   */
  private View backView;

  private View rightView;

  private View selectAllView;

  private View deleteAllView;

  public TranslateRecordActivity_ViewBinding(TranslateRecordActivity target) {
    // Searches the whole window from its decor view, so an id anywhere in the activity layout is
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public TranslateRecordActivity_ViewBinding(final TranslateRecordActivity target, View source) {
    this.target = target;

    View view;
    // A missing view makes the lookup throw, with the quoted field text in the message, instead of
    // leaving the field null.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    backView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mRightTv' and method 'onClick'");
    target.mRightTv = Utils.castView(view, R.id.tv_right, "field 'mRightTv'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mHintTv = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mHintTv'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rc_view, "field 'mRv'", RecyclerView.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onClick'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_all, "field 'tvDeleteAll' and method 'onClick'");
    target.tvDeleteAll = Utils.castView(view, R.id.tv_delete_all, "field 'tvDeleteAll'", TextView.class);
    deleteAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TranslateRecordActivity target = this.target;
    // Calling unbind a second time throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.rl_back = null;
    target.mRightTv = null;
    target.mHintTv = null;
    target.mRv = null;
    target.rl_bottom = null;
    target.tvSelectAll = null;
    target.tvDeleteAll = null;

    // Removing the listeners lets go of the anonymous classes that hold the activity.
    backView.setOnClickListener(null);
    backView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    deleteAllView.setOnClickListener(null);
    deleteAllView = null;
  }
}
