/*
 * Exercises the app's small dialogs and one popup window inside a plain FragmentActivity under
 * Robolectric, without the test backend. show() adds a DialogFragment under the tag "dialog",
 * idles the main looper so its view exists, and returns the dialog's content view; click() idles
 * after clicking so dismissals and callbacks have run before the assertions. Each test records
 * callbacks in local lists and checks both what was reported and whether the dialog or popup is
 * still showing.
 */
package com.velmetia.paizhaofanyi.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.entity.Language;
import com.velmetia.paizhaofanyi.pop.OpenedVipTitlePopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * A field initialiser, so every test method gets a fresh host activity.
     */
    private final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    private View show(DialogFragment dialog) {
        dialog.show(host.getSupportFragmentManager(), "dialog");
        shadowOf(Looper.getMainLooper()).idle();
        // Looking up from the dialog window's content view keeps later findViewById calls inside
        // the dialog, not the host.
        return dialog.getDialog().findViewById(android.R.id.content);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void confirmAnswersOkOnlyAndHintAndResultShowTheirText() {
        List<Boolean> answers = new ArrayList<>();
        ConfirmDialogFragment cancelled = ConfirmDialogFragment.Companion.newInstance("清空全部记录？");
        // The callback's Java form must return a value, so the lambda records the answer and
        // returns null.
        cancelled.setCallback(ok -> { answers.add(ok); return null; });
        View root = show(cancelled);
        assertEquals("清空全部记录？", text(root, R.id.tv_content));
        click(root, R.id.tv_cancel);
        assertNull(cancelled.getDialog());
        // Cancel dismisses without calling the callback at all, not even with false.
        assertTrue(answers.isEmpty());

        ConfirmDialogFragment confirmed = ConfirmDialogFragment.Companion.newInstance("清空全部记录？");
        confirmed.setCallback(ok -> { answers.add(ok); return null; });
        click(show(confirmed), R.id.tv_ok);
        assertNull(confirmed.getDialog());
        // The answers list is shared by both dialogs, so its single true entry also shows cancel
        // added nothing.
        assertEquals(List.of(true), answers);

        // The hint text follows the Language's code: "zh" gives the Chinese hint and "yue" the
        // English one.
        assertEquals("上滑取消", text(show(LanguageHintDialog.Companion.newInstance(new Language("Z", "中文", "zh", false))), R.id.tv_content));
        assertEquals("Slide up to cancel", text(show(LanguageHintDialog.Companion.newInstance(new Language("Y", "粤语", "yue", false))), R.id.tv_content));

        ResultDialogFragment result = ResultDialogFragment.Companion.newInstance("Hello\nWorld");
        root = show(result);
        assertEquals("Hello\nWorld", text(root, R.id.tv_result));
        click(root, R.id.tv_copy_result);
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the whole result on the clipboard, newline included, and leaves the host
        // running.
        assertEquals("Hello\nWorld", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(host.isFinishing());
        click(root, R.id.tv_rephotograph_again);
        assertNull(result.getDialog());
        // Taking another photo dismisses the dialog and finishes the host activity.
        assertTrue(host.isFinishing());
    }

    @Test
    public void permissionNoticeTellsItsListenerWhenClosed() {
        List<String> dismissed = new ArrayList<>();
        PermissionDescDialogFragment notice = new PermissionDescDialogFragment();
        notice.setListener(() -> dismissed.add("dismissed"));
        click(show(notice), R.id.iv_close);
        assertNull(notice.getDialog());
        // Closing calls the listener once and dismisses the notice.
        assertEquals(List.of("dismissed"), dismissed);
    }

    @Test
    public void vipTitlePopupReportsOnlyItsOpenButton() {
        List<View> clicks = new ArrayList<>();
        OpenedVipTitlePopupWindow pop = new OpenedVipTitlePopupWindow(host);
        // The listener receives the clicked View, which the list records.
        pop.setOnBuyClickListener(clicks::add);
        View anchor = host.getWindow().getDecorView();
        pop.showPopupWindow(anchor);
        assertTrue(pop.isShowing());
        pop.getContentView().findViewById(R.id.image_close).performClick();
        assertFalse(pop.isShowing());
        // The close button hides the popup without reporting a click.
        assertTrue(clicks.isEmpty());

        pop.showPopupWindow(anchor);
        View open = pop.getContentView().findViewById(R.id.tv_immediately_opened);
        open.performClick();
        assertFalse(pop.isShowing());
        // After being shown again, the open button hides the popup and reports exactly that
        // button.
        assertEquals(List.of(open), clicks);
    }
}
