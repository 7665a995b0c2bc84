package com.velmetia.paizhaofanyi.widget;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.velmetia.paizhaofanyi.R;

/**
 * Tells that membership is open; confirming returns to the main screen. The exit dialog's layout,
 * buttons and listener with its own message.
 */
public class VipPaySuccDialog extends AppExitDialog {

    public VipPaySuccDialog(Activity context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The parent sets the layout here, so the message view and tv_confirm below exist only
        // after this call.
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_message)).setText(R.string.vip_pay_succ_older);
        tv_confirm.setText(R.string.vip_back_home_older);
    }
}
