/*
 * Fills the ten view fields of one list-row holder from its inflated row view and clears them
 * again on unbind. The holder's constructor triggers this through ButterKnife.bind. Every lookup
 * is required, so a row layout that lacks any of these ids fails at bind time with the field named
 * in the error.
 */
package com.velmetia.paizhaofanyi.ui.activity.translate_record;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmetia.paizhaofanyi.R;

public class TranslateRecordAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second unbind sees null and throws.
   */
  private TranslateRecordAdapter.RecyclerViewHolder target;

  public TranslateRecordAdapter$RecyclerViewHolder_ViewBinding(TranslateRecordAdapter.RecyclerViewHolder target,
      View source) {
    this.target = target;

    target.LLEditSelected = Utils.findRequiredViewAsType(source, R.id.ll_edit_selected1, "field 'LLEditSelected'", LinearLayout.class);
    // The view must be a CheckBox; any other type makes the cast check throw.
    target.ivEditSelected = Utils.findRequiredViewAsType(source, R.id.iv_edit_selected1, "field 'ivEditSelected'", CheckBox.class);
    target.tvTranslationBefore = Utils.findRequiredViewAsType(source, R.id.tv_translation_before, "field 'tvTranslationBefore'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTranslationAfter = Utils.findRequiredViewAsType(source, R.id.tv_translation_after, "field 'tvTranslationAfter'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivCentre = Utils.findRequiredViewAsType(source, R.id.iv_centre, "field 'ivCentre'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete1, "field 'llDelete'", LinearLayout.class);
    target.delete1 = Utils.findRequiredViewAsType(source, R.id.delete1, "field 'delete1'", TextView.class);
  }

  @Override
  public void unbind() {
    TranslateRecordAdapter.RecyclerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the row views be released while the holder object still exists.
    target.LLEditSelected = null;
    target.ivEditSelected = null;
    target.tvTranslationBefore = null;
    target.tvTime = null;
    target.tvTranslationAfter = null;
    target.ivLeft = null;
    target.ivCentre = null;
    target.ivRight = null;
    target.llDelete = null;
    target.delete1 = null;
  }
}
