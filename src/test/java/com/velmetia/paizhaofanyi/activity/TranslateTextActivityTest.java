/*
 * Runs the text-translation screen under Robolectric: open builds it and drains the main looper,
 * and translate types into the editor and sends the keyboard's Done action. The tests then check
 * the result, history, copying, the fetched read-aloud clip, language picking and swapping, the
 * dictionary card and its entry screen against what BackendServer recorded. Server work finishes
 * asynchronously, so checks poll with waitFor, while posted UI work is run by idling the main
 * looper. One test spends the daily free use and then lifts the limit with a FOREVER_VIP profile,
 * and another recreates the screen before tapping a history row.
 */
package com.velmetia.paizhaofanyi.activity;

import static com.velmetia.paizhaofanyi.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velmetia.paizhaofanyi.AppTestRunner;
import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.dialog.VipDialogFragment;
import com.velmetia.paizhaofanyi.entity.Language;
import com.velmetia.paizhaofanyi.entity.TransTextHistory;
import com.velmetia.paizhaofanyi.entity.UserProfile;
import com.velmetia.paizhaofanyi.util.AppUtils;
import com.velmetia.paizhaofanyi.util.DigestUtil;
import com.velmetia.paizhaofanyi.util.FileUtils;
import com.velmetia.paizhaofanyi.util.TtsAudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import okhttp3.OkHttpClient;

@RunWith(AppTestRunner.class)
public class TranslateTextActivityTest {

