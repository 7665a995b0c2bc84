/*
 * Binds RootLanActivity's title and list views to its fields and routes taps on the back row to
 * its onClick. unbind clears these bindings and the listener, and it throws if called a second
 * time.
 */
package com.velmetia.paizhaofanyi.ui.language;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmetia.paizhaofanyi.R;

/**
 * Binds the views and click handler of RootLanActivity, as ButterKnife's processor would.
 */
public class RootLanActivity_ViewBinding implements Unbinder {
  private RootLanActivity target;

  private View rlBackView;

  /**
   * Looks views up through the window's decor view, so it only finds them after the activity's
   * layout has been set.
   */
  public RootLanActivity_ViewBinding(RootLanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RootLanActivity_ViewBinding(final RootLanActivity target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rc_view, "field 'mRecyclerView'", RecyclerView.class);
    // The activity has no field for rl_back, so this binding keeps the view only to detach its
    // listener in unbind.
    rlBackView = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    rlBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RootLanActivity target = this.target;
    // Any call after the first finds target null and throws, so each binding is unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mRecyclerView = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
