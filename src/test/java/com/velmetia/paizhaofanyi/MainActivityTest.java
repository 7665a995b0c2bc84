/*
 * Checks the main screen as a user meets it, with each test on a fresh MainActivity and the
 * backend the runner starts. Settings written during a test last until the runner empties the
 * store after it, so a second start within one test sees what the first left behind.
 */
package com.velmetia.paizhaofanyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.velmetia.paizhaofanyi.activity.LoginActivity;
import com.velmetia.paizhaofanyi.activity.SelectLanguageActivity;
import com.velmetia.paizhaofanyi.activity.TranslateCaptureActivity;
import com.velmetia.paizhaofanyi.activity.TranslateDialogActivity;
import com.velmetia.paizhaofanyi.activity.TranslateDocActivity;
import com.velmetia.paizhaofanyi.activity.TranslateTextActivity;
import com.velmetia.paizhaofanyi.activity.UserProfileActivity;
import com.velmetia.paizhaofanyi.entity.Language;
import com.velmetia.paizhaofanyi.fragment.TransTextHistoryFragment;
import com.velmetia.paizhaofanyi.helper.PrivacyPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class MainActivityTest {

    /**
     * Builds the activity through its whole start, then runs the pending main-thread work once.
     */
    private static MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void firstStartShowsTheDefaultsAndAPickedPairIsSwappedAndKeptAcrossARestart() {
        MainActivity main = start();
        assertEquals("自动检测", text(main, R.id.tv_source_language));
        assertEquals("英语", text(main, R.id.tv_target_language));
        // Swapping is disabled while the source is the default automatic detection; picking a real
        // source language turns it on.
        assertFalse(main.findViewById(R.id.iv_reverse).isEnabled());

        main.findViewById(R.id.layout_source_language).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SelectLanguageActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(0, pick.getIntExtra("trans_type", -1));
        // The result carries the trans_type the pick was started with (0 for the source side) and
        // the picked language.
        Intent picked = new Intent().putExtra("trans_type", 0).putExtra("language", new Language("Z", "中文", "zh", false));
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, picked);
        assertTrue(main.findViewById(R.id.iv_reverse).isEnabled());

        main.findViewById(R.id.iv_reverse).performClick();
        assertEquals("英语", text(main, R.id.tv_source_language));
        assertEquals("中文", text(main, R.id.tv_target_language));

        // A second activity in the same test reads back the swapped pair and opens on the text
        // history fragment.
        MainActivity again = start();
        assertEquals("英语", text(again, R.id.tv_source_language));
        assertEquals("中文", text(again, R.id.tv_target_language));
        assertTrue(again.getSupportFragmentManager().findFragmentById(R.id.container) instanceof TransTextHistoryFragment);
    }

    @Test
    public void opensWithTheUpgradePromptOfANewerVersion() {
        // With the stored version set to -1, the start leads to a "Version" dialog fragment that
        // appears only after a network answer arrives on the main looper, hence waitFor instead of
        // one idle.
        PrivacyPrefs.setVersion(-1);
        MainActivity main = start();
        TestBackend.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("Version") != null);
        Dialog prompt = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("Version")).getDialog();
        assertEquals("拍照翻译 1.0.1", ((TextView) prompt.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void eachEntryOpensItsScreen() {
        // Granted up front so that entries needing these permissions start their screen instead of
        // a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE");
        MainActivity main = start();
        // entries and screens are parallel arrays, matched by index; the microphone entry also
        // opens the text screen.
        int[] entries = {R.id.tv_input_word, R.id.iv_mic, R.id.tv_trans_capture, R.id.tv_trans_dialog, R.id.tv_trans_doc, R.id.iv_more};
        Class<?>[] screens = {TranslateTextActivity.class, TranslateTextActivity.class, TranslateCaptureActivity.class,
                TranslateDialogActivity.class, LoginActivity.class, UserProfileActivity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity takes the intent off the queue, so each pass sees only the
            // screen its own click started.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            if (i < 2) {
                // The typing entry passes trans_type 10 and the microphone entry 11.
                assertEquals(10 + i, started.getIntExtra("trans_type", -1));
            }
        }
        // Signed out, the document entry led to the login screen above; once signed in, it opens
        // the document screen.
        TestBackend.signIn("13800000099");
        main.findViewById(R.id.tv_trans_doc).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TranslateDocActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
