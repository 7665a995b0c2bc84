package com.velmetia.paizhaofanyi.widget;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.velmetia.paizhaofanyi.R;

/**
 * Asks before deleting the selected translation records. The exit dialog's layout, buttons and
 * listener with its own question.
 */
public class TranslateDeleteDialog extends AppExitDialog {

    public TranslateDeleteDialog(Activity context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come first, because the parent sets the layout; the message view and tv_confirm are
        // found only after it.
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_message)).setText(R.string.delete_record_ask_older);
        tv_confirm.setText(R.string.delete_older);
    }
}
