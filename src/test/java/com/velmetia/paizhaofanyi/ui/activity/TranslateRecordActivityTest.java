/*
 * Checks the translation history screen against the app's database, reached through the DAO from
 * SDKInit. record inserts entries aged relative to now. rows reads the list's attached children
 * sorted by their position on screen, and stored lists the source texts in the DAO's load order.
 * One test covers newest-first order, the time label, reading aloud, enlarging and deleting a row.
 * The other covers the 30-day purge on opening, the edit mode's checkboxes, select-all and
 * confirmed deletion. Setup and teardown reset the SystemTTS and SDKInit singletons so each test
 * gets fresh ones.
 */
package com.velmetia.paizhaofanyi.ui.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmetia.paizhaofanyi.AppTestRunner;
import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.dao.TranslateRecord;
import com.velmetia.paizhaofanyi.dao.TranslateRecordDao;
import com.velmetia.paizhaofanyi.ui.activity.translate_record.TranslateRecordActivity;
import com.velmetia.paizhaofanyi.utils.SDKInit;
import com.velmetia.paizhaofanyi.utils.SystemTTS;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The tall h1000dp screen lets every record's row be laid out at once, since rows only sees
 * attached children.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1000dp")
public class TranslateRecordActivityTest {
    /**
     * Lengths of time in milliseconds: MINUTE is 60000, and DAY is 86400000.
     */
    private static final long MINUTE = 60_000L;
    private static final long DAY = 24 * 60 * MINUTE;
    private TranslateRecordDao dao;

    @Before
    public void setUp() {
        // Dropping the static SystemTTS instance makes the speech engine get created inside this
        // test's app, where the shadow can see it.
        ReflectionHelpers.setStaticField(SystemTTS.class, "instance", null);
        dao = SDKInit.getInstance().getDaoSession().getTranslateRecordDao();
    }

    /** SDKInit and SystemTTS outlive the test's app within the sandbox: leave neither behind. */
    @After
    public void tearDown() {
        // Records are deleted and the database closed before the SDKInit reference is dropped,
        // since the old session can no longer be reached to close it afterwards.
        dao.deleteAll();
        SDKInit.getInstance().getDaoSession().getDatabase().close();
        ReflectionHelpers.setStaticField(SDKInit.class, "instance", null);
        ReflectionHelpers.setStaticField(SystemTTS.class, "instance", null);
    }

    /** A record as the translate panel stores it: its id and time are the moment it was made. */
    private void record(long age, String source, String result, String language) {
        // id is now minus age, so an older record gets a smaller id; 2 * DAY gives an id two days
        // before now. The id is also stored as a string in the last field.
        long id = System.currentTimeMillis() - age;
        dao.insert(new TranslateRecord(id, source, result, language, String.valueOf(id)));
    }

    /** The rows on screen, top to bottom. */
    private static List<View> rows(Activity activity) {
        // Idles first, so pending list updates are laid out before the children are read.
        shadowOf(getMainLooper()).idle();
        RecyclerView rv = activity.findViewById(R.id.rc_view);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Children with no adapter position, such as views being removed, are skipped.
            if (rv.getChildAdapterPosition(rv.getChildAt(i)) != RecyclerView.NO_POSITION) {
                rows.add(rv.getChildAt(i));
            }
        }
        // Child order need not match screen order, so rows are sorted by their top edge.
        rows.sort(Comparator.comparingInt(View::getTop));
        return rows;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private List<String> stored() {
        List<String> sources = new ArrayList<>();
        // Collects the getChinese value of each record in the order loadAll returns them, which
        // the tests expect to match insertion order.
        for (TranslateRecord r : dao.loadAll()) {
            sources.add(r.getChinese());
        }
        return sources;
    }

