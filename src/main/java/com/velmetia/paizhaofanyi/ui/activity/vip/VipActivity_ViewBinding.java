/*
 * Connects VipActivity's annotated view fields and its onClick method to the views in its layout,
 * and clears them again. The constructor looks up each view by id, throws if a view is missing or
 * of the wrong type, and stores it in the target's field. Six clickable views also get a
 * DebouncingOnClickListener that forwards to target.onClick and are kept in their own fields.
 * unbind nulls every field, detaches those six listeners, and throws if it is called a second
 * time. The one-argument constructor reads the window's decor view, so the content layout must
 * already be set.
 */
package com.velmetia.paizhaofanyi.ui.activity.vip;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmetia.paizhaofanyi.R;

public class VipActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind uses null here to detect a repeated call.
   */
  private VipActivity target;

  /**
   * Each of these six fields keeps one clickable view so that unbind can remove its listener.
   */
  private View view7f08014e;

  private View view7f080151;

  private View view7f080160;

  private View view7f08015a;

  private View view7f080215;

  private View view7f080216;

  /**
   * Binds against the whole window, so every id below must be present in the inflated layout.
   */
  public VipActivity_ViewBinding(VipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception if the id is absent or the view has another
    // type; the quoted text names the field in that error.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    // Views that also get a click listener are found first and then cast, so the same reference
    // can be kept for unbind; their error text names both the field and the method.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    view7f08014e = view;
    // DebouncingOnClickListener ignores repeat clicks until the current one has been handled, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All six listeners call the same onClick, which chooses its action by the clicked view's
        // id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_forever, "field 'rl_forever' and method 'onClick'");
    target.rl_forever = Utils.castView(view, R.id.rl_forever, "field 'rl_forever'", RelativeLayout.class);
    view7f080151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The background and text views of each plan row get no listener; only the enclosing rl_ views
    // are clickable.
    target.rl_forever_bg = Utils.findRequiredViewAsType(source, R.id.rl_forever_bg, "field 'rl_forever_bg'", RelativeLayout.class);
    target.tv_forever_p_name = Utils.findRequiredViewAsType(source, R.id.tv_forever_p_name, "field 'tv_forever_p_name'", TextView.class);
    target.tv_forever_d_price = Utils.findRequiredViewAsType(source, R.id.tv_forever_d_price, "field 'tv_forever_d_price'", TextView.class);
    target.tv_forever_price = Utils.findRequiredViewAsType(source, R.id.tv_forever_price, "field 'tv_forever_price'", TextView.class);
    target.tv_mark1 = Utils.findRequiredViewAsType(source, R.id.tv_mark1, "field 'tv_mark1'", TextView.class);
    target.tv_forever_remarks = Utils.findRequiredViewAsType(source, R.id.tv_forever_remarks, "field 'tv_forever_remarks'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_year, "field 'rl_year' and method 'onClick'");
    target.rl_year = Utils.castView(view, R.id.rl_year, "field 'rl_year'", RelativeLayout.class);
    view7f080160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rl_year_bg = Utils.findRequiredViewAsType(source, R.id.rl_year_bg, "field 'rl_year_bg'", RelativeLayout.class);
    target.tv_year_p_name = Utils.findRequiredViewAsType(source, R.id.tv_year_p_name, "field 'tv_year_p_name'", TextView.class);
    target.tv_year_d_price = Utils.findRequiredViewAsType(source, R.id.tv_year_d_price, "field 'tv_year_d_price'", TextView.class);
    target.tv_year_price = Utils.findRequiredViewAsType(source, R.id.tv_year_price, "field 'tv_year_price'", TextView.class);
    target.tv_mark2 = Utils.findRequiredViewAsType(source, R.id.tv_mark2, "field 'tv_mark2'", TextView.class);
    target.tv_year_remarks = Utils.findRequiredViewAsType(source, R.id.tv_year_remarks, "field 'tv_year_remarks'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_month, "field 'rl_month' and method 'onClick'");
    target.rl_month = Utils.castView(view, R.id.rl_month, "field 'rl_month'", RelativeLayout.class);
    view7f08015a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rl_month_bg = Utils.findRequiredViewAsType(source, R.id.rl_month_bg, "field 'rl_month_bg'", RelativeLayout.class);
    target.tv_month_p_name = Utils.findRequiredViewAsType(source, R.id.tv_month_p_name, "field 'tv_month_p_name'", TextView.class);
    target.tv_month_d_price = Utils.findRequiredViewAsType(source, R.id.tv_month_d_price, "field 'tv_month_d_price'", TextView.class);
    target.tv_month_price = Utils.findRequiredViewAsType(source, R.id.tv_month_price, "field 'tv_month_price'", TextView.class);
    target.tv_mark3 = Utils.findRequiredViewAsType(source, R.id.tv_mark3, "field 'tv_mark3'", TextView.class);
    target.tv_month_remarks = Utils.findRequiredViewAsType(source, R.id.tv_month_remarks, "field 'tv_month_remarks'", TextView.class);
    target.tv_current_price = Utils.findRequiredViewAsType(source, R.id.tv_current_price, "field 'tv_current_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_opened_pay, "field 'tv_opened_pay' and method 'onClick'");
    target.tv_opened_pay = Utils.castView(view, R.id.tv_opened_pay, "field 'tv_opened_pay'", TextView.class);
    view7f080215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_FAQ, "field 'tv_pay_FAQ' and method 'onClick'");
    target.tv_pay_FAQ = Utils.castView(view, R.id.tv_pay_FAQ, "field 'tv_pay_FAQ'", TextView.class);
    view7f080216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These privilege texts are bound only as fields; no listener is attached.
    target.tv_vip_member_privilege = Utils.findRequiredViewAsType(source, R.id.tv_vip_member_privilege, "field 'tv_vip_member_privilege'", TextView.class);
    target.tv_support_all_language = Utils.findRequiredViewAsType(source, R.id.tv_support_all_language, "field 'tv_support_all_language'", TextView.class);
    target.tv_unlimited_words_num_translate = Utils.findRequiredViewAsType(source, R.id.tv_unlimited_words_num_translate, "field 'tv_unlimited_words_num_translate'", TextView.class);
    target.tv_unlimited_language_num_translate = Utils.findRequiredViewAsType(source, R.id.tv_unlimited_language_num_translate, "field 'tv_unlimited_language_num_translate'", TextView.class);
    target.tv_unlimited_take_photos_num_translate = Utils.findRequiredViewAsType(source, R.id.tv_unlimited_take_photos_num_translate, "field 'tv_unlimited_take_photos_num_translate'", TextView.class);
    target.tv_wipe_off_advertising = Utils.findRequiredViewAsType(source, R.id.tv_wipe_off_advertising, "field 'tv_wipe_off_advertising'", TextView.class);
  }

  @Override
  public void unbind() {
    VipActivity target = this.target;
    // A second unbind fails here before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the layout views.
    target.mTitleTv = null;
    target.rl_back = null;
    target.rl_forever = null;
    target.rl_forever_bg = null;
    target.tv_forever_p_name = null;
    target.tv_forever_d_price = null;
    target.tv_forever_price = null;
    target.tv_mark1 = null;
    target.tv_forever_remarks = null;
    target.rl_year = null;
    target.rl_year_bg = null;
    target.tv_year_p_name = null;
    target.tv_year_d_price = null;
    target.tv_year_price = null;
    target.tv_mark2 = null;
    target.tv_year_remarks = null;
    target.rl_month = null;
    target.rl_month_bg = null;
    target.tv_month_p_name = null;
    target.tv_month_d_price = null;
    target.tv_month_price = null;
    target.tv_mark3 = null;
    target.tv_month_remarks = null;
    target.tv_current_price = null;
    target.tv_opened_pay = null;
    target.tv_pay_FAQ = null;
    target.tv_vip_member_privilege = null;
    target.tv_support_all_language = null;
    target.tv_unlimited_words_num_translate = null;
    target.tv_unlimited_language_num_translate = null;
    target.tv_unlimited_take_photos_num_translate = null;
    target.tv_wipe_off_advertising = null;

    // Removing the listeners stops the views from calling back into the activity after unbind,
    // since each listener holds the target.
    view7f08014e.setOnClickListener(null);
    view7f08014e = null;
    view7f080151.setOnClickListener(null);
    view7f080151 = null;
    view7f080160.setOnClickListener(null);
    view7f080160 = null;
    view7f08015a.setOnClickListener(null);
    view7f08015a = null;
    view7f080215.setOnClickListener(null);
    view7f080215 = null;
    view7f080216.setOnClickListener(null);
    view7f080216 = null;
  }
}
