/*
 * Connects IdLogoutActivity's annotated fields to views found by ID under a root view, and routes
 * clicks on the back and close views to the activity's onClick. It keeps the target and the two
 * clickable views so that unbind can clear every field it set and detach both listeners, dropping
 * the references those views hold to the activity.
 */
package com.velmetia.paizhaofanyi.ui.activity.logout;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmetia.paizhaofanyi.R;

public class IdLogoutActivity_ViewBinding implements Unbinder {
  private IdLogoutActivity target;

  private View rlBackView;

  private View tvCloseView;

  public IdLogoutActivity_ViewBinding(IdLogoutActivity target) {
    // Without an explicit root, lookups start from the activity window's decor view, which
    // contains the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public IdLogoutActivity_ViewBinding(final IdLogoutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing from the layout or the view has a
    // different type; the quoted description names the field in that error message.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener collapses rapid repeat taps before they reach onClick, so a quick
    // double tap on back does not trigger it twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLogoutTv = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'mLogoutTv'", TextView.class);
    target.mLogout1Tv = Utils.findRequiredViewAsType(source, R.id.tv_logout1, "field 'mLogout1Tv'", TextView.class);
    target.mLogout2Tv = Utils.findRequiredViewAsType(source, R.id.tv_logout2, "field 'mLogout2Tv'", TextView.class);
    target.mLogout3Tv = Utils.findRequiredViewAsType(source, R.id.tv_logout3, "field 'mLogout3Tv'", TextView.class);
    target.mLogout4Tv = Utils.findRequiredViewAsType(source, R.id.tv_logout4, "field 'mLogout4Tv'", TextView.class);
    target.mLogout5Tv = Utils.findRequiredViewAsType(source, R.id.tv_logout5, "field 'mLogout5Tv'", TextView.class);
    target.mLogout6Tv = Utils.findRequiredViewAsType(source, R.id.tv_logout6, "field 'mLogout6Tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'mCloseTv' and method 'onClick'");
    target.mCloseTv = Utils.castView(view, R.id.tv_close, "field 'mCloseTv'", TextView.class);
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IdLogoutActivity target = this.target;
    // A second unbind call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.rl_back = null;
    target.mLogoutTv = null;
    target.mLogout1Tv = null;
    target.mLogout2Tv = null;
    target.mLogout3Tv = null;
    target.mLogout4Tv = null;
    target.mLogout5Tv = null;
    target.mLogout6Tv = null;
    target.mCloseTv = null;

    // The listeners are removed so these views no longer reference the anonymous classes that
    // capture the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
