package com.velmetia.paizhaofanyi.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import com.velmetia.mylibrary.base.BaseActivity;
import com.velmetia.paizhaofanyi.R;

/**
 * Shows the "text" it is given enlarged across the landscape screen; a tap on the text closes it.
 */
public class LandscapeActivity extends BaseActivity {
    private String text;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_landscape;
    }

    @Override
    protected void getIntent(Intent intent) {
        // Null when the caller passes no "text"; the view then shows an empty line.
        text = intent.getStringExtra("text");
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_text)).setText(text);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // A tap on the enlarged text is the only close action set up here.
        findViewById(R.id.tv_text).setOnClickListener(v -> finish());
    }
}
