/*
 * Robolectric tests of dialog translation. Each test opens the screen, sets the utterance with
 * EventManager.say, and drives the speak buttons with raw touch events. After a release the tests
 * wait until the list gains a bubble or stays as it was. They check the backend request, audio
 * playback through the AudioPlayer singleton's MediaPlayer, the history stored through AppUtils,
 * the free-use and VIP gate, and the confirmation dialog, which is always looked up under the tag
 * TranslateDialogActivity.
 */
package com.velmetia.paizhaofanyi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.speech.EventManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velmetia.paizhaofanyi.AppTestRunner;
import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.TestBackend;
import com.velmetia.paizhaofanyi.dialog.LanguageHintDialog;
import com.velmetia.paizhaofanyi.dialog.VipDialogFragment;
import com.velmetia.paizhaofanyi.entity.TransDialog;
import com.velmetia.paizhaofanyi.util.AppUtils;
import com.velmetia.paizhaofanyi.util.AudioPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/** Dialog translation: hold a language button, speak, and the utterance shows with its translation. */
@RunWith(AppTestRunner.class)
public class TranslateDialogActivityTest {

    @Before
    public void setUp() {
        // Gives every data source an empty MediaInfo, so ShadowMediaPlayer can play any demo or
        // backend audio URL without registering each one.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /**
     * The idle after setup runs posted start-up work, such as loading the demos or the stored
     * history, before a test reads the list.
     */
    private static TranslateDialogActivity open() {
        TranslateDialogActivity activity = Robolectric.buildActivity(TranslateDialogActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void touch(View view, int action, float y) {
        // x stays at 10, and only y changes between calls, because an upward drag from the down
        // point is what cancels a press. Each event is followed by an idle so handlers posted by
        // the touch run.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView list(TranslateDialogActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        // The 4000 px height lets every row in these tests get a view holder.
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    private static View row(TranslateDialogActivity activity, int position) {
        return list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static DialogFragment shownDialog(TranslateDialogActivity activity) {
        // Returns the hint, VIP or confirmation dialog currently shown, or null once it is
        // dismissed.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TranslateDialogActivity");
    }

    private static DataSource playing() {
        // The player is a private field, so it is read by reflection. A failing isPlaying means
        // the click never started playback.
        MediaPlayer player = ReflectionHelpers.getField(AudioPlayer.getInstance(), "player");
        assertTrue(player.isPlaying());
        return shadowOf(player).getDataSource();
    }

    @Test
    public void holdChineseSpeakReleaseShowsTheBubbleWithItsTranslationReadsItAloudAndKeepsIt() {
        TranslateDialogActivity activity = open();
        // Opening asks for the recording permission.
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.RECORD_AUDIO));
        // First open: the two demo exchanges, Chinese on the left, English on the right.
        assertEquals(2, list(activity).getAdapter().getItemCount());
        assertEquals(TransDialog.ITEM_TYPE_LEFT, list(activity).getAdapter().getItemViewType(0));
        assertEquals(TransDialog.ITEM_TYPE_RIGHT, list(activity).getAdapter().getItemViewType(1));
        // Row 1 is the English-side demo. Its Chinese text is the usage hint.
        assertEquals("长按按钮开始说话吧；", text(row(activity, 1), R.id.tv_dst));
        row(activity, 0).findViewById(R.id.iv_speak_dst).performClick();
        assertTrue(playing() != null);

        // Sets the words that recognition reports for the next recording, as the bubble's tv_src
        // confirms.
        EventManager.say("你好世界");
        View chinese = activity.findViewById(R.id.tv_speak_chinese);
        touch(chinese, MotionEvent.ACTION_DOWN, 10);
        DialogFragment hint = shownDialog(activity);
        assertTrue(hint instanceof LanguageHintDialog);
        assertEquals(activity.getString(R.string.slide_up_to_cancel_zh),
                ((TextView) hint.getDialog().findViewById(R.id.tv_content)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
        touch(chinese, MotionEvent.ACTION_UP, 10);
        // Release dismisses the hint before recognition and translation begin.
        assertNull(shownDialog(activity));

        // Translation is asynchronous, so the test polls until the third item appears.
        TestBackend.waitFor(() -> list(activity).getAdapter().getItemCount() == 3);
        View bubble = row(activity, 2);
        assertEquals(TransDialog.ITEM_TYPE_LEFT, list(activity).getAdapter().getItemViewType(2));
        assertEquals("你好世界", text(bubble, R.id.tv_src));
        assertEquals("[en] 你好世界", text(bubble, R.id.tv_dst));
        BackendServer.Translation sent = BackendServer.translations().get(BackendServer.translations().size() - 1);
        // The Chinese button translates from zh to en, and the bubble is added on the left side.
        assertEquals("zh", sent.from);
        assertEquals("en", sent.to);

        bubble.findViewById(R.id.iv_speak_dst).performClick();
        // Item 2 in the stored history is the new bubble. Its audio URL points at the test
        // backend, and that is exactly what the player was given.
        TransDialog stored = AppUtils.INSTANCE.getTransDialogHistory().get(2);
        assertTrue(stored.getDstTts().startsWith(BackendServer.baseUrl()));
        assertEquals(DataSource.toDataSource(stored.getDstTts()), playing());

        // The next visit loads the kept history, not the demos again.
        activity.finish();
        TranslateDialogActivity again = open();
        assertEquals(3, list(again).getAdapter().getItemCount());
        assertEquals("[en] 你好世界", text(row(again, 2), R.id.tv_dst));
    }

    @Test
    public void dragAwayCancelsThenTheFreeUseIsSpentAndTheVipOfferShows() {
        TranslateDialogActivity activity = open();
        EventManager.say("hello there");
        View english = activity.findViewById(R.id.tv_speak_english);
        touch(english, MotionEvent.ACTION_DOWN, 50);
        assertTrue(shownDialog(activity) instanceof LanguageHintDialog);
        // The drag counts from where the finger went down.
        touch(english, MotionEvent.ACTION_MOVE, -100);
        assertTrue(shownDialog(activity) instanceof LanguageHintDialog);
        touch(english, MotionEvent.ACTION_MOVE, -160);
        assertNull(shownDialog(activity));
        touch(english, MotionEvent.ACTION_UP, -160);
        // Three seconds would be enough for any recognition to finish, yet the list still holds
        // only the demos and the backend never received the text.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertEquals(2, list(activity).getAdapter().getItemCount());
        assertEquals(0, BackendServer.translations().stream().filter(t -> "hello there".equals(t.q)).count());

        // Today's free use went on the cancelled press: the next press offers VIP and records nothing.
        EventManager.say("hello again");
        touch(english, MotionEvent.ACTION_DOWN, 10);
        // The VIP offer takes the hint's place, so this press records nothing.
        assertTrue(shownDialog(activity) instanceof VipDialogFragment);
        touch(english, MotionEvent.ACTION_UP, 10);
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertEquals(2, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void nothingHeardIsAnErrorAndDeleteClearsTheHistoryOnlyOnConfirm() {
        TranslateDialogActivity activity = open();
        View chinese = activity.findViewById(R.id.tv_speak_chinese);
        // No EventManager.say was set before this press, so recognition hears nothing and shows
        // the error toast.
        touch(chinese, MotionEvent.ACTION_DOWN, 10);
        touch(chinese, MotionEvent.ACTION_UP, 10);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(activity.getString(R.string.voice_recognize_error), ShadowToast.getTextOfLatestToast());
        assertEquals(2, list(activity).getAdapter().getItemCount());

        activity.findViewById(R.id.iv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = shownDialog(activity);
        assertEquals(activity.getString(R.string.hint_clear_trans_dialog_history),
                ((TextView) confirm.getDialog().findViewById(R.id.tv_content)).getText().toString());
        confirm.getDialog().findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel leaves the two demo entries in the store.
        assertEquals(2, AppUtils.INSTANCE.getTransDialogHistory().size());

        activity.findViewById(R.id.iv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shownDialog(activity).getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<TransDialog> kept = AppUtils.INSTANCE.getTransDialogHistory();
        assertTrue(kept.isEmpty());
        // Only the empty view is left, and a new visit does not bring the demos back.
        ViewGroup empty = (ViewGroup) row(activity, 0);
        assertEquals(activity.getString(R.string.trans_dialog_history_empty), ((TextView) empty.getChildAt(0)).getText().toString());
        activity.finish();
        // The demos are only added when there is no saved history. Once cleared, a new visit stays
        // empty.
        assertTrue(((BaseQuickAdapter<?, ?>) list(open()).getAdapter()).getData().isEmpty());
    }
}
