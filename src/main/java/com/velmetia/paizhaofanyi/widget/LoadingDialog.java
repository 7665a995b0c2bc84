package com.velmetia.paizhaofanyi.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.velmetia.paizhaofanyi.R;

/**
 * Loading indicator shown while a request runs; it can't be dismissed by a touch outside.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.CommonDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        // Back can still cancel it; only a touch outside is ignored.
        setCanceledOnTouchOutside(false);
    }
}
