/*
 * Copies four views from a row's view tree into the holder's fields and clears them again. The
 * constructor finds each by id through ButterKnife's Utils, which throws if a view is absent or
 * has the wrong type. unbind nulls the fields and drops its target, so it works once and a second
 * call throws.
 */
package com.velmetia.paizhaofanyi.ui.language.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmetia.paizhaofanyi.R;

public class RootLanAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
  private RootLanAdapter.RecyclerViewHolder target;

  public RootLanAdapter$RecyclerViewHolder_ViewBinding(RootLanAdapter.RecyclerViewHolder target,
      View source) {
    this.target = target;

    target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'icon'", ImageView.class);
    target.lock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'lock'", ImageView.class);
  }

  @Override
  public void unbind() {
    RootLanAdapter.RecyclerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_all = null;
    target.tvName = null;
    target.icon = null;
    target.lock = null;
  }
}
