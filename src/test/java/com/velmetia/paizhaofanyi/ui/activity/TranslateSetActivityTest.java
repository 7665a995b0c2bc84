/*
 * Drives the translate settings screen under Robolectric. It checks that the auto-read toggle
 * writes its state to SpUtils and that a freshly built screen shows that state. It then follows
 * the font row into the font size screen, moves its seek bar and hands the result back by hand.
 * Finally it checks the sizes applied on the settings screen and those a new font size screen
 * restores. Everything rests on SpUtils values shared across activity instances, which reset()
 * puts back after the run.
 */
package com.velmetia.paizhaofanyi.ui.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.velmetia.paizhaofanyi.AppTestRunner;
import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.constant.MyConstant;
import com.velmetia.paizhaofanyi.ui.activity.translate_set.TranslateSetActivity;
import com.velmetia.paizhaofanyi.ui.activity.typeface_size.TypefaceSizeActivity;
import com.velmetia.paizhaofanyi.utils.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

@RunWith(AppTestRunner.class)
public class TranslateSetActivityTest {

    /** SpUtils outlives the test's app within the sandbox: put back what the test set. */
    @After
    public void reset() {
        // Clearing these keys lets the next run start with the toggle unchecked, as the first
        // assertion of the test requires.
        SpUtils.getInstance().setBoolean(MyConstant.AUTO_READ, false);
        SpUtils.getInstance().setString(MyConstant.TEXT_RATE, "");
        SpUtils.getInstance().setInt(MyConstant.TEXT_PROGRESS, 0);
    }

    /**
     * Rows share child ids such as tv_settings, so the lookup goes through the row's own id first
     * to reach the right child.
     */
    private static View row(Activity activity, int item, int id) {
        return activity.findViewById(item).findViewById(id);
    }

    @Test
    public void autoReadSwitchIsKept_fontSizeIsAppliedOnReturn() {
        Activity settings = Robolectric.setupActivity(TranslateSetActivity.class);
        assertEquals("翻译结果自动朗读", ((TextView) row(settings, R.id.item_help1, R.id.tv_settings)).getText().toString());
        ToggleButton toggle = (ToggleButton) row(settings, R.id.item_help1, R.id.tb_turn_off);
        assertFalse(toggle.isChecked());
        toggle.performClick();
        assertTrue(SpUtils.getInstance().getBoolean(MyConstant.AUTO_READ, false));
        // A freshly built second screen shows the toggle checked, which only the stored flag can
        // explain; clicking it there clears the flag so the rest of the test runs with auto-read
        // off.
        ToggleButton reopened = (ToggleButton) row(Robolectric.setupActivity(TranslateSetActivity.class),
                R.id.item_help1, R.id.tb_turn_off);
        assertTrue(reopened.isChecked());
        reopened.performClick();
        assertFalse(SpUtils.getInstance().getBoolean(MyConstant.AUTO_READ, false));

        // The font row opens the font size screen; its seek bar sets the rate, kept on return.
        row(settings, R.id.item_help2, R.id.rl_more).performClick();
        // The font row starts the next screen for a result; the recorded intent is used below both
        // to build that screen and as the request intent when its result is delivered.
        ShadowActivity.IntentForResult asked = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(TypefaceSizeActivity.class.getName(), asked.intent.getComponent().getClassName());
        Activity fontSize = Robolectric.buildActivity(TypefaceSizeActivity.class, asked.intent).setup().get();
        SeekBar seekBar = fontSize.findViewById(R.id.seek_bar);
        // Progress 4 must set the hint's text size to 42 px at once, before the screen is left.
        seekBar.setProgress(4);
        assertEquals(42f, ((TextView) fontSize.findViewById(R.id.tv_hint)).getTextSize(), 0.01f);
        fontSize.onBackPressed();
        // Idling the main looper runs whatever the back press queued, so the finishing state and
        // result code are set before they are read.
        shadowOf(getMainLooper()).idle();
        assertTrue(fontSize.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(fontSize).getResultCode());

        // Robolectric does not pass the result back on its own, so the font screen's result intent
        // is delivered by hand; afterwards the title reads 61 px and the font row's label 42 px.
        shadowOf(settings).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(fontSize).getResultIntent());
        assertEquals(61f, ((TextView) settings.findViewById(R.id.tv_title)).getTextSize(), 0.01f);
        assertEquals(42f, ((TextView) row(settings, R.id.item_help2, R.id.tv_settings)).getTextSize(), 0.01f);

        // A new font size screen built with an empty intent must restore progress 4 and the 42 px
        // hint from storage, so the choice outlives the screen that made it.
        Activity again = Robolectric.buildActivity(TypefaceSizeActivity.class, new Intent()).setup().get();
        assertEquals(4, ((SeekBar) again.findViewById(R.id.seek_bar)).getProgress());
        assertEquals(42f, ((TextView) again.findViewById(R.id.tv_hint)).getTextSize(), 0.01f);
    }
}