    static TranslateTextActivity open() {
        TranslateTextActivity activity = Robolectric.buildActivity(TranslateTextActivity.class).setup().get();
        // Idling runs work posted during creation, such as showing stored history, before the test
        // reads views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void translate(Activity activity, String text) {
        EditText editor = activity.findViewById(R.id.et_content);
        editor.setText(text);
        // The Done action is how the screen starts a translation; empty or blank text sends
        // nothing.
        editor.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The request the server received last; it throws if the server has recorded none.
     */
    static BackendServer.Translation lastTranslation() {
        List<BackendServer.Translation> all = BackendServer.translations();
        return all.get(all.size() - 1);
    }

    @Test
    public void translatesTypedTextWithCopyAndReadAloud() {
        TranslateTextActivity activity = open();
        // The defaults are auto-detect to English, sent to the server as the codes auto and en.
        assertEquals("自动检测", text(activity, R.id.tv_source_language));
        assertEquals("英语", text(activity, R.id.tv_target_language));

        translate(activity, "你好");
        waitFor(() -> "[en] 你好".equals(text(activity, R.id.tv_result)));
        assertTrue(activity.findViewById(R.id.tv_result).isShown());
        assertEquals("你好", lastTranslation().q);
        assertEquals("auto", lastTranslation().from);
        assertEquals("en", lastTranslation().to);
        List<TransTextHistory> history = AppUtils.INSTANCE.getSearchHistory();
        assertEquals(1, history.size());
        assertEquals("你好", history.get(0).getSrc());
        assertEquals("[en] 你好", history.get(0).getDst());

        activity.findViewById(R.id.iv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("[en] 你好", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The pane fetches the clip as the result shows; the speaker then plays the fetched file
        File audioDir = new File(FileUtils.INSTANCE.getAudioFilePath("x")).getParentFile();
        waitFor(() -> audioDir.list() != null && audioDir.list().length == 1);
        File clip = audioDir.listFiles()[0];
        List<DataSource> played = new ArrayList<>();
        // The provider records every data source the player is given and reports a 1000 ms clip
        // with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        activity.findViewById(R.id.iv_speech).performClick();
        // The speaker plays the clip already fetched, not a new download.
        assertEquals(List.of(DataSource.toDataSource(clip.getPath())), played);
        // The clip must have an .mp3 name and be larger than 44 bytes.
        assertTrue(clip.getName().endsWith(".mp3") && clip.length() > 44);
    }

    @Test
    public void aClipTheServerDoesNotHaveIsNotKept() {
        // The server has no clip at this path.
        String url = BackendServer.baseUrl() + "/files/tts/none/dst.wav";
        TtsAudioManager.getInstance().download(url);
        // The manager's private client is read by reflection; no running calls in its dispatcher
        // means the download has ended, whether it succeeded or failed.
        OkHttpClient client = ReflectionHelpers.getField(TtsAudioManager.getInstance(), "client");
        waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        // No file may exist under the name the manager derives from this URL.
        assertFalse(new File(FileUtils.INSTANCE.getAudioFilePath(TtsAudioManager.fileNameOf(TtsAudioManager.getInstance(), url))).exists());
    }

    @Test
    public void emptyInputAndTheDailyFreeUse() {
        TranslateTextActivity activity = open();
        int sent = BackendServer.translations().size();
        translate(activity, "");
        translate(activity, "   ");
        // Neither empty nor blank input reaches the server or records a free use.
        assertEquals(sent, BackendServer.translations().size());
        assertNull(AppUtils.INSTANCE.getFreeRecord("common_translation"));

        // The first translation of the day is free and is sent.
        translate(activity, "一");
        waitFor(() -> "[en] 一".equals(text(activity, R.id.tv_result)));

        // The day's free use is spent: the VIP offer opens and nothing is sent
        translate(activity, "二");
        // The VIP offer is shown under the activity's simple name as its tag.
        Fragment offer = activity.getSupportFragmentManager().findFragmentByTag("TranslateTextActivity");
        assertTrue(offer instanceof VipDialogFragment);
        ((VipDialogFragment) offer).dismiss();
        // Only the free request was sent: the count is one above the starting snapshot, and the
        // old result stays.
        assertEquals(sent + 1, BackendServer.translations().size());
        assertEquals("[en] 一", text(activity, R.id.tv_result));

        UserProfile vip = new UserProfile();
        vip.type = "FOREVER_VIP";
        // A FOREVER_VIP profile lifts the daily limit, so this third request goes out and the
        // count rises to two above the snapshot.
        UserProfile.save(vip);
        translate(activity, "三");
        waitFor(() -> "[en] 三".equals(text(activity, R.id.tv_result)));
        assertEquals(sent + 2, BackendServer.translations().size());
    }

    @Test
    public void historyRowTranslatesAgain() {
        Language chinese = new Language("Z", "中文(简体)", "zh", false);
        Language japanese = new Language("R", "日语", "jp", false);
        // One stored entry from Chinese to Japanese, which the screen should list after
        // recreation.
        AppUtils.INSTANCE.addSearchHistory(new TransTextHistory("h1", chinese, japanese, "早上好", "[jp] 早上好", 1L, false));
        // Turned first, as a rotation recreates it: the restored panels stay, none are added over them.
        ActivityController<TranslateTextActivity> controller = Robolectric.buildActivity(TranslateTextActivity.class).setup();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        TranslateTextActivity activity = controller.get();
        // Exactly two fragments means the restored panels were reused; adding new ones on
        // recreation would raise the count.
        assertEquals(2, activity.getSupportFragmentManager().getFragments().size());

        RecyclerView rows = activity.findViewById(R.id.recycler_view);
        assertTrue(rows.isShown());
        // Row 0 is the stored entry, as its source text shows.
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("早上好", ((TextView) row.findViewById(R.id.tv_src)).getText().toString());
        // Tapping the row restores both languages and sends the source text again, from zh to jp.
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("中文(简体)", text(activity, R.id.tv_source_language));
        assertEquals("日语", text(activity, R.id.tv_target_language));
        waitFor(() -> "[jp] 早上好".equals(text(activity, R.id.tv_result)));
        assertEquals("zh", lastTranslation().from);
        assertEquals("jp", lastTranslation().to);

        // The "more" link opens the full text history screen.
        activity.findViewById(R.id.tv_more).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TransTextHistoryActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void pickAndSwapLanguages() {
        TranslateTextActivity activity = open();
        View swap = activity.findViewById(R.id.iv_reverse);
        // Swapping is disabled while the source is auto-detect, and enabled once a concrete source
        // is picked.
        assertFalse(swap.isEnabled());

        activity.findViewById(R.id.tv_source_language).performClick();
        pick(activity, "中文(简体)");
        assertEquals("中文(简体)", text(activity, R.id.tv_source_language));
        assertTrue(swap.isEnabled());

        activity.findViewById(R.id.tv_target_language).performClick();
        pick(activity, "日语");
        assertEquals("日语", text(activity, R.id.tv_target_language));
        // The picked target is stored, not only shown.
        assertEquals("jp", AppUtils.INSTANCE.getTextToLanguage().getCode());

        // Swapping exchanges both the labels and the stored languages.
        swap.performClick();
        assertEquals("日语", text(activity, R.id.tv_source_language));
        assertEquals("中文(简体)", text(activity, R.id.tv_target_language));
        assertEquals("jp", AppUtils.INSTANCE.getTextFromLanguage().getCode());
        assertEquals("zh", AppUtils.INSTANCE.getTextToLanguage().getCode());
    }

    /** Opens the picker the caller started, taps the name in its common grid and hands the result back. */
    private static void pick(TranslateTextActivity caller, String name) {
        // The picker is built from the intent the caller started for a result, so its answer can
        // go back through receiveResult.
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        SelectLanguageActivity picker = Robolectric.buildActivity(SelectLanguageActivity.class, request).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = picker.findViewById(R.id.common_recycler_view);
        // Only the grid's laid-out cells are searched; a name not among them is never clicked, and
        // the isFinishing check then fails.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (name.equals(((TextView) cell.findViewById(R.id.tv_language_name)).getText().toString())) {
                cell.performClick();
            }
        }
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void moreOpensTheWordsEntry() {
        TranslateTextActivity activity = open();
        // An English word also brings back a dictionary card, whose group and result text both
        // hold the translation.
        translate(activity, "hello");
        waitFor(() -> text(activity, R.id.tv_tr_group).contains("[en] hello"));
        assertEquals("[en] hello", text(activity, R.id.tv_dict_result));

        activity.findViewById(R.id.tv_more_interpretation).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        InterpretationActivity entry = Robolectric.buildActivity(InterpretationActivity.class, next).setup().get();
        assertEquals("英英释义", text(entry, R.id.tv_title));
        // The entry screen lists the meanings numbered from 1.
        assertTrue(text(entry, R.id.tv_content).contains("1 [en] hello"));

        // The next word's card (a member's, past the day's free use) lists its own parts only.
        UserProfile vip = new UserProfile();
        // The day's free use went to "hello", so this word needs a member profile to be sent.
        vip.type = "FOREVER_VIP";
        UserProfile.save(vip);
        translate(activity, "river");
        waitFor(() -> text(activity, R.id.tv_dict_result).equals("[en] river"));
        ViewGroup parts = activity.findViewById(R.id.layout_dict_parts);
        // Only this word's single part is listed; the parts shown for the earlier word must not
        // remain.
        assertEquals(1, parts.getChildCount());
        assertEquals("[en] river", ((TextView) parts.getChildAt(0).findViewById(R.id.tv_means)).getText().toString());
    }
}
