/*
 * Binds AppVersionUpDialog's nine text fields and its close and upgrade-now clicks from the dialog
 * window. Lookups happen once in the constructor. Clicks on both views go through debounced
 * listeners into the dialog's onClick, which tells them apart by id. unbind reverses this once,
 * nulling the fields and detaching both listeners.
 */
package com.velmetia.paizhaofanyi.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmetia.paizhaofanyi.R;

public class AppVersionUpDialog_ViewBinding implements Unbinder {
    private AppVersionUpDialog target;

    private View viewImageClose;
    private View viewTvUpgradeNow;

    public AppVersionUpDialog_ViewBinding(AppVersionUpDialog target) {
        // Uses the window's decor view as the search root, which holds the layout only after the
        // dialog has set its content.
        this(target, target.getWindow().getDecorView());
    }

    public AppVersionUpDialog_ViewBinding(final AppVersionUpDialog target, View source) {
        this.target = target;

        View view;
        // Every lookup is required: a missing id or a non-TextView view throws during binding, so
        // all nine ids must stay in the layout even though initUI hides most of them.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tv_now_features = Utils.findRequiredViewAsType(source, R.id.tv_now_features, "field 'tv_now_features'", TextView.class);
        target.tv_features_one = Utils.findRequiredViewAsType(source, R.id.tv_features_one, "field 'tv_features_one'", TextView.class);
        target.tv_features_two = Utils.findRequiredViewAsType(source, R.id.tv_features_two, "field 'tv_features_two'", TextView.class);
        target.tv_features_three = Utils.findRequiredViewAsType(source, R.id.tv_features_three, "field 'tv_features_three'", TextView.class);
        target.tv_repair_bug = Utils.findRequiredViewAsType(source, R.id.tv_repair_bug, "field 'tv_repair_bug'", TextView.class);
        target.tv_bug_one = Utils.findRequiredViewAsType(source, R.id.tv_bug_one, "field 'tv_bug_one'", TextView.class);
        target.tv_bug_two = Utils.findRequiredViewAsType(source, R.id.tv_bug_two, "field 'tv_bug_two'", TextView.class);
        target.tv_bug_three = Utils.findRequiredViewAsType(source, R.id.tv_bug_three, "field 'tv_bug_three'", TextView.class);
        // The close and upgrade views are only click targets with no field, so just the listener
        // references are kept.
        view = Utils.findRequiredView(source, R.id.image_close, "method 'onClick'");
        viewImageClose = view;
        // The debounce drops a second click that arrives before the first one's re-enable has run,
        // so upgrade cannot fire its callback twice from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_upgrade_now, "method 'onClick'");
        viewTvUpgradeNow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        AppVersionUpDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes any later unbind throw rather than run on cleared references.
        this.target = null;

        target.title = null;
        target.tv_now_features = null;
        target.tv_features_one = null;
        target.tv_features_two = null;
        target.tv_features_three = null;
        target.tv_repair_bug = null;
        target.tv_bug_one = null;
        target.tv_bug_two = null;
        target.tv_bug_three = null;

        // Detaching listeners stops clicks from reaching the dialog after unbind.
        viewImageClose.setOnClickListener(null);
        viewImageClose = null;
        viewTvUpgradeNow.setOnClickListener(null);
        viewTvUpgradeNow = null;
    }
}
