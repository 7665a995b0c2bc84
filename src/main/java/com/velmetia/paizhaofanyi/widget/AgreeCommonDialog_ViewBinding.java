/*
 * Wires AgreeCommonDialog's views and clicks. The constructor looks up three text fields and two
 * buttons in the dialog's window, stores them into the dialog's package-private fields, and routes
 * clicks on the agree, decline and close views to the dialog's onClick. It keeps its own
 * references to the clickable views so unbind can detach their listeners and null the dialog's
 * fields, which it allows once.
 */
package com.velmetia.paizhaofanyi.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmetia.paizhaofanyi.R;

public class AgreeCommonDialog_ViewBinding implements Unbinder {
    private AgreeCommonDialog target;

    private View viewImageClose;
    private View viewTvAgree;
    private View viewTvNoAgree;

    public AgreeCommonDialog_ViewBinding(AgreeCommonDialog target) {
        // getDecorView needs the content view to be set already, so this must run after
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public AgreeCommonDialog_ViewBinding(final AgreeCommonDialog target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from the layout or the view is not a
        // TextView, so a layout change fails at bind time rather than later.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tv_qad = Utils.findRequiredViewAsType(source, R.id.tv_qad, "field 'tv_qad'", TextView.class);
        target.tv_hint1 = Utils.findRequiredViewAsType(source, R.id.tv_hint1, "field 'tv_hint1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tv_agree' and method 'onClick'");
        target.tv_agree = Utils.castView(view, R.id.tv_agree, "field 'tv_agree'", TextView.class);
        viewTvAgree = view;
        // The debouncing listener ignores a click that arrives before the previous one's re-enable
        // has run, so a double tap cannot call onClick twice and dismiss or report twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_no_agree, "field 'tv_no_agree' and method 'onClick'");
        target.tv_no_agree = Utils.castView(view, R.id.tv_no_agree, "field 'tv_no_agree'", TextView.class);
        viewTvNoAgree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The close view has no field, only a click route, so unbind just detaches its listener.
        view = Utils.findRequiredView(source, R.id.image_close, "method 'onClick'");
        viewImageClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        AgreeCommonDialog target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title = null;
        target.tv_qad = null;
        target.tv_hint1 = null;
        target.tv_agree = null;
        target.tv_no_agree = null;

        viewTvAgree.setOnClickListener(null);
        viewTvAgree = null;
        viewTvNoAgree.setOnClickListener(null);
        viewTvNoAgree = null;
        viewImageClose.setOnClickListener(null);
        viewImageClose = null;
    }
}
