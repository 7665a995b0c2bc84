// Stand-in for Baidu speech's com.baidu.speech.EventManager. There is no microphone or speech server
// here: the utterance is given as text by EventManager.say(text), and the next "asr.start" hears it.
// It answers on the main thread with "asr.partial" events (partial_result, the text growing word by
// word, or character by character where it has no spaces), then "asr.partial" third_result with the
// text and its plain translation (the text marked with the target language, "[en] 你好") in the data
// bytes, then "asr.finish". With nothing said, "asr.finish" carries error 7. "asr.stop" delivers the
// third result and the finish at once; "asr.cancel" drops the rest.
package com.baidu.speech;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class EventManager {

    /** Time between two partial results, in ms. */
    static final long STEP = 200L;

    private static String utterance;

    private final List<EventListener> listeners = new ArrayList<>();
    private Session session;

    /** The next "asr.start" hears this text. */
    public static synchronized void say(String text) {
        utterance = text;
    }

    private static synchronized String hear() {
        String text = utterance;
        utterance = null;
        return text;
    }

    public void registerListener(EventListener listener) {
        listeners.add(listener);
    }

    /**
     * Only the asr.partial and asr.finish events are emitted; Baidu's recognizer also sends
     * asr.ready, asr.begin, asr.end and asr.exit around them.
     */
    public void send(String name, String params, byte[] data, int offset, int length) {
        if ("asr.start".equals(name)) {
            cancel();
            session = new Session(params, hear());
            session.handler.postDelayed(session, STEP);
        } else if ("asr.stop".equals(name)) {
            if (session != null) {
                session.stopping = true;
                session.handler.removeCallbacks(session);
                session.handler.post(session);
            }
        } else if ("asr.cancel".equals(name)) {
            cancel();
        }
    }

    private void cancel() {
        if (session != null) {
            session.handler.removeCallbacks(session);
            session = null;
        }
    }

    private void emit(String name, JSONObject params, byte[] data) {
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.onEvent(name, params.toString(), data, 0, data == null ? 0 : data.length);
        }
    }

    private final class Session implements Runnable {
        final Handler handler = new Handler(Looper.getMainLooper());
        final String from;
        final String to;
        final String text;
        final List<String> partials = new ArrayList<>();
        int next;
        boolean stopping;

        Session(String params, String text) {
            String from = "";
            String to = "";
            try {
                JSONObject pam = new JSONObject(new JSONObject(params).optString("decoder-server.pam", "{}"));
                from = pam.optString("from");
                to = pam.optString("to");
            } catch (JSONException e) {
                // Unreadable start params leave the language pair empty.
            }
            this.from = from;
            this.to = to;
            this.text = text == null ? null : text.trim();
            if (this.text != null) {
                boolean words = this.text.indexOf(' ') >= 0;
                for (int i = 1; i <= this.text.length(); i++) {
                    if (i == this.text.length() || !words || this.text.charAt(i) == ' ') {
                        partials.add(this.text.substring(0, i));
                    }
                }
            }
        }

        @Override
        public void run() {
            if (session != this) {
                return;
            }
            try {
                if (text == null || text.isEmpty()) {
                    session = null;
                    emit("asr.finish", new JSONObject().put("error", 7).put("sub_error", 7001)
                            .put("desc", "No speech heard"), null);
                    return;
                }
                if (!stopping && next < partials.size()) {
                    String partial = partials.get(next++);
                    emit("asr.partial", new JSONObject().put("result_type", "partial_result")
                            .put("best_result", partial).put("results_recognition", new JSONArray().put(partial))
                            .put("error", 0), null);
                    handler.postDelayed(this, STEP);
                    return;
                }
                session = null;
                JSONObject third = new JSONObject().put("error", 0).put("error_msg", "").put("from", from)
                        .put("to", to).put("src", text).put("dst", "[" + to + "] " + text);
                emit("asr.partial", new JSONObject().put("result_type", "third_result"),
                        third.toString().getBytes(StandardCharsets.UTF_8));
                emit("asr.finish", new JSONObject().put("error", 0).put("sub_error", 0)
                        .put("desc", "Speech Recognize success."), null);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
