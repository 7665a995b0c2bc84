/*
 * Binds LoginActivity's three view fields and one shared click listener to the views of its
 * layout, and undoes all of it in unbind. The binding must be created after the content view is
 * set, since each lookup requires its view to exist. unbind can run only once.
 */
package com.velmetia.paizhaofanyi.ui.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmetia.paizhaofanyi.R;

/**
 * Binds the views and click handlers of LoginActivity, as ButterKnife's processor would.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View rlBackView;

  private View tvGetCodeView;

  private View tvLoginView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so lookups reach the content set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // One debouncing listener serves all three buttons, so a click arriving right after another on
    // any of them is dropped.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    rlBackView = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    rlBackView.setOnClickListener(click);
    tvGetCodeView = Utils.findRequiredView(source, R.id.tv_get_code, "method 'onClick'");
    tvGetCodeView.setOnClickListener(click);
    tvLoginView = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    tvLoginView.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.et_phone = null;
    target.et_code = null;

    // Listeners are removed before the view references are dropped, so the buttons no longer hold
    // a listener that reaches the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
