/*
 * Holds the app credentials and recognition options. buildParams turns them into a new
 * RecognizeParams, and it is package-private, so only code in this package reads it. The
 * constructor rejects a null or empty appId or secretKey. As a side effect, each construction also
 * switches global logging off. The setters accept any value without checks.
 */
package com.baidu.asr.client;

import android.text.TextUtils;

import com.baidu.asr.recognizer.RecognizeParams;
import com.baidu.asr.client.util.Logger;

public class AsrConfig {

    private final String appId;
    private final String secretKey;

    /**
     * True by default, which makes BaseRecognizer speak each final result as soon as it arrives.
     */
    private boolean autoStop = true;
    private int endTimeout = 0;
    private boolean partialResult;
    private int soundStart;

    public AsrConfig(String appId, String secretKey) {
        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("Parameter of [appId] can't be empty!");
        }

        if (TextUtils.isEmpty(secretKey)) {
            throw new IllegalArgumentException("Parameter of [secretKey] can't be empty!");
        }

        this.appId = appId;
        this.secretKey = secretKey;
        // Runs on every construction and affects Logger everywhere, not only this config.
        Logger.setEnabled(false);
    }

    /**
     * ttsEnabled is not copied here, so it keeps its default value in RecognizeParams.
     */
    RecognizeParams buildParams() {
        RecognizeParams params = new RecognizeParams();
        params.appId = appId;
        params.secretKey = secretKey;
        params.partialResult = partialResult;
        params.autoStop = autoStop;
        params.endTimeout = endTimeout;
        params.soundStart = soundStart;
        return params;
    }

    public void setEndTimeout(int endTimeout) {
        this.endTimeout = endTimeout;
    }

    public void setPartialResult(boolean partialResult) {
        this.partialResult = partialResult;
    }

    public void setAutoStop(boolean autoStop) {
        this.autoStop = autoStop;
    }

    public void setSoundStart(int soundStart) {
        this.soundStart = soundStart;
    }
}