    @Test
    public void historyShowsNewestFirst_aRowIsReadAloudEnlargedAndDeleted() {
        // Records are inserted oldest first; the screen must show them the other way round.
        record(2 * DAY, "你好", "Hello", "英文");
        record(5 * MINUTE, "早上好", "おはよう", "日文");
        record(0, "谢谢", "Thank you", "英文");
        TranslateRecordActivity activity = Robolectric.setupActivity(TranslateRecordActivity.class);

        assertEquals("翻译记录", text(activity.getWindow().getDecorView(), R.id.tv_title));
        List<View> rows = rows(activity);
        assertEquals(3, rows.size());
        assertEquals("谢谢", text(rows.get(0), R.id.tv_translation_before));
        assertEquals("Thank you", text(rows.get(0), R.id.tv_translation_after));
        // A record made just now is labelled 刚刚.
        assertEquals("刚刚", text(rows.get(0), R.id.tv_time));
        assertEquals("早上好", text(rows.get(1), R.id.tv_translation_before));
        assertEquals("你好", text(rows.get(2), R.id.tv_translation_before));

        // Read aloud: English is spoken once the engine is ready; Japanese is refused.
        click(rows.get(0).findViewById(R.id.iv_right));
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The engine's init callback is fired by hand; the text is spoken once SUCCESS arrives.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("Thank you", shadowOf(tts).getLastSpokenText());
        click(rows.get(1).findViewById(R.id.iv_right));
        // A Japanese result is refused with a toast, and the spoken list still holds the single
        // English text.
        assertEquals("目前只支持中文和英文朗读~", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(tts).getSpokenTextList().size());

        // Enlarge: the result fills the landscape screen.
        click(rows.get(1).findViewById(R.id.iv_centre));
        // The enlarge button starts LandscapeActivity, which is built from that intent so its text
        // can be read.
        Intent next = shadowOf(activity).getNextStartedActivity();
        Activity landscape = Robolectric.buildActivity(LandscapeActivity.class, next).setup().get();
        assertEquals("おはよう", text(landscape.getWindow().getDecorView(), R.id.tv_text));

        // Delete: the row goes from the screen and the store.
        click(rows.get(2).findViewById(R.id.iv_left));
        // rows.get(2) was the oldest record, 你好; after deleting it, two rows are left.
        rows = rows(activity);
        assertEquals(2, rows.size());
        assertEquals("早上好", text(rows.get(1), R.id.tv_translation_before));
        // The store drops the record too.
        assertEquals(List.of("早上好", "谢谢"), stored());
    }

    @Test
    public void recordsOlderThan30DaysGoOnOpen_checkedRowsAndSelectAllAreDeletedOnConfirm() {
        // A 31-day-old record is past the 30-day limit; the 29-day one is within it.
        record(31 * DAY, "旧", "old", "英文");
        record(29 * DAY, "近", "recent", "英文");
        record(3 * MINUTE, "一", "one", "英文");
        record(2 * MINUTE, "二", "two", "英文");
        record(MINUTE, "三", "three", "英文");
        TranslateRecordActivity activity = Robolectric.setupActivity(TranslateRecordActivity.class);
        View screen = activity.getWindow().getDecorView();
        // Opening the screen has already removed the 31-day-old record.
        assertEquals(List.of("近", "一", "二", "三"), stored());
        assertEquals(4, rows(activity).size());

        // Edit mode: nothing chosen yet.
        click(screen.findViewById(R.id.tv_right));
        // tv_right switches to edit mode, which shows the bottom bar.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_bottom).getVisibility());
        click(screen.findViewById(R.id.tv_delete_all));
        assertEquals("您还没有选中任何数据！", ShadowToast.getTextOfLatestToast());

        // A row chosen, the question cancelled, then another row chosen: that one is deleted.
        click(rows(activity).get(0));
        // In edit mode, tapping a row toggles its checkbox.
        assertTrue(((CheckBox) rows(activity).get(0).findViewById(R.id.iv_edit_selected1)).isChecked());
        click(screen.findViewById(R.id.tv_delete_all));
        // Cancelling the question deletes nothing.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        assertEquals(4, stored().size());
        // Row 0 (三) is still checked after the cancel, so this tap unchecks it, and only row 1 (二)
        // ends up chosen.
        click(rows(activity).get(0));
        click(rows(activity).get(1));
        click(screen.findViewById(R.id.tv_delete_all));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("近", "一", "三"), stored());

        // A row's own delete, then select all with a row unchecked again: that row stays.
        click(rows(activity).get(0).findViewById(R.id.ll_delete1));
        // The rows were 三, 一 and 近, so row 0's own delete removes 三.
        assertEquals(List.of("近", "一"), stored());
        // Select-all checks every row and relabels its button 取消.
        click(screen.findViewById(R.id.tv_select_all));
        assertEquals("取消", text(screen, R.id.tv_select_all));
        // Unchecks row 0 (一), so only 近 is deleted.
        click(rows(activity).get(0));
        click(screen.findViewById(R.id.tv_delete_all));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertEquals(List.of("一"), stored());

        // Select all again: every row left goes.
        click(screen.findViewById(R.id.tv_select_all));
        // Tapped twice; the next assertion confirms it ends in its select-all state, labelled 取消.
        click(screen.findViewById(R.id.tv_select_all));
        assertEquals("取消", text(screen, R.id.tv_select_all));
        click(screen.findViewById(R.id.tv_delete_all));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertEquals(List.of(), stored());
        assertEquals(0, rows(activity).size());
        click(screen.findViewById(R.id.tv_right));
        // With no records left, entering edit mode shows a toast instead.
        assertEquals("您还没有翻译记录！", ShadowToast.getTextOfLatestToast());
    }
}
