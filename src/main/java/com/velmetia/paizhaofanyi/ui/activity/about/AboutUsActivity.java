/*
 * Fills a static screen once in initView with the title and the versionName that the package
 * manager reports for this app's own package. The back button closes the screen.
 */
package com.velmetia.paizhaofanyi.ui.activity.about;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.velmetia.mylibrary.base.BaseActivity;
import com.velmetia.paizhaofanyi.R;

/**
 * 关于我们: the app's name and the version installed.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void getIntent(Intent intent) {
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.about_us_older);
        // On NameNotFoundException the version line keeps its layout text and the screen still
        // opens.
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.version_older, versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.rl_back).setOnClickListener(v -> finish());
    }
}
