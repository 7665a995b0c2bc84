/*
 * Checks the about screen's labels and the consent dialog shown over it. An AgreeCommonDialog is
 * given a listener that records each answer in order. The links in its hint text are sorted by
 * position and tapped one by one. Each tap starts a WebViewActivity, which is built from the
 * started intent so its title and loaded URL can be checked. Finally, the agree and disagree
 * buttons each dismiss their dialog and report exactly one answer.
 */
package com.velmetia.paizhaofanyi.ui.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.velmetia.paizhaofanyi.AppTestRunner;
import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.ui.activity.about.AboutUsActivity;
import com.velmetia.paizhaofanyi.ui.webview.WebViewActivity;
import com.velmetia.paizhaofanyi.widget.AgreeCommonDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class AboutUsActivityTest {

    /**
     * Reads the current text of a TextView in the given activity.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a link of the consent text and opens the page it asks for. */
    private static Activity open(Activity host, TextView hint, ClickableSpan link) {
        // Calls the span's onClick directly with the hint view, as a tap on that span would.
        link.onClick(hint);
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page is set up from the intent, so its title and WebView can be inspected.
        return Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
    }

    @Test
    public void aboutShowsNameAndVersion_consentLinksOpenTheAgreementAndPrivacyPages() {
        Activity about = Robolectric.setupActivity(AboutUsActivity.class);
        assertEquals("关于我们", text(about, R.id.tv_title));
        assertEquals("拍照翻译", text(about, R.id.tv_app_name));
        // The version label reads 版本 1.0.0.
        assertEquals("版本 1.0.0", text(about, R.id.tv_version));

        // Holds the listener's calls in the order they arrive.
        List<String> answers = new ArrayList<>();
        AgreeCommonDialog dialog = new AgreeCommonDialog(about).setOnClickBottomListener(new AgreeCommonDialog.OnClickBottomListener() {
            @Override
            public void onCloseClick() {
                answers.add("close");
            }

            @Override
            public void onPositiveClick() {
                answers.add("agree");
            }

            @Override
            public void onNegtiveClick() {
                answers.add("disagree");
            }
        });
        dialog.show();
        TextView hint = dialog.findViewById(R.id.tv_hint1);
        Spanned consent = (Spanned) hint.getText();
        ClickableSpan[] links = consent.getSpans(0, consent.length(), ClickableSpan.class);
        // getSpans promises no order, so the links are sorted by their start offset; links[0] is
        // then the first link in the text.
        Arrays.sort(links, Comparator.comparingInt(consent::getSpanStart));
        assertEquals("《用户协议书》", consent.subSequence(consent.getSpanStart(links[0]), consent.getSpanEnd(links[0])).toString());
        assertEquals("《隐私政策》", consent.subSequence(consent.getSpanStart(links[1]), consent.getSpanEnd(links[1])).toString());

        Activity agreement = open(about, hint, links[0]);
        assertEquals("用户协议", text(agreement, R.id.tv_title));
        // The agreement page loads a bundled asset, and the WebView shadow reports the last URL it
        // was given.
        assertEquals("file:///android_asset/network.html", shadowOf((WebView) agreement.findViewById(R.id.wv)).getLastLoadedUrl());
        Activity privacy = open(about, hint, links[1]);
        assertEquals("隐私政策", text(privacy, R.id.tv_title));
        // The privacy page is checked only by a path fragment of its URL.
        assertTrue(shadowOf((WebView) privacy.findViewById(R.id.wv)).getLastLoadedUrl().contains("/privacy/"));
        // The back row finishes the page.
        privacy.findViewById(R.id.rl_back).performClick();
        assertTrue(privacy.isFinishing());

        dialog.findViewById(R.id.tv_agree).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Agreeing reports one answer and nothing else.
        assertEquals(List.of("agree"), answers);

        // Refusing is reported once.
        AgreeCommonDialog refused = new AgreeCommonDialog(about).setOnClickBottomListener(dialog.onClickBottomListener);
        // The new dialog reuses the first dialog's listener through its onClickBottomListener
        // field, so answers keep piling up in one list.
        refused.show();
        refused.findViewById(R.id.tv_no_agree).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(refused.isShowing());
        // Disagreeing adds one more answer after the earlier agree.
        assertEquals(List.of("agree", "disagree"), answers);
    }
}
