/*
 * Wraps a plain Dialog that shows a message layout with a fixed title. Back presses and outside
 * taps cannot cancel it, so only its two buttons close it. Only the sure button calls the
 * callback, and it does so before dismissing.
 */
package com.velmetia.paizhaofanyi.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velmetia.paizhaofanyi.R;

public class DialogPermission {
    private Dialog mDialog;

    /**
     * callback is invoked without a null check, so it must be non-null for the sure button to
     * work.
     */
    public DialogPermission(Context context, PremissionCallback callback) {
        mDialog = new Dialog(context);
        View view = View.inflate(context, R.layout.layout_dialog_message, null);
        mDialog.setContentView(view);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        View tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText("权限申请");
        tvCancel.setOnClickListener(v -> {
            dismiss();
        });
        // The callback runs while the dialog is still showing; dismissal follows it.
        tvSure.setOnClickListener(v -> {
            callback.onSure();
            dismiss();
        });
    }


    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public interface PremissionCallback {
        void onSure();
    }
}
