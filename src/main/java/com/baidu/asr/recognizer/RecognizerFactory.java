/*
 * Caches one recognizer per appId in a static map and creates a single EventManager for the
 * process when one is first needed. getRecognizer returns null for an empty appId. Otherwise it
 * reuses the cached recognizer and replaces its params with the new ones. The context passed on
 * later calls is ignored for a recognizer that already exists.
 */
package com.baidu.asr.recognizer;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;

import java.util.HashMap;
import java.util.Map;

public class RecognizerFactory {

    private static Map<String, BaseRecognizer> recognizers = new HashMap<>();
    private static EventManager eventManager;

    public static BaseRecognizer getRecognizer(Context context, RecognizeParams params) {
        if (TextUtils.isEmpty(params.appId)) {
            return null;
        }

        BaseRecognizer recognizer = recognizers.get(params.appId);

        if (recognizer == null) {
            recognizer = new EventRecognizer(context);
        }

        // The params are replaced even on a reused recognizer, so every client sharing that appId
        // sees the newest config.
        recognizer.setParams(params);

        recognizers.put(params.appId, recognizer);

        return recognizer;
    }

    static EventManager getEventManager(Context context) {
        if (eventManager == null) {
            // Built with the context of the first caller; contexts passed in later calls are not
            // used.
            eventManager = EventManagerFactory.create(context, "asr");
        }

        return eventManager;
    }
}
