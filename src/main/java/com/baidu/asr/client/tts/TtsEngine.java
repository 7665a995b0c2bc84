package com.baidu.asr.client.tts;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.baidu.asr.client.model.Language;
import com.baidu.asr.client.model.TtsRequest;
import com.baidu.asr.recognizer.RecognizeParams;

import java.util.Locale;

/**
 * Speaks a result's translation in its language through the platform's TextToSpeech.
 */
public class TtsEngine implements TextToSpeech.OnInitListener {

    public interface TtsListener {
    }

    private final TextToSpeech speech;
    private RecognizeParams config;
    private boolean ready;
    private TtsRequest pending;

    TtsEngine(Context context) {
        // Engines are held by a static registry, so the application context is passed rather than
        // a screen's.
        speech = new TextToSpeech(context.getApplicationContext(), this);
    }

    public void setConfig(RecognizeParams config) {
        this.config = config;
    }

    /**
     * Returns what TextToSpeech.speak returns (0 on success); a request made before the engine is
     * ready is spoken once it is, and returns 0.
     */
    public int synthesize(TtsRequest request) {
        // Only the latest request is kept, so a second call before onInit replaces the first.
        pending = request;
        return ready ? speakPending() : TextToSpeech.SUCCESS;
    }

    @Override
    public void onInit(int status) {
        // A failed init leaves ready false, so later requests are stored but never spoken.
        ready = status == TextToSpeech.SUCCESS;
        if (ready && pending != null) {
            speakPending();
        }
    }

    void stop() {
        pending = null;
        if (ready) {
            speech.stop();
        }
    }

    private int speakPending() {
        // pending is cleared before speaking, so a later onInit or stop finds nothing left over.
        TtsRequest request = pending;
        pending = null;
        speech.setLanguage(toLocale(request.language));
        // QUEUE_FLUSH drops whatever is still being spoken, and the appId serves as the utterance
        // id. setConfig must have been called first.
        return speech.speak(request.translation, TextToSpeech.QUEUE_FLUSH, null, config.appId);
    }

    /**
     * The codes that differ from ISO 639 are mapped; zh, en, yue, pt, de, it and ru are ISO already.
     */
    private static Locale toLocale(String language) {
        if (Language.Japanese.getValue().equals(language)) {
            return Locale.JAPANESE;
        } else if (Language.Korean.getValue().equals(language)) {
            return Locale.KOREAN;
        } else if (Language.Spanish.getValue().equals(language)) {
            return new Locale("es");
        } else if (Language.French.getValue().equals(language)) {
            return Locale.FRENCH;
        }
        // Other codes are used as they stand; for example, "zh" gives Chinese.
        return new Locale(language);
    }
}
