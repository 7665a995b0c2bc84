/*
 * Shows an exit confirmation dialog with cancel and confirm buttons. Each button dismisses the
 * dialog first and then calls the matching OnClickBottomListener method. Views are bound after
 * setContentView, and touches outside the dialog do not close it.
 */
package com.velmetia.paizhaofanyi.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velmetia.paizhaofanyi.R;

public class AppExitDialog extends Dialog  {

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    public OnClickBottomListener onClickBottomListener;
    private Activity mContext;

    public AppExitDialog(Activity context){
        super(context, R.style.CommonDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit_app);
        ButterKnife.bind(this);
        // Back can still cancel the dialog, and that route calls neither listener method.
        setCanceledOnTouchOutside(false);
        setOnDismissListener(dialog -> {
        });
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Returns this for chaining; the listener is read only when a button is clicked.
     */
    public AppExitDialog setOnClickBottomListener(AppExitDialog.OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    @OnClick({R.id.tv_cancel,R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Without a listener neither button closes the dialog.
                if (onClickBottomListener != null) {
                    dismiss();
                    onClickBottomListener.onCancelClick();
                }
                break;
            case R.id.tv_confirm:
                if (onClickBottomListener != null) {
                    dismiss();
                    onClickBottomListener.onConfirmClick();
                }
                break;
        }
    }

    public interface OnClickBottomListener {
        void onCancelClick();
        void onConfirmClick();
    }

}
