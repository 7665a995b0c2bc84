/*
 * Robolectric tests of the splash screen's consent flow. Each test launches the activity and
 * advances the main looper's virtual clock so the delayed step can fire. The test then clicks a
 * button on the privacy dialog, or uses consent stored beforehand. It checks the stored consent,
 * the next started activity, whether the splash is finishing, and whether the login and analytics
 * SDK flags were switched on. The @Before method resets those flags, which are kept as singleton
 * and static state, after checking that startup left analytics only pre-initialised.
 */
package com.velmetia.paizhaofanyi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.umeng.commonsdk.UMConfigure;
import com.velmetia.paizhaofanyi.AppTestRunner;
import com.velmetia.paizhaofanyi.MainActivity;
import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.helper.PrivacyPrefs;
import com.velmetia.paizhaofanyi.util.KeyValueStore;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class SplashActivityTest {

    @Before
    public void noSdkStartedYet() {
        // BApp.onCreate has run without consent: only the analytics pre-init.
        assertTrue(UMConfigure.preInitialized);
        // These flags sit on a singleton and static fields. Without this reset, initialisation
        // from an earlier test would break the assertFalse checks below.
        OneKeyLoginManager.getInstance().initialized = false;
        UMConfigure.initialized = false;
    }

    private ActivityController<SplashActivity> startSplash() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash acts only after a delay. One second of virtual time is enough for the privacy
        // dialog, or the jump to the main screen, to appear, and every test below relies on that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return splash;
    }

    @Test
    public void agreeingStoresConsentOpensMainAndStartsTheSdks() {
        ActivityController<SplashActivity> splash = startSplash();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        // Runs the work the agree click posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(PrivacyPrefs.isPrivacyAgreed());
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        assertTrue(OneKeyLoginManager.getInstance().initialized);
        assertFalse(((String) KeyValueStore.getInstance().get("uuid", "")).isEmpty());
        // Analytics start is deferred: it has not happened right after the click, but it has
        // happened once three more seconds of virtual time pass.
        assertFalse(UMConfigure.initialized);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(UMConfigure.initialized);
    }

    @Test
    public void disagreeingStoresRefusalAndClosesWithoutSdks() {
        ActivityController<SplashActivity> splash = startSplash();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_disagree).performClick();
        // Four seconds is longer than the deferred analytics start above. The assertFalse checks
        // therefore show the SDKs never started, not merely that they had not started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        // The default is true, so a missing key would fail this check. Only an explicitly stored
        // refusal passes.
        assertEquals(false, KeyValueStore.getInstance().get("agree_privacy", true));
        assertTrue(splash.get().isFinishing());
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        assertFalse(OneKeyLoginManager.getInstance().initialized);
        assertFalse(UMConfigure.initialized);
    }

    @Test
    public void storedConsentGoesStraightToMain() {
        PrivacyPrefs.setPrivacyAgreed(true);
        ActivityController<SplashActivity> splash = startSplash();

        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void leftOrDestroyedWithinTheSecondGoesNowhere() {
        // Both activities are set up before the looper advances, so their pending delayed steps
        // fall into the same one-second idle below. Pressing back, or destroying the activity, has
        // to keep those steps from showing anything or starting anything.
        ActivityController<SplashActivity> back = Robolectric.buildActivity(SplashActivity.class).setup();
        back.get().onBackPressed();
        ActivityController<SplashActivity> destroyed = Robolectric.buildActivity(SplashActivity.class).setup();
        destroyed.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Neither activity showed the privacy dialog.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(back.get()).getNextStartedActivity());
        assertNull(shadowOf(destroyed.get()).getNextStartedActivity());
    }
}
