/*
 * Binds AppExitDialog's cancel and confirm views from the dialog window into its fields and routes
 * both clicks to the dialog's onClick, which tells them apart by id. unbind later clears those
 * fields and listeners, and may run only once.
 */
package com.velmetia.paizhaofanyi.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmetia.paizhaofanyi.R;

public class AppExitDialog_ViewBinding implements Unbinder {
    private AppExitDialog target;

    private View viewTvCancel;
    private View viewTvConfirm;

    public AppExitDialog_ViewBinding(AppExitDialog target) {
        // Looks views up under the decor view, so the dialog's content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public AppExitDialog_ViewBinding(final AppExitDialog target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout or the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
        target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        viewTvCancel = view;
        // Debounced: a click arriving before the previous click's re-enable has run is dropped, so
        // cancel and confirm cannot both fire from one rapid double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
        target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
        viewTvConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        AppExitDialog target = this.target;
        // Clearing target first makes a second unbind throw instead of touching already nulled
        // references.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_cancel = null;
        target.tv_confirm = null;

        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewTvConfirm.setOnClickListener(null);
        viewTvConfirm = null;
    }
}
