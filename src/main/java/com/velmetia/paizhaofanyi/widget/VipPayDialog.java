package com.velmetia.paizhaofanyi.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.velmetia.paizhaofanyi.R;

/**
 * Offers membership to a user who has reached a limit of the free version. The exit dialog's
 * layout, buttons and listener with its own question.
 */
public class VipPayDialog extends AppExitDialog {

    public VipPayDialog(Context context) {
        // The context must be an Activity; any other context makes this cast throw
        // ClassCastException.
        super((Activity) context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The parent sets the layout here, so the message view and tv_confirm below exist only
        // after this call.
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_message)).setText(R.string.vip_pay_ask_older);
        tv_confirm.setText(R.string.vip_open_older);
    }
}
