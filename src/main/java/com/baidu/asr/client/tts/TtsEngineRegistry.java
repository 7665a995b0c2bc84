/*
 * Caches TTS engines in a static map keyed by appId: getEngine creates one on the first request
 * for an id and reuses it afterwards, and stopAll stops every cached engine.
 */
package com.baidu.asr.client.tts;

import android.content.Context;

import com.baidu.asr.recognizer.RecognizeParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one TTS engine per appId, like the recognizers.
 */
public class TtsEngineRegistry {

    private static final Map<String, TtsEngine> engines = new HashMap<>();

    public static TtsEngine getEngine(Context context, RecognizeParams params) {
        TtsEngine engine = engines.get(params.appId);
        if (engine == null) {
            // The first caller's context builds the engine; contexts passed later for the same
            // appId are ignored.
            engine = new TtsEngine(context);
            engines.put(params.appId, engine);
        }
        return engine;
    }

    public static void stopAll() {
        for (TtsEngine engine : engines.values()) {
            engine.stop();
        }
    }
}
