/*
 * A Robolectric test of the text translation history screen. It saves two history entries and
 * checks that the newest is listed first. It then opens a row on TranslateTextActivity, waiting
 * for the translation from the test backend. Finally it clears the history through the
 * confirmation dialog, which is looked up by the tag TransTextHistoryActivity, and it repeats the
 * clear after the activity is recreated.
 */
package com.velmetia.paizhaofanyi.activity;

import static com.velmetia.paizhaofanyi.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velmetia.paizhaofanyi.AppTestRunner;
import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.entity.Language;
import com.velmetia.paizhaofanyi.entity.TransTextHistory;
import com.velmetia.paizhaofanyi.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

@RunWith(AppTestRunner.class)
public class TransTextHistoryActivityTest {

    @Test
    public void clearAsksThenEmptiesTheListAndTheStore() {
        // The no-argument Language is the source here. The English one carries the code en that
        // the request uses.
        Language auto = new Language();
        Language english = new Language("Y", "英语", "en", false);
        // Times 1 and 2 make h2 (谢谢) the newest entry, which should be row 0.
        AppUtils.INSTANCE.addSearchHistory(new TransTextHistory("h1", auto, english, "你好", "[en] 你好", 1L, false));
        AppUtils.INSTANCE.addSearchHistory(new TransTextHistory("h2", auto, english, "谢谢", "[en] 谢谢", 2L, false));
        TransTextHistoryActivity activity = Robolectric.buildActivity(TransTextHistoryActivity.class).setup().get();
        // Runs the posted work that fills the list before rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = activity.findViewById(R.id.recycler_view);
        assertEquals(2, rows.getAdapter().getItemCount());
        TextView newest = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_src);
        assertEquals("谢谢", newest.getText().toString());

        // A row translates its text again on the text translation screen
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent again = shadowOf(activity).getNextStartedActivity();
        TranslateTextActivity translation = Robolectric.buildActivity(TranslateTextActivity.class, again).setup().get();
        // The translation arrives asynchronously, so the test polls until the result view shows
        // the backend's reply for the row's text.
        waitFor(() -> "[en] 谢谢".equals(((TextView) translation.findViewById(R.id.tv_result)).getText().toString()));

        activity.findViewById(R.id.tv_clear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Dialogs on this screen are added under the tag TransTextHistoryActivity.
        DialogFragment confirm = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TransTextHistoryActivity");
        assertEquals("确定清空全部翻译记录吗？", ((TextView) confirm.getDialog().findViewById(R.id.tv_content)).getText().toString());
        // Showing the dialog alone does not touch the stored history.
        assertEquals(2, AppUtils.INSTANCE.getSearchHistory().size());
        confirm.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppUtils.INSTANCE.getSearchHistory().isEmpty());
        // Confirming empties both the store and the adapter on screen.
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    @Test
    public void recreatedScreenKeepsOneListAndClearsIt() {
        AppUtils.INSTANCE.addSearchHistory(new TransTextHistory("h1", new Language(), new Language("Y", "英语", "en", false), "你好", "[en] 你好", 1L, false));
        ActivityController<TransTextHistoryActivity> controller = Robolectric.buildActivity(TransTextHistoryActivity.class).setup();
        // Recreation must still leave just one fragment, and clearing must still update the
        // rebuilt activity's list.
        controller.recreate();
        TransTextHistoryActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());

        activity.findViewById(R.id.tv_clear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TransTextHistoryActivity");
        confirm.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
