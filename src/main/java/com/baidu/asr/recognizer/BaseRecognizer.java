/*
 * Shared logic for recognizers. Subclasses implement doStart, stopRecognition and
 * cancelRecognition, and they report outcomes back through reportError, handleResult and
 * reportPartial from any thread. Off the main thread, each of these three reposts itself through
 * ThreadUtils.runOnMainThread and a private post method, so the listener is called on the main
 * thread. A final result is kept in lastResult for speakLastResult, which fetches a TtsEngine when
 * first needed and, when autoStop is set, plays the result at once. start clears the result state
 * and stops speech before handing off to the subclass.
 */
package com.baidu.asr.recognizer;

import android.content.Context;

import com.baidu.asr.client.RecognizeListener;
import com.baidu.asr.client.model.Language;
import com.baidu.asr.client.model.TtsRequest;
import com.baidu.asr.client.model.TtsResult;
import com.baidu.asr.client.model.callback.CallbackRegistry;
import com.baidu.asr.client.model.callback.ResultCallback;
import com.baidu.asr.client.tts.TtsEngine;
import com.baidu.asr.client.tts.TtsEngineRegistry;
import com.baidu.asr.client.util.Logger;
import com.baidu.asr.client.util.ThreadUtils;

public abstract class BaseRecognizer {

    private RecognizeListener listener;
    Context context;
    RecognizeParams params;
    /**
     * Set by both reportError and handleResult and cleared by start; EventRecognizer reads it to
     * avoid reporting a second outcome.
     */
    boolean hasResult;
    private TtsRequest lastResult;
    private TtsEngine ttsEngine;

    BaseRecognizer(Context context) {
        this.context = context;
    }

    private void dispatchResult(TtsResult result) {
        // Looks up the callback for this context on each result; nothing is sent when the registry
        // has none.
        ResultCallback callback = CallbackRegistry.getCallback(context);
        if (callback != null) {
            callback.onResult(result);
        }
    }

    private void postError(final int code, final String message) {
        reportError(code, message);
    }

    private void postResult(final TtsRequest result) {
        handleResult(result);
    }

    private void postPartial(final String result) {
        reportPartial(result);
    }

    public final void stop() {
        stopRecognition();
    }

    // Listener codes: 0 for a final result or an error, 1 for partial text.
    final void reportError(int error, String message) {
        // Set before any thread hop, so code running later on the calling thread already sees that
        // an outcome was reported.
        hasResult = true;
        // Clearing lastResult makes speakLastResult return 0 instead of playing a stale result.
        lastResult = null; // clear 3rd result to avoid tts
        if (ThreadUtils.isMainThread()) {
            TtsRequest result = new TtsRequest();
            result.code = error;
            result.message = message;
            if (listener != null) {
                listener.onResult(0, result.toResult());
            }
        } else {
            // The reposted call enters reportError again on the main thread, repeats the state
            // changes and then builds and delivers the error there.
            ThreadUtils.runOnMainThread(() -> postError(error, message));
        }
    }

    public void setParams(RecognizeParams params) {
        this.params = params;
    }

    public void setListener(RecognizeListener listener) {
        this.listener = listener;
    }

    final void handleResult(final TtsRequest request) {
        // Stored before the thread hop so that hasResult and lastResult are updated at once, even
        // when delivery is deferred.
        hasResult = true;
        lastResult = request;
        if (ThreadUtils.isMainThread()) {
            // The registry callback fires only when a listener is set, and it runs before the
            // listener.
            if (listener != null) {
                TtsResult result = request.toResult();
                dispatchResult(result);
                listener.onResult(0, result);
            }

            // params must have been set by setParams before any result arrives; the factory sets
            // it when it hands out the recognizer. The return code of speakLastResult is ignored
            // here.
            if (params.autoStop) {
                speakLastResult();
            }
        } else {
            ThreadUtils.runOnMainThread(() -> postResult(request));
        }
    }

    final void reportPartial(String result) {
        if (listener != null) {
            if (ThreadUtils.isMainThread()) {
                TtsRequest partial = new TtsRequest();
                partial.text = result;
                listener.onResult(1, partial.toResult());
            } else {
                ThreadUtils.runOnMainThread(() -> postPartial(result));
            }
        }
    }

    public final void start(String language, String targetLanguage) {
        // An unsupported target language only logs a warning; recognition still starts.
        if (!Language.isSupported(targetLanguage)) {
            Logger.warn("Recognizer", "[asr start] tts not supported");
        }

        hasResult = false;
        lastResult = null;
        // Stops every engine in the registry, not only this recognizer's engine.
        stopSpeaking();
        doStart(language, targetLanguage);
    }

    public final void cancel() {
        cancelRecognition();
    }

    protected abstract void doStart(String language, String targetLanguage);

    public final int speakLastResult() {
        // Only results with code 0 are spoken; errors and a missing result fall through and return
        // 0.
        if (lastResult != null && lastResult.code == 0) {
            if (!Language.isSupported(lastResult.language)) {
                return -1001;
            }

            if (ttsEngine == null) {
                // Created once and then reused; if the registry returns null, the lookup is tried
                // again on the next call.
                ttsEngine = TtsEngineRegistry.getEngine(context, params);
            }

            if (ttsEngine != null) {
                // Params are pushed before every synthesis, so params replaced through setParams
                // apply to the next result spoken.
                ttsEngine.setConfig(params);
                return ttsEngine.synthesize(lastResult);
            }
        }

        return 0;
    }

    public final void stopSpeaking() {
        TtsEngineRegistry.stopAll();
    }

    protected abstract void stopRecognition();

    protected abstract void cancelRecognition();
}
