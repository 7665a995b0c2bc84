/*
 * Drives AsrClient through whole sessions: EventManager.say sets the speech the next started
 * session hears, and running the main looper forward lets that session's events play out. The
 * listener's first argument tells partial results (1) from final ones, and the two lists that
 * collect them are cleared before each later phase starts.
 */
package com.baidu.asr.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.baidu.asr.client.model.TtsResult;
import com.baidu.speech.EventManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AsrClientTest {

    private final List<String> partials = new ArrayList<>();
    private final List<TtsResult> finals = new ArrayList<>();

    @Test
    public void spokenSentenceComesBackAsTextAndTranslationAndSilenceAsError() {
        AsrConfig config = new AsrConfig("test_app_id", "test_secret");
        // With partial results on, the listener gets the sentence growing word by word before the
        // final one.
        config.setPartialResult(true);
        config.setAutoStop(false);
        AsrClient client = new AsrClient(RuntimeEnvironment.getApplication(), config);
        client.setRecognizeListener((what, result) -> {
            if (what == 1) {
                partials.add(result.getAsrResult());
            } else {
                finals.add(result);
            }
        });

        EventManager.say("good morning everyone");
        client.start("en", "zh");
        // Five seconds of looper time let the session run through speaking and finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(List.of("good", "good morning", "good morning everyone"), partials);
        assertEquals(1, finals.size());
        TtsResult result = finals.get(0);
        assertEquals(0, result.getError());
        assertEquals("good morning everyone", result.getAsrResult());
        // The expected translation is the recognised text with the target code in front, so this
        // checks which target the request carried.
        assertEquals("[zh] good morning everyone", result.getTransResult());
        assertEquals("en", result.getFrom());
        assertEquals("zh", result.getTo());

        // Nothing said: the finish event's error comes back as 600000 + sub_error.
        finals.clear();
        client.start("zh", "en");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, finals.size());
        assertEquals(607001, finals.get(0).getError());

        // Stop while speaking delivers the whole sentence at once; cancel delivers nothing.
        finals.clear();
        partials.clear();
        EventManager.say("你好");
        client.start("zh", "en");
        // Stopping right after start, before any looper time passes, gives no partials; a plain
        // idle is enough for the final result.
        client.stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(partials.isEmpty());
        assertEquals("[en] 你好", finals.get(0).getTransResult());
        EventManager.say("再见");
        client.start("zh", "en");
        client.cancel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Still only the stopped session's result: the cancelled one added nothing, even after
        // five seconds.
        assertEquals(1, finals.size());
    }

    @Test
    public void eachAppIdsSessionReachesOnlyItsOwnListener() {
        List<TtsResult> others = new ArrayList<>();
        AsrConfig config = new AsrConfig("first_app_id", "test_secret");
        config.setAutoStop(false);
        AsrClient first = new AsrClient(RuntimeEnvironment.getApplication(), config);
        first.setRecognizeListener((what, result) -> finals.add(result));
        AsrConfig otherConfig = new AsrConfig("second_app_id", "test_secret");
        otherConfig.setAutoStop(false);
        AsrClient second = new AsrClient(RuntimeEnvironment.getApplication(), otherConfig);
        second.setRecognizeListener((what, result) -> others.add(result));

        EventManager.say("one");
        first.start("en", "zh");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        EventManager.say("two");
        second.start("en", "zh");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(1, finals.size());
        assertEquals("one", finals.get(0).getAsrResult());
        assertEquals(1, others.size());
        assertEquals("two", others.get(0).getAsrResult());
    }
}
