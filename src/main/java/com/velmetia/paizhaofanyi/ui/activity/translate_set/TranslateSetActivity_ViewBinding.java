/*
 * Connects TranslateSetActivity to its views: it finds the title, back button and hint by id and
 * stores them in the activity's fields. It routes back-button clicks to the activity's onClick.
 * unbind later clears those fields and the click listener.
 */
package com.velmetia.paizhaofanyi.ui.activity.translate_set;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmetia.paizhaofanyi.R;

public class TranslateSetActivity_ViewBinding implements Unbinder {
  private TranslateSetActivity target;

  private View rlBackView;

  public TranslateSetActivity_ViewBinding(TranslateSetActivity target) {
    // Uses the window's decor view as the root, so every id must be found in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public TranslateSetActivity_ViewBinding(final TranslateSetActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener wraps onClick so that repeated taps in quick succession are not all
    // passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mHintTv = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mHintTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TranslateSetActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.rl_back = null;
    target.mHintTv = null;

    // The listener is removed from the stored view reference, since the activity's field was
    // already cleared above.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
