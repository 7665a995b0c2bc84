/*
 * Drives the speech SDK's shared EventManager. doStart sends an "asr.start" message with a
 * language-specific pid and a signed parameter block, and onEvent routes "asr.partial" and
 * "asr.finish" events to the handlers. Partial events carry live text, TTS audio chunks or a
 * "third_result" JSON payload. When TTS is enabled and the target language is supported, the third
 * result waits in pendingResult until the audio ends or the finish event arrives; otherwise it is
 * reported at once. onFinish reports SDK errors offset by 600000 and makes sure some result or
 * error is reported before the session ends.
 */
package com.baidu.asr.recognizer;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.common.util.DeviceId;
import com.baidu.asr.client.digest.HexMd5;
import com.baidu.asr.client.model.Language;
import com.baidu.asr.client.model.TtsRequest;
import com.baidu.asr.client.tts.AudioChunkReader;
import com.baidu.asr.client.util.DeviceInfo;
import com.baidu.asr.client.util.Logger;
import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class EventRecognizer extends BaseRecognizer implements EventListener {

    // Every recognizer hears the shared EventManager; its events belong to the last one started.
    private static EventRecognizer current;
    /**
     * Comes from RecognizerFactory, which keeps one instance for the process, so all recognizers
     * talk to the same manager.
     */
    private EventManager eventManager;
    private String targetLanguage;
    /**
     * Each instance registers itself only once, so repeated starts add no duplicate listener;
     * nothing here unregisters it.
     */
    private boolean listenerRegistered;
    /**
     * Holds the parsed third result while TTS audio is still arriving; it can be null or carry an
     * error code.
     */
    private TtsRequest pendingResult;
    private AudioChunkReader audioChunkReader;
    /**
     * Becomes true when the audio reader reports the end of the stream; onFinish then skips
     * delivering the pending result.
     */
    private boolean ttsFinished;

    EventRecognizer(Context context) {
        super(context);
        this.eventManager = RecognizerFactory.getEventManager(context);
        audioChunkReader = new AudioChunkReader();
    }

    /**
     * Concatenates appId, salt, cuid, imei, mac, type and secretKey in that order and hashes the
     * text with HexMd5.md5; the from, to and appid entries are not part of the sign. A null map
     * value is added as the text "null".
     */
    private String buildSign(Map<String, String> params) {
        return HexMd5.md5(
                this.params.appId +
                        params.get("salt") +
                        params.get("cuid") +
                        params.get("imei") +
                        params.get("mac") +
                        params.get("type") +
                        this.params.secretKey
        );
    }

    // Returns the first parsable JSON object found in the data, trying each '{' in turn.
    private static String extractJson(byte[] data) {
        if (data == null) {
            return null;
        }

        // Decodes with the platform default charset.
        String source = new String(data);
        while (true) {
            // Example: for "xx{{\"a\":1}" the first '{' gives "{{\"a\":1}", which fails to parse,
            // so one character is dropped and "{\"a\":1}" parses. The text shrinks each round, so
            // the loop ends, returning null when no '{' remains.
            int firstIndex = source.indexOf('{');
            if (firstIndex < 0) {
                return null;
            }

            String json = source.substring(firstIndex);
            try {
                return new JSONObject(json).toString();
            } catch (Exception e) {
                source = json.substring(1);
            }
        }
    }

    private void onPartial(String name, String json, byte[] data, int offset, int length) {
        Logger.info("Recognizer", "[asr partial] " + name + "  " + json);

        try {
            JSONObject job = new JSONObject(json);
            String resultType = job.optString("result_type");
            Logger.info("Recognizer", "[asr partial] resultType: " + resultType);
            // Live text is passed on only when partialResult was enabled; otherwise partial_result
            // events are ignored.
            if (params.partialResult && "partial_result".equals(resultType)) {
                handleBestResult(job);
            } else if ("tts_result".equals(resultType)) {
                onTtsAudio(data, offset, length);
            } else if ("third_result".equals(resultType)) {
                onThirdResult(name, data);
            }
        } catch (JSONException e) {
            // 600000 is the code used throughout this class for unparsable or missing payloads.
            reportError(600000, "[" + name + "] Json params parse failed:\n " + json);
        }
    }

    private void onThirdResult(String name, byte[] data) {
        String json = extractJson(data);
        TtsRequest thirdResult = TtsRequest.parse(json);
        // Without TTS the third result is the final outcome, so it is reported now: a null parse
        // or a nonzero code becomes an error, and anything else becomes the result.
        if (!params.ttsEnabled || !Language.isSupported(targetLanguage)) {
            if (thirdResult == null || thirdResult.code != 0) {
                reportError(thirdResult == null ? 600000 : thirdResult.code, "[" + name + "] Json third parse failed: \n" + json);
            } else {
                handleResult(thirdResult);
            }
        } else {
            // Stored as it is, even when null or an error; onTtsAudio or onFinish decides what to
            // report later.
            pendingResult = thirdResult;
        }
    }

    private void handleBestResult(JSONObject job) {
        // optInt returns 0 when "error" is absent, so a missing field counts as success.
        if (job.optInt("error") == 0) {
            String text = job.optString("best_result");
            if (!TextUtils.isEmpty(text)) {
                reportPartial(text);
            }
        }
    }

    private void onTtsAudio(byte[] data, int offset, int length) {
        // A return of 0 from parseChunk is taken as the end of the audio stream.
        if (audioChunkReader.parseChunk(data, offset, length) == 0) {
            ttsFinished = true;
            if (pendingResult != null) {
                // The complete flag is set only on this path; the onFinish fallback delivers the
                // pending result without it.
                pendingResult.complete = true;
                handleResult(pendingResult);
            }
        }
    }

    private Map<String, Object> buildStartParams(String language, String targetLanguage) {
        Map<String, Object> map = new HashMap<>();
        String pid = "";

        // Only these four languages map to a pid; any other language sends no pid entry.
        if (Language.Chinese.getValue().equals(language)) {
            pid = "836";
            map.put("pid", pid);
        } else if (Language.English.getValue().equals(language)) {
            pid = "838";
            map.put("pid", pid);
        } else if (Language.Cantonese.getValue().equals(language)) {
            pid = "837";
            map.put("pid", pid);
        } else if (Language.Japanese.getValue().equals(language)) {
            pid = "839";
            map.put("pid", pid);
        }

        map.put("decoder-server.url", "https://vse.baidu.com/v2");
        map.put("key", "com.baidu.translate");
        map.put("auth", false);

        // ttsEnabled defaults to false in RecognizeParams, and this entry is added only when it is
        // true.
        if (params.ttsEnabled) {
            map.put("tts", 1);
        }

        // 0 means the sound_start option is left out.
        if (params.soundStart != 0) {
            map.put("sound_start", params.soundStart);
        }

        map.put("dec-type", 1);
        map.put("decoder", 0);
        map.put("vad", "touch");
        map.put("accept-audio-volume", false);


        Map<String, String> signParams = new HashMap<>();
        signParams.put("from", language);
        signParams.put("to", targetLanguage);
        signParams.put("appid", params.appId);
        // The salt is the current time in milliseconds, so the sign changes on every start.
        signParams.put("salt", String.valueOf(System.currentTimeMillis()));
        signParams.put("cuid", DeviceId.getCUID(context));
        signParams.put("imei", DeviceId.getIMEI(context));
        signParams.put("mac", DeviceInfo.getMacAddress(context));
        signParams.put("type", "2");
        // The sign is computed after the other entries because it reads them from signParams. It is
        // not part of its own input.
        signParams.put("sign", buildSign(signParams));

        // The signed block travels as a JSON string nested inside the start JSON.
        map.put("decoder-server.pam", new JSONObject(signParams).toString());

        return map;
    }

    private void onFinish(String name, String json) {
        try {
            JSONObject job = new JSONObject(json);
            int error = job.optInt("error");
            int subError = job.optInt("sub_error");
            // sub_error is checked before error, so when both are set only the sub_error code is
            // reported.
            if (subError != 0) {
                reportError(subError + 600000, "[" + name + "] Recognize failed with sub_error: " + subError + "\n" + json);
            } else if (error != 0) {
                reportError(error + 600000, "[" + name + "] Recognize failed with error: " + error + "\n" + json);
            }

            // Applies when TTS was expected but its audio never finished. The pending third result
            // is delivered now, or an error if it is null or failed. After an SDK error,
            // reportError has already set hasResult, so the else-if below adds no second error.
            if (error == 0 && (params.ttsEnabled && Language.isSupported(targetLanguage) && !ttsFinished)) {
                if (pendingResult == null || pendingResult.code != 0) {
                    reportError(pendingResult == null ? 600000 : pendingResult.code,
                            "[" + name + "] asr.finish no tts and no third: \n" + json);
                } else {
                    handleResult(pendingResult);
                }
            } else if (!hasResult) {
                reportError(pendingResult == null ? 600000 : pendingResult.code,
                        "[" + name + "] asr.finish no tts and no third: \n" + json);
            }
        } catch (JSONException e) {
            reportError(600000, "[" + name + "] Json params parse failed: \n" + json);
        }
    }

    @Override
    protected void doStart(String language, String targetLanguage) {
        // Clears this session's state before sending the start; hasResult was already cleared in
        // BaseRecognizer.start.
        ttsFinished = false;
        hasResult = false;
        pendingResult = null;
        this.targetLanguage = targetLanguage;
        // Makes this instance the owner of the events from the shared manager.
        current = this;

        Map<String, Object> map = buildStartParams(language, targetLanguage);

        if (!listenerRegistered) {
            eventManager.registerListener(this);
            listenerRegistered = true;
        }
        String json = (new JSONObject(map)).toString();
        // The start message carries no binary data, so data is null and offset and length are 0.
        eventManager.send("asr.start", json, null, 0, 0);
    }

    @Override
    protected void stopRecognition() {
        if (eventManager != null) {
            eventManager.send("asr.stop", null, null, 0, 0);
        }
    }

    @Override
    protected void cancelRecognition() {
        if (eventManager != null) {
            eventManager.send("asr.cancel", null, null, 0, 0);
        }
    }

    @Override
    public void onEvent(String name, String json, byte[] data, int offset, int length) {
        // Events for a recognizer started earlier are dropped once another instance has started.
        if (current != this) {
            return;
        }
        if ("asr.partial".equals(name)) {
            onPartial(name, json, data, offset, length);
        } else if ("asr.finish".equals(name)) {
            onFinish(name, json);
        }
    }
}
