// Stand-in for the Baidu OCR SDK's com.baidu.ocr.sdk.OCR. Recognition hands the image file to
// Debian's tesseract (packages tesseract-ocr, tesseract-ocr-eng, tesseract-ocr-chi-sim) as an
// external process, languages chi_sim+eng, page segmentation with orientation detection when the
// params ask to detect the direction, and returns its non-empty output lines as the words. There
// is no token server: the token calls issue a token here, and recognition needs one. Answers come
// on the main thread, recognition from a worker thread.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps one shared instance whose token, set by either token call, gates recognition, and runs
 * recognitions one at a time on a single worker thread before posting each answer to the main
 * looper.
 */
public class OCR {

    private static OCR instance;

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private volatile AccessToken accessToken;

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        issueToken(listener);
    }

    /**
     * The key pair and context are ignored here, so any values yield a token, whereas the SDK
     * exchanges them with Baidu's server and answers an error for bad keys.
     */
    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        issueToken(listener);
    }

    public void recognizeGeneralBasic(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        if (accessToken == null) {
            onMain(() -> listener.onError(new OCRError("No access token: initAccessToken first")));
            return;
        }
        worker.execute(() -> {
            try {
                GeneralResult result = recognize(params);
                onMain(() -> listener.onResult(result));
            } catch (OCRError error) {
                onMain(() -> listener.onError(error));
            }
        });
    }

    private void issueToken(OnResultListener<AccessToken> listener) {
        AccessToken token = new AccessToken(UUID.randomUUID().toString());
        accessToken = token;
        onMain(() -> listener.onResult(token));
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static GeneralResult recognize(GeneralBasicParams params) throws OCRError {
        File image = params.getImageFile();
        if (image == null || !image.isFile()) {
            throw new OCRError("Image file not found: " + image);
        }

        List<String> command = new ArrayList<>(Arrays.asList("tesseract", image.getAbsolutePath(), "stdout", "-l", "chi_sim+eng"));
        if (params.isDetectDirection()) {
            command.addAll(Arrays.asList("--psm", "1"));
        }
        String out;
        try {
            Process process = new ProcessBuilder(command).start();
            out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            String err = new String(process.getErrorStream().readAllBytes(), StandardCharsets.UTF_8);
            if (process.waitFor() != 0) {
                throw new OCRError("tesseract failed: " + err.trim());
            }
        } catch (IOException e) {
            throw new OCRError("tesseract could not run", e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new OCRError("Recognition interrupted", e);
        }

        List<WordSimple> words = new ArrayList<>();
        JSONArray array = new JSONArray();
        try {
            for (String line : out.split("\n")) {
                line = line.trim();
                if (!line.isEmpty()) {
                    words.add(new WordSimple(line));
                    array.put(new JSONObject().put("words", line));
                }
            }
            String json = new JSONObject().put("words_result_num", words.size()).put("words_result", array).toString();
            return new GeneralResult(json, words);
        } catch (JSONException e) {
            throw new OCRError("Result not writable as JSON", e);
        }
    }
}
