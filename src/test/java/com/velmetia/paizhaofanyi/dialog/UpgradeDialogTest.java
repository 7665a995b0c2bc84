/*
 * Tests the upgrade prompt built from the version check. fetchVersion subscribes to
 * BManager.checkVersion and idles the main looper until the result arrives, and prompt() calls
 * showDialogOrNot on a Version and returns the dialog of the UpgradeDialog tagged "Version", or
 * null when none was shown. The tests edit the fetched Version's version and forceUp fields to
 * choose each case, and read the skipped version back through PrivacyPrefs.
 */
package com.velmetia.paizhaofanyi.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.velmetia.paizhaofanyi.AppTestRunner;
import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.entity.AppBaseInfo;
import com.velmetia.paizhaofanyi.entity.Version;
import com.velmetia.paizhaofanyi.helper.PrivacyPrefs;
import com.velmetia.paizhaofanyi.network.BManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(AppTestRunner.class)
public class UpgradeDialogTest {

    /**
     * A new host is built for each test method, so fragments left by one test do not reach
     * another.
     */
    private final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    @Before
    public void noVersionSkippedYet() {
        // KeyValueStore keeps one preferences object for the whole sandbox, so a skip stored by
        // another test would outlive it.
        PrivacyPrefs.setVersion(-1);
    }

    /** Asks the stand-in server for the version, as BManager.checkVersion does, and waits for it. */
    private static Version fetchVersion() {
        AtomicReference<AppBaseInfo> info = new AtomicReference<>();
        // Errors are only printed, so a failed request shows up as the assertNotNull failure
        // below.
        BManager.instance().checkVersion().subscribe(info::set, Throwable::printStackTrace);
        // The loop idles the main looper until the result is set or uptimeMillis passes the
        // ten-second mark.
        long end = SystemClock.uptimeMillis() + 10000;
        while (info.get() == null && SystemClock.uptimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(info.get());
        return info.get().versionInfoVo;
    }

    private Dialog prompt(Version version) {
        version.showDialogOrNot(host);
        shadowOf(Looper.getMainLooper()).idle();
        UpgradeDialog dialog = (UpgradeDialog) host.getSupportFragmentManager().findFragmentByTag("Version");
        // Null means showDialogOrNot added no dialog.
        return dialog == null ? null : dialog.getDialog();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newerVersionIsOfferedAndOpensItsDownloadPage_equalVersionShowsNothing() {
        Version equal = fetchVersion();
        equal.version = "1.0.0";
        // With version set to 1.0.0 no prompt appears, which the test name treats as the
        // equal-version case.
        assertNull(prompt(equal));

        // A fresh fetch is used because the previous object was changed.
        Version newer = fetchVersion();
        Dialog dialog = prompt(newer);
        // The title joins the app name and the offered version string.
        assertEquals("拍照翻译 1.0.1", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(newer.content, ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        click(dialog, R.id.tv_upgrade);
        // Upgrade dismisses the dialog, leaving no fragments, and starts an ACTION_VIEW intent for
        // the download address.
        assertTrue(host.getSupportFragmentManager().getFragments().isEmpty());
        Intent browser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://download.example/paizhaofanyi.apk", browser.getDataString());
    }

    @Test
    public void closedOptionalVersionIsNotOfferedAgain_forcedOneCannotBeClosed() {
        Version version = fetchVersion();
        click(prompt(version), R.id.iv_close);
        // Closing an optional version stores 101 in PrivacyPrefs, starts nothing, and the same
        // Version is then not offered again.
        assertEquals(101, PrivacyPrefs.getVersion());
        assertNull(shadowOf(host).getNextStartedActivity());
        assertNull(prompt(version));

        // Setting forceUp brings the prompt back despite the stored skip; its close button is
        // invisible and the back key leaves it showing.
        version.forceUp = true;
        Dialog dialog = prompt(version);
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.iv_close).getVisibility());
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
    }
}
