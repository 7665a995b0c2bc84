/*
 * Robolectric tests of the document translation history screen and the result screen it opens. The
 * keep helper writes a source file and a translated file, then saves a history record that points
 * to both. The list helper forces layout so that row view holders exist. Tests check row order and
 * labels, then open a finished item on TransDocResultActivity to switch tabs and share through the
 * FileProvider. The clear dialog is driven through answerConfirm, including after the activity is
 * recreated.
 */
package com.velmetia.paizhaofanyi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velmetia.paizhaofanyi.AppTestRunner;
import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.dialog.ConfirmDialogFragment;
import com.velmetia.paizhaofanyi.entity.TransDocHistory;
import com.velmetia.paizhaofanyi.util.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(AppTestRunner.class)
public class TransDocHistoryActivityTest {

    /**
     * Holds the files written by keep; set up fresh in each test.
     */
    private File dir;

    @Before
    public void setUp() {
        // Empties the stored history first, so each test counts only the entries it saves itself.
        AppUtils.INSTANCE.removeStoredValue("trans_doc_history");
        dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "doc/1");
        dir.mkdirs();
    }

    /**
     * Writes the source text to name and the translation to en_ plus name in dir, then saves a
     * record from zh to en with the given status and time. The share test relies on the translated
     * file being named en_report.txt.
     */
    private TransDocHistory keep(String name, String src, String dst, int status, long time) throws Exception {
        File srcFile = new File(dir, name);
        Files.write(srcFile.toPath(), src.getBytes(StandardCharsets.UTF_8));
        File dstFile = new File(dir, "en_" + name);
        Files.write(dstFile.toPath(), dst.getBytes(StandardCharsets.UTF_8));
        TransDocHistory history = new TransDocHistory(name, "zh", "en", srcFile.getPath(), dstFile.getPath(), "", status, time);
        AppUtils.INSTANCE.saveTransDocHistory(history);
        return history;
    }

    private static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Without measure and layout, the RecyclerView creates no view holders and
        // findViewHolderForAdapterPosition returns null. Both calls must run again whenever the
        // list changes.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Returns the tv_content text of the first visible fragment on the result screen, or null if
     * none is visible. Each result tab is a fragment, and only the selected one is visible.
     */
    static String shownText(TransDocResultActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return ((TextView) fragment.getView().findViewById(R.id.tv_content)).getText().toString();
            }
        }
        return null;
    }

    /**
     * Clicks clear, checks the confirmation message, and then clicks the given button. The first
     * idle attaches the dialog fragment, and the last idle runs the dismissal and any list update.
     */
    private static void answerConfirm(TransDocHistoryActivity activity, int button) {
        activity.findViewById(R.id.tv_clear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ConfirmDialogFragment) {
                assertEquals("确定要清空全部文档翻译记录吗？",
                        ((TextView) ((ConfirmDialogFragment) fragment).getDialog().findViewById(R.id.tv_content)).getText().toString());
                ((ConfirmDialogFragment) fragment).getDialog().findViewById(button).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void historyListsNewestFirstOpensResultsAndClearsOnConfirm() throws Exception {
        // The times 1000 and 2000 make broken.txt the newer entry, so it should be row 0. Status 1
        // shows an empty state label, and status -1 shows 翻译失败.
        keep("report.txt", "你好", "[en] 你好", 1, 1000);
        keep("broken.txt", "坏", "", -1, 2000);
        TransDocHistoryActivity activity = Robolectric.buildActivity(TransDocHistoryActivity.class).setup().get();
        RecyclerView list = list(activity);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("broken.txt", rowText(list, 0, R.id.tv_doc_name));
        assertEquals("翻译失败", rowText(list, 0, R.id.tv_state));
        assertEquals("report.txt", rowText(list, 1, R.id.tv_doc_name));
        assertEquals("中文", rowText(list, 1, R.id.tv_from));
        assertEquals("英语", rowText(list, 1, R.id.tv_to));
        assertEquals("", rowText(list, 1, R.id.tv_state));

        // A failed translation has nothing to open; a finished one opens on its translation.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        // Robolectric records the started intent without launching it, so the result screen is
        // built from that intent by hand.
        TransDocResultActivity result = Robolectric.buildActivity(TransDocResultActivity.class, open).setup().get();
        assertEquals("[en] 你好", shownText(result));
        // The tab layout's first child is the strip holding the tab views. Tab 0 holds the source
        // text, and the translation shows first.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) result.findViewById(R.id.tab_layout)).getChildAt(0);
        tabs.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("你好", shownText(result));

        result.findViewById(R.id.tv_share).performClick();
        Intent chooser = shadowOf(result).getNextStartedActivity();
        // The chooser carries the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.velmetia.paizhaofanyi.fileprovider", stream.getAuthority());
        // Asking the FileProvider for the display name shows that the shared file is the
        // translated en_report.txt, not the source file.
        try (Cursor cursor = result.getContentResolver().query(stream, null, null, null, null)) {
            cursor.moveToFirst();
            assertEquals("en_report.txt", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
        }

        // Clearing asks first: cancel keeps the history, ok removes it.
        answerConfirm(activity, R.id.tv_cancel);
        // Cancelling leaves both stored entries in place.
        assertEquals(2, AppUtils.INSTANCE.getTransDocHistory().size());
        answerConfirm(activity, R.id.tv_ok);
        assertTrue(AppUtils.INSTANCE.getTransDocHistory().isEmpty());
        // Confirming empties the adapter on screen as well as the store.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void recreatedScreenKeepsOneListAndClearsIt() throws Exception {
        keep("report.txt", "你好", "[en] 你好", 1, 1000);
        ActivityController<TransDocHistoryActivity> controller = Robolectric.buildActivity(TransDocHistoryActivity.class).setup();
        // Recreation restores the fragment manager's state. The single fragment asserted next
        // shows that restoring did not add a second list fragment.
        controller.recreate();
        TransDocHistoryActivity activity = controller.get();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertEquals(1, list(activity).getAdapter().getItemCount());

        answerConfirm(activity, R.id.tv_ok);
        // list is called again because it forces a fresh layout before the count is read.
        assertEquals(0, list(activity).getAdapter().getItemCount());
    }
}
