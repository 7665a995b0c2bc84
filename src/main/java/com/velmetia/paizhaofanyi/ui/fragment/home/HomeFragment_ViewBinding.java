/*
 * Wires HomeFragment to its layout. The constructor looks up eleven views by id and stores them in
 * the fragment's fields. It then attaches one shared click listener to seven views, and each of
 * those clicks goes to the fragment's onClick. unbind undoes both steps: it nulls the fragment's
 * fields and detaches every listener. It can run only once per binding, because a second call
 * throws.
 */
package com.velmetia.paizhaofanyi.ui.fragment.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmetia.paizhaofanyi.R;

/**
 * Binds the views and click handlers of HomeFragment, as ButterKnife's processor would.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the views are bound; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private HomeFragment target;

  /**
   * Each clickable view is kept here so unbind can detach its listener later, even after the
   * fragment's own field has been nulled.
   */
  private View llSpeakView;

  private View ivVoiceView;

  private View icHomeCopyView;

  private View tvTranslateView;

  private View tvEmptyView;

  private View ivInputCopyView;

  private View ivExtendView;

  /**
   * Each required lookup throws, naming the field, if the id is missing from source or the view is
   * not of the expected type, so a layout change fails here rather than later.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.tv_speak = Utils.findRequiredViewAsType(source, R.id.tv_speak, "field 'tv_speak'", TextView.class);
    target.tv_translate = Utils.findRequiredViewAsType(source, R.id.tv_translate, "field 'tv_translate'", TextView.class);
    target.iv_extend = Utils.findRequiredViewAsType(source, R.id.iv_extend, "field 'iv_extend'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.ll_ph_tran = Utils.findRequiredViewAsType(source, R.id.ll_ph_tran, "field 'll_ph_tran'", LinearLayout.class);
    // The field et_content is bound from the id et_tran_content; the names differ, so renaming
    // either one needs this line changed too.
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_tran_content, "field 'et_content'", EditText.class);
    target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tv_result'", TextView.class);
    target.iv_input_copy = Utils.findRequiredViewAsType(source, R.id.iv_input_copy, "field 'iv_input_copy'", ImageView.class);
    target.ic_home_copy = Utils.findRequiredViewAsType(source, R.id.ic_home_copy, "field 'ic_home_copy'", ImageView.class);
    target.iv_voice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'iv_voice'", ImageView.class);
    target.tv_ph_tran = Utils.findRequiredViewAsType(source, R.id.tv_ph_tran, "field 'tv_ph_tran'", TextView.class);
    // One listener instance serves all seven views, and ButterKnife's debouncing base ignores
    // further clicks until the current one has been handled. onClick therefore has to tell the
    // views apart by the View it receives.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    // The fragment keeps no field for ll_speak, so it is looked up here and held only by this
    // binding.
    llSpeakView = Utils.findRequiredView(source, R.id.ll_speak, "method 'onClick'");
    llSpeakView.setOnClickListener(click);
    // The remaining click targets reuse views already stored in the fragment's fields instead of
    // looking them up again.
    ivVoiceView = target.iv_voice;
    ivVoiceView.setOnClickListener(click);
    icHomeCopyView = target.ic_home_copy;
    icHomeCopyView.setOnClickListener(click);
    tvTranslateView = target.tv_translate;
    tvTranslateView.setOnClickListener(click);
    tvEmptyView = target.tv_empty;
    tvEmptyView.setOnClickListener(click);
    ivInputCopyView = target.iv_input_copy;
    ivInputCopyView.setOnClickListener(click);
    ivExtendView = target.iv_extend;
    ivExtendView.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    // Copied to a local first because the field is cleared before the fragment's views are nulled.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_speak = null;
    target.tv_translate = null;
    target.iv_extend = null;
    target.tv_empty = null;
    target.ll_ph_tran = null;
    target.et_content = null;
    target.tv_result = null;
    target.iv_input_copy = null;
    target.ic_home_copy = null;
    target.iv_voice = null;
    target.tv_ph_tran = null;

    // Detaching each listener drops the view's reference to the anonymous listener, and through it
    // to the fragment.
    llSpeakView.setOnClickListener(null);
    llSpeakView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    icHomeCopyView.setOnClickListener(null);
    icHomeCopyView = null;
    tvTranslateView.setOnClickListener(null);
    tvTranslateView = null;
    tvEmptyView.setOnClickListener(null);
    tvEmptyView = null;
    ivInputCopyView.setOnClickListener(null);
    ivInputCopyView = null;
    ivExtendView.setOnClickListener(null);
    ivExtendView = null;
  }
}
