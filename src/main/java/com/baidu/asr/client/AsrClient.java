/*
 * Thin facade over a recognizer that RecognizerFactory hands out for the given config. The
 * constructor rejects a null context or config, then forwards every later call to that recognizer.
 * The factory can return null, so each method checks for a null engine first. The factory caches
 * one recognizer per appId, so clients with the same appId share it, and setConfig on either one
 * replaces the params for both.
 */
package com.baidu.asr.client;

import android.content.Context;

import com.baidu.asr.recognizer.BaseRecognizer;
import com.baidu.asr.recognizer.RecognizerFactory;
import com.baidu.asr.client.util.Logger;

public class AsrClient {

    private final BaseRecognizer engine;

    public AsrClient(Context context, AsrConfig params) {
        if (context == null) {
            throw new IllegalArgumentException("Parameter of [context] can't be null!");
        }

        if (params == null) {
            throw new IllegalArgumentException("Parameter of [config] can't be null!");
        }

        // buildParams creates a new RecognizeParams object, so later setter calls on the config do
        // not reach the engine until setConfig is called.
        this.engine = RecognizerFactory.getRecognizer(context, params.buildParams());
    }

    public void stop() {
        if (engine != null) {
            engine.stop();
        }
    }

    public void setConfig(AsrConfig params) {
        if (params != null && engine != null) {
            engine.setParams(params.buildParams());
        }
    }

    public void start(String language, String targetLanguage) {
        // The start request is logged before it is forwarded to the engine.
        Logger.info("TransAsrClient", "[asr client] start: " + language + "->" + targetLanguage);
        if (engine != null) {
            engine.start(language, targetLanguage);
        }
    }

    public void cancel() {
        if (engine != null) {
            engine.cancel();
        }
    }

    public void setRecognizeListener(RecognizeListener listener) {
        if (engine != null) {
            engine.setListener(listener);
        }
    }
}
