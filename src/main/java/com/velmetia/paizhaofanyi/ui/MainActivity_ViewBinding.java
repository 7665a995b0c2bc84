/*
 * Looks up the main screen's drawer, header, menu and toolbar views under a root view, stores them
 * in the given MainActivity's fields, and routes every click on them to the single method
 * target.onClick. The one-argument constructor uses the activity's window decor view as that root,
 * and the two-argument constructor does all the lookups and listener wiring. Each lookup is
 * required, so a missing id or a view of the wrong class stops construction with an exception.
 * unbind undoes this once: it clears the activity's fields, detaches every listener and forgets
 * the target, and a second call throws.
 */
package com.velmetia.paizhaofanyi.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmetia.paizhaofanyi.R;

/**
 * Keeps the activity and every view that received a listener, so unbind can reach all of them
 * later.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what lets a repeated unbind call detect it and throw.
   */
  private MainActivity target;

  /**
   * Each view7f... field holds a view that got a click listener, so unbind can still remove that
   * listener after the activity's own fields have been nulled.
   */
  private View view7f080154;

  private View view7f0800d5;

  private View view7f080156;

  private View view7f0800e0;

  private View view7f0800e1;

  private View view7f0801fa;

  private View view7f08021f;

  private View view7f0800da;

  private View view7f080155;

  private View view7f080157;

  private View view7f080158;

  private View view7f080159;

  private View view7f0800de;

  private View view7f08017f;

  /**
   * The decor view contains nothing to find until the activity has set its content, so this must
   * be called after that point or the first required lookup throws.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The string passed with each lookup only names the field or method in the exception raised when
   * the id is absent or the view has another class.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.rl_drawer = Utils.findRequiredViewAsType(source, R.id.rl_drawer, "field 'rl_drawer'", LinearLayout.class);
    // The lookup and the cast are separate steps so the same View is saved untyped for unbind and
    // stored typed in the activity.
    view7f080154 = Utils.findRequiredView(source, R.id.rl_login, "field 'rl_login' and method 'onClick'");
    target.rl_login = Utils.castView(view7f080154, R.id.rl_login, "field 'rl_login'", RelativeLayout.class);
    // The debouncing listener ignores further clicks until its re-enable step runs on the main
    // thread, so a quick double tap calls onClick once.
    view7f080154.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All fourteen listeners call the same target.onClick and pass the clicked View, so that
        // method has to tell them apart by the view's id.
        target.onClick(v);
      }
    });
    view7f0800d5 = Utils.findRequiredView(source, R.id.iv_header, "field 'iv_header' and method 'onClick'");
    target.iv_header = Utils.castView(view7f0800d5, R.id.iv_header, "field 'iv_header'", ImageView.class);
    view7f0800d5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ic_head_vip = Utils.findRequiredViewAsType(source, R.id.ic_head_vip, "field 'ic_head_vip'", ImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    view7f080156 = Utils.findRequiredView(source, R.id.rl_menu_home, "field 'rl_menu_home' and method 'onClick'");
    target.rl_menu_home = Utils.castView(view7f080156, R.id.rl_menu_home, "field 'rl_menu_home'", RelativeLayout.class);
    view7f080156.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view7f0800e0 = Utils.findRequiredView(source, R.id.iv_set, "field 'iv_set' and method 'onClick'");
    target.iv_set = Utils.castView(view7f0800e0, R.id.iv_set, "field 'iv_set'", ImageView.class);
    view7f0800e0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view7f0800e1 = Utils.findRequiredView(source, R.id.iv_switch, "field 'iv_switch' and method 'onClick'");
    target.iv_switch = Utils.castView(view7f0800e1, R.id.iv_switch, "field 'iv_switch'", ImageView.class);
    view7f0800e1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view7f0801fa = Utils.findRequiredView(source, R.id.tv_left, "field 'tv_left' and method 'onClick'");
    target.tv_left = Utils.castView(view7f0801fa, R.id.tv_left, "field 'tv_left'", TextView.class);
    view7f0801fa.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view7f08021f = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view7f08021f, R.id.tv_right, "field 'tv_right'", TextView.class);
    view7f08021f.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view7f0800da = Utils.findRequiredView(source, R.id.iv_main_login, "field 'iv_main_login' and method 'onClick'");
    target.iv_main_login = Utils.castView(view7f0800da, R.id.iv_main_login, "field 'iv_main_login'", ImageView.class);
    view7f0800da.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on the views get no activity field, only a listener, so the saved view7f... field
    // is the only reference kept to them.
    view = Utils.findRequiredView(source, R.id.rl_menu_gallery, "method 'onClick'");
    view7f080155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu_slideshow, "method 'onClick'");
    view7f080157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu_tools, "method 'onClick'");
    view7f080158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu_tools1, "method 'onClick'");
    view7f080159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_record, "method 'onClick'");
    view7f0800de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "method 'onClick'");
    view7f08017f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Copies target into a local and nulls the field before clearing anything, so a second call hits
   * the null check instead of touching views twice.
   */
  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the twelve view fields that were set on the activity.
    target.mDrawerLayout = null;
    target.rl_drawer = null;
    target.rl_login = null;
    target.iv_header = null;
    target.ic_head_vip = null;
    target.tv_username = null;
    target.rl_menu_home = null;
    target.iv_set = null;
    target.iv_switch = null;
    target.tv_left = null;
    target.tv_right = null;
    target.iv_main_login = null;

    // Each listener captures the activity as target, so it is removed before its view reference is
    // dropped, and the view then no longer points back at the activity.
    view7f080154.setOnClickListener(null);
    view7f080154 = null;
    view7f0800d5.setOnClickListener(null);
    view7f0800d5 = null;
    view7f080156.setOnClickListener(null);
    view7f080156 = null;
    view7f0800e0.setOnClickListener(null);
    view7f0800e0 = null;
    view7f0800e1.setOnClickListener(null);
    view7f0800e1 = null;
    view7f0801fa.setOnClickListener(null);
    view7f0801fa = null;
    view7f08021f.setOnClickListener(null);
    view7f08021f = null;
    view7f0800da.setOnClickListener(null);
    view7f0800da = null;
    view7f080155.setOnClickListener(null);
    view7f080155 = null;
    view7f080157.setOnClickListener(null);
    view7f080157 = null;
    view7f080158.setOnClickListener(null);
    view7f080158 = null;
    view7f080159.setOnClickListener(null);
    view7f080159 = null;
    view7f0800de.setOnClickListener(null);
    view7f0800de = null;
    view7f08017f.setOnClickListener(null);
    view7f08017f = null;
  }
}
