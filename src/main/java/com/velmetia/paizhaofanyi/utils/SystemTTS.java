package com.velmetia.paizhaofanyi.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Reads text aloud with the system's text-to-speech engine: Chinese text in Chinese, any other
 * text in English.
 */
public class SystemTTS {
    private static SystemTTS instance;

    private final TextToSpeech textToSpeech;
    private boolean ready;
    private String pending;

    private SystemTTS(Context context) {
        // The listener runs once, when the engine has started; the application context keeps no
        // activity alive.
        textToSpeech = new TextToSpeech(context.getApplicationContext(), status -> {
            ready = status == TextToSpeech.SUCCESS;
            if (ready && pending != null) {
                playText(pending);
            }
            pending = null;
        });
    }

    public static synchronized SystemTTS getInstance(Context context) {
        if (instance == null) {
            instance = new SystemTTS(context);
        }
        return instance;
    }

    /**
     * Speaks the text, replacing whatever is being read; text given before the engine is ready is
     * spoken once it is.
     */
    public void playText(String text) {
        if (!ready) {
            // Only the latest text is kept; text given earlier before readiness is replaced.
            pending = text;
            return;
        }
        // Any Han character anywhere, across lines thanks to (?s), picks Chinese; "OK 好", for
        // example, is read in Chinese.
        textToSpeech.setLanguage(text.matches("(?s).*\\p{IsHan}.*") ? Locale.CHINESE : Locale.ENGLISH);
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "SystemTTS");
    }

    public void stopSpeak() {
        textToSpeech.stop();
    }

    public boolean isSpeaking() {
        return textToSpeech.isSpeaking();
    }
}
