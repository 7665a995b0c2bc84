/*
 * Opens the user-agreement and privacy pages the way the login screen's links do. It then checks
 * each page's title, the URL its WebView loaded and the script run when loading finishes. The
 * agreement is a bundled asset and the privacy page is served by BackendServer over HTTP, so the
 * test reads both sources to confirm they carry the app-name hook. ShadowWebView only records
 * URLs, so finishLoad calls the page client's onPageFinished itself.
 */
package com.velmetia.paizhaofanyi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import backend.BackendServer;

import com.velmetia.paizhaofanyi.AppTestRunner;
import com.velmetia.paizhaofanyi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.util.Scanner;

@RunWith(AppTestRunner.class)
public class PrivacyActivityTest {

    /** Clicks a link on the login screen and opens the page it starts, as Android would. */
    private PrivacyActivity openFromLogin(int linkId) {
        // LoginActivity is built without an Intent or sign-in, since only its link views are used.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(linkId).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), intent.getComponent().getClassName());
        // The started Intent tells PrivacyActivity which page to show, so it is passed through
        // unchanged.
        ActivityController<PrivacyActivity> page = Robolectric.buildActivity(PrivacyActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return page.get();
    }

    /** Finishes the page load the way the WebView reports it and returns the script run after it. */
    private String finishLoad(PrivacyActivity page) {
        WebView webView = page.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(webView);
        // onPageFinished gets the last URL as if loading had ended; the activity then loads a
        // javascript: URL, which becomes the last loaded URL returned.
        shadow.getWebViewClient().onPageFinished(webView, shadow.getLastLoadedUrl());
        return shadow.getLastLoadedUrl();
    }

    @Test
    public void agreementAndPrivacyPagesLoadAndReceiveTheAppName() throws Exception {
        PrivacyActivity agreement = openFromLogin(R.id.tv_user_protocol);
        assertEquals("用户协议", ((TextView) agreement.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("file:///android_asset/network.html", shadowOf((WebView) agreement.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertTrue(((WebView) agreement.findViewById(R.id.web_view)).getSettings().getJavaScriptEnabled());
        assertEquals("javascript:setAppName('拍照翻译')", finishLoad(agreement));
        try (InputStream in = agreement.getAssets().open("network.html")) {
            // "\\A" makes the Scanner read the whole asset, which must define the function that
            // the javascript: URL calls.
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("function setAppName(name)"));
        }
        agreement.findViewById(R.id.iv_back).performClick();
        assertTrue(agreement.isFinishing());

        PrivacyActivity privacy = openFromLogin(R.id.tv_privacy);
        assertEquals("隐私政策", ((TextView) privacy.findViewById(R.id.tv_title)).getText().toString());
        String url = shadowOf((WebView) privacy.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The app name goes into the query string as plain text, not percent-encoded.
        assertEquals(BackendServer.baseUrl() + "/html/privacy/privacy_app.html?appName=拍照翻译", url);
        // toASCIIString percent-encodes the app name so the URL can be opened against the running
        // BackendServer.
        HttpURLConnection page = (HttpURLConnection) new URI(new URI(url).toASCIIString()).toURL().openConnection();
        assertEquals(200, page.getResponseCode());
        // The server puts the app name into the page itself, and the script run afterwards sets
        // the same name.
        assertTrue(new Scanner(page.getInputStream(), "UTF-8").useDelimiter("\\A").next().contains("《<span class=\"app-name\">拍照翻译</span>》隐私政策"));
        assertEquals("javascript:setAppName('拍照翻译')", finishLoad(privacy));
    }
}
