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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(List.of("good", "good morning", "good morning everyone"), partials);
        assertEquals(1, finals.size());
        TtsResult result = finals.get(0);
        assertEquals(0, result.getError());
        assertEquals("good morning everyone", result.getAsrResult());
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
        client.stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(partials.isEmpty());
        assertEquals("[en] 你好", finals.get(0).getTransResult());
        EventManager.say("再见");
        client.start("zh", "en");
        client.cancel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, finals.size());
    }
}
