/*
 * Shows the user agreement or the privacy policy in a WebView, chosen by the "type" extra that
 * start puts in. Type 0 loads the bundled asset page under the user-protocol title. Any other
 * value, including the default -1, loads AppUtils' privacy URL under the privacy title. JavaScript
 * is enabled, and each finished page load runs setAppName with the app's name.
 */
package com.velmetia.paizhaofanyi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.base.BaseActivity;
import com.velmetia.paizhaofanyi.databinding.PrivacyBinding;
import com.velmetia.paizhaofanyi.util.AppUtils;

public class PrivacyActivity extends BaseActivity {
    private static final String TAG = "PrivacyActivity";
    private PrivacyBinding binding;

    public static void start(Activity context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = PrivacyBinding.inflate(getLayoutInflater());
        super.onCreate(savedInstanceState);
        initStatusBar();
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    private void initStatusBar() {

        binding.ivBack.setOnClickListener(this::onBackClicked);

        // Defaults to -1 when the extra is absent, which falls into the privacy branch below.
        int type = getIntent().getIntExtra("type", -1);

        String title = getString(type == 0 ? R.string.user_protocol : R.string.privacy);
        String url = type == 0 ? "file:///android_asset/network.html" : AppUtils.INSTANCE.getPrivacyUrl();

        binding.tvTitle.setText(title);
        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        binding.webView.loadUrl(url);
        // The client is attached after loadUrl is called; the load runs asynchronously, so this
        // client still receives the page-finished callback.
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every page that finishes loading, so any page the view navigates to
                // must define setAppName for the call to do anything.
                view.loadUrl("javascript:setAppName('" + getString(R.string.app_name) + "')");
                super.onPageFinished(view, url);
            }
        });
    }

    private void onBackClicked(View view) {
        finish();
    }
}
