package com.velmetia.paizhaofanyi.widget;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.velmetia.paizhaofanyi.R;

/**
 * Asks before signing out. The exit dialog's layout, buttons and listener with its own question.
 */
public class LoginAndExitDialog extends AppExitDialog {

    public LoginAndExitDialog(Activity context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first: the parent sets the layout, and the message view and tv_confirm exist
        // only after this.
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_message)).setText(R.string.logout_ask_older);
        tv_confirm.setText(R.string.logout_older);
    }
}
