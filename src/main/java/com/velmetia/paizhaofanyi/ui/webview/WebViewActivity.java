/*
 * Shows one of two documents, chosen by the int extra type, and sets the title to match. A type of
 * 0, which is also the default, loads the agreement page from the app's assets. Any other value
 * loads the privacy URL from AppUtils. JavaScript is enabled so the app name can be passed into
 * the page after it loads.
 */
package com.velmetia.paizhaofanyi.ui.webview;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.velmetia.mylibrary.base.BaseActivity;
import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.util.AppUtils;

/**
 * Shows the user agreement (type 0) or the privacy policy (type 1) in a WebView.
 */
public class WebViewActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.wv)
    WebView webView;
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void getIntent(Intent intent) {
        // A missing extra gives 0, which means the agreement page.
        type = intent.getIntExtra("type", 0);
    }

    @Override
    protected void initView() {
        // Any non-zero type counts as the privacy page, both here and in the URL choice below.
        tv_title.setText(type == 0 ? R.string.user_protocol : R.string.privacy);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            // Runs after every page finish, including the privacy page, and calls the page's
            // setAppName with the app name.
            @Override
            public void onPageFinished(WebView view, String url) {
                // The agreement page fills in the app's name through its setAppName function.
                view.loadUrl("javascript:setAppName('" + getString(R.string.app_name) + "')");
                super.onPageFinished(view, url);
            }
        });
        webView.loadUrl(type == 0 ? "file:///android_asset/network.html" : AppUtils.INSTANCE.getPrivacyUrl());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // Closes the screen without setting a result.
        findViewById(R.id.rl_back).setOnClickListener(v -> finish());
    }
}
