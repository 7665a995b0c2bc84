package com.velmetia.paizhaofanyi.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.velmetia.paizhaofanyi.R;

/**
 * Shown while speech is recognized; closing it (done, back or a touch outside) ends the listening
 * through the dismiss listener its caller sets.
 */
public class ListenDialog extends Dialog {

    public ListenDialog(Activity context) {
        super(context, R.style.CommonDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_listen);
        // Back and a touch outside cancel, which also dismisses, so the one dismiss listener
        // covers all three ways out.
        findViewById(R.id.tv_done).setOnClickListener(v -> dismiss());
    }
}
