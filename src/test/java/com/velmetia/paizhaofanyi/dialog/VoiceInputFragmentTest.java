/*
 * Tests voice input on TranslateTextActivity using the speech EventManager's say() hook to set
 * what is heard, and the main looper's clock to let partial results, silence and the time limit
 * pass. openVoiceInput grants the permissions, builds the activity and taps the mic, and
 * VoiceInputFragment appears under the tag "TranslateTextActivity"; voiceDialog returns its
 * dialog, or null once it is gone. Results are checked in the dialog's hint, the editor, the
 * result view and the last translation the backend recorded. Times passed to idleFor add up within
 * a test, so later checks count from the earlier ones.
 */
package com.velmetia.paizhaofanyi.dialog;

import static com.velmetia.paizhaofanyi.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.speech.EventManager;
import com.velmetia.paizhaofanyi.AppTestRunner;
import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.activity.TranslateTextActivity;
import com.velmetia.paizhaofanyi.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/** Voice input on the text screen: the heard text lands in the editor and is translated. */
@RunWith(AppTestRunner.class)
public class VoiceInputFragmentTest {

    private static TranslateTextActivity openVoiceInput() {
        // All five permissions are granted on the application before the activity is created, so
        // the mic tap runs with them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        TranslateTextActivity activity = Robolectric.buildActivity(TranslateTextActivity.class).setup().get();
        activity.findViewById(R.id.iv_mic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Dialog voiceDialog(TranslateTextActivity activity) {
        VoiceInputFragment fragment = (VoiceInputFragment) activity.getSupportFragmentManager().findFragmentByTag("TranslateTextActivity");
        return fragment == null ? null : fragment.getDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String editor(TranslateTextActivity activity) {
        return ((TextView) activity.findViewById(R.id.et_content)).getText().toString();
    }

    private static BackendServer.Translation lastTranslation() {
        List<BackendServer.Translation> all = BackendServer.translations();
        // The newest translation is the last entry; with none recorded this throws
        // IndexOutOfBoundsException.
        return all.get(all.size() - 1);
    }

    private static void idleFor(long millis) {
        // idleFor advances the looper's clock and runs every task due by then, unlike idle(),
        // which runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    @Test
    public void spokenChineseShowsAsItComesThenLandsInTheEditorAndIsTranslated() {
        // The phrase is set before the screen opens, so the mic tap already hears it.
        EventManager.say("你好世界");
        TranslateTextActivity activity = openVoiceInput();
        Dialog dialog = voiceDialog(activity);
        assertEquals(activity.getString(R.string.voice_input_listening), text(dialog, R.id.tv_hint));
        assertEquals("中文", ((TextView) activity.findViewById(R.id.tv_source_language)).getText().toString());

        idleFor(450);
        // After 450 ms the hint shows the first partial result while the editor is still empty.
        assertEquals("你好", text(dialog, R.id.tv_hint));
        assertEquals("", editor(activity));

        // A few seconds after the last partial result the dialog closes and hands the text on.
        idleFor(4000);
        // At 4450 ms in total the dialog has closed and the full phrase is in the editor.
        assertNull(voiceDialog(activity));
        assertEquals("你好世界", editor(activity));
        waitFor(() -> "[en] 你好世界".equals(((TextView) activity.findViewById(R.id.tv_result)).getText().toString()));
        // The phrase is translated from zh to en, the result view showing "[en] " before the text.
        assertEquals("zh", lastTranslation().from);
        assertEquals("en", lastTranslation().to);
    }

    @Test
    public void nothingHeardIsAnErrorThenEnglishIsRememberedAndCompleteHandsTheTextOn() {
        TranslateTextActivity activity = openVoiceInput();
        Dialog dialog = voiceDialog(activity);
        // Nothing was set with say() in this test, so after 3.5 s the hint shows the error text
        // and the mic is offered again.
        idleFor(3500);
        assertEquals(activity.getString(R.string.voice_input_error), text(dialog, R.id.tv_hint));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_mic).getVisibility());
        assertEquals("", editor(activity));

        // Choosing English stores "en" as the current voice language in AppUtils and updates the
        // screen's source-language label.
        dialog.findViewById(R.id.rb_en).performClick();
        assertEquals("en", AppUtils.INSTANCE.getVoiceTransCurrent().getCode());
        assertEquals("英语", ((TextView) activity.findViewById(R.id.tv_source_language)).getText().toString());
        EventManager.say("good morning to you");
        dialog.findViewById(R.id.iv_mic).performClick();
        idleFor(450);
        // After 450 ms only "good morning" has been heard, and the complete button is visible.
        assertEquals("good morning", text(dialog, R.id.tv_hint));
        View complete = dialog.findViewById(R.id.tv_complete);
        assertEquals(View.VISIBLE, complete.getVisibility());
        // Complete hands over what was heard so far at once, before the silence delay.
        complete.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(voiceDialog(activity));
        assertEquals("good morning", editor(activity));
        waitFor(() -> "[zh] good morning".equals(((TextView) activity.findViewById(R.id.tv_result)).getText().toString()));
        assertEquals("en", lastTranslation().from);
        // Five more seconds pass with the editor unchanged, so the rest of the phrase never
        // reaches it.
        idleFor(5000);
        assertEquals("good morning", editor(activity));
    }

    @Test
    public void afterAMinuteTheDialogClosesWithWhatWasHeardSoFar() {
        // "one" plus 400 copies of " word" gives a phrase of 3 + 400 × 5 = 2003 characters.
        StringBuilder speech = new StringBuilder("one");
        for (int i = 0; i < 400; i++) {
            speech.append(" word");
        }
        EventManager.say(speech.toString());
        TranslateTextActivity activity = openVoiceInput();
        // The dialog is still open at 59 s and gone by 60.5 s.
        idleFor(59_000);
        assertTrue(voiceDialog(activity) != null);
        idleFor(1_500);
        assertNull(voiceDialog(activity));
        String heard = editor(activity);
        // The editor holds the start of the phrase but fewer than its 2003 characters.
        assertTrue(heard.startsWith("one word word"));
        assertTrue(heard.length() < speech.length());
    }
}
