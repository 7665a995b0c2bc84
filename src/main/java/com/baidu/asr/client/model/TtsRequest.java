package com.baidu.asr.client.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One recognition answer: the recognised text and its translation, or an error. The third result
 * of the speech server is parsed into it, and it is also what the TTS engine speaks.
 */
public class TtsRequest {

    public int code;
    public String message;
    /** The recognised text. */
    public String text;
    /** The language of the translation, which is the one spoken. */
    public String language;
    public boolean complete;
    public String from;
    public String translation;

    /**
     * Reads {"error", "error_msg", "from", "to", "src", "dst"}; returns null for a missing or
     * unparsable JSON.
     */
    public static TtsRequest parse(String json) {
        if (json == null) {
            return null;
        }

        try {
            JSONObject job = new JSONObject(json);
            TtsRequest request = new TtsRequest();
            // optInt and optString return 0 and "" for missing keys. A reply without "error"
            // therefore reads as recognised, with code 0.
            request.code = job.optInt("error");
            request.message = job.optString("error_msg");
            request.from = job.optString("from");
            request.language = job.optString("to");
            request.text = job.optString("src");
            request.translation = job.optString("dst");
            return request;
        } catch (JSONException e) {
            // Malformed JSON is reported as null, the same as a missing reply, so callers check
            // for null only.
            return null;
        }
    }

    /**
     * from becomes the result's from, and language becomes its to.
     */
    public TtsResult toResult() {
        return new TtsResult(code, message, from, language, text, translation);
    }
}
