/*
 * Checks the language picker opened for the target side: which languages the full list holds, how
 * the search box filters it and how the empty view resets the search. names reads the adapter's
 * data rather than its views, so most checks need no layout. The empty view is the exception and
 * needs a measure and layout pass first.
 */
package com.velmetia.paizhaofanyi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velmetia.paizhaofanyi.AppTestRunner;
import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.entity.Language;
import com.velmetia.paizhaofanyi.util.LanguageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

@RunWith(AppTestRunner.class)
public class SelectLanguageActivityTest {

    /**
     * Each adapter item is cast to Language, so the list must hold only Language entries.
     */
    private static List<String> names(SelectLanguageActivity activity) {
        RecyclerView list = activity.findViewById(R.id.all_recycler_view);
        List<String> names = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((Language) o).getName());
        }
        return names;
    }

    /** The target list leaves out auto and the current choice; search filters that list by name; no match shows the empty view. */
    @Test
    public void targetListAndSearch() {
        // trans_type 1 with the default target language as the current choice opens the
        // target-side list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectLanguageActivity.class)
                .putExtra("trans_type", 1)
                .putExtra("language", LanguageManager.INSTANCE.getDefaultToLanguage());
        SelectLanguageActivity activity = Robolectric.buildActivity(SelectLanguageActivity.class, intent).setup().get();
        List<String> all = names(activity);
        // The list is exactly one shorter than loadLanguageList; "英语" and "自动检测" are both absent
        // and other languages remain.
        assertEquals(LanguageManager.INSTANCE.loadLanguageList().size() - 1, all.size());
        assertFalse(all.contains("英语"));
        assertFalse(all.contains("自动检测"));
        assertTrue(all.contains("日语"));

        EditText search = activity.findViewById(R.id.et_search);
        // Filtering runs on the text change without idling, and the common-languages list is
        // hidden while a search is active.
        search.setText("日");
        assertEquals(List.of("日语"), names(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.common_recycler_view).getVisibility());

        search.setText("火星");
        // Idling lets the empty result and its view update before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(names(activity).isEmpty());
        RecyclerView list = activity.findViewById(R.id.all_recycler_view);
        // The empty view sits inside the RecyclerView and is only attached during layout, so a
        // 1080x1920 pass is forced before looking it up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TextView empty = list.findViewById(R.id.tv_empty);
        assertEquals("没有找到“火星”相关的语言", empty.getText().toString());

        // "Search again" clears the box, shows the common list again and restores the full list in
        // its original order.
        list.findViewById(R.id.tv_search_again).performClick();
        assertEquals("", search.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.common_recycler_view).getVisibility());
        assertEquals(all, names(activity));
    }
}
