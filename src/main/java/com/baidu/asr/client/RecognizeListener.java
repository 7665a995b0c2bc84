/*
 * Single callback that BaseRecognizer calls on the main thread for results, errors and partial
 * text.
 */
package com.baidu.asr.client;

import com.baidu.asr.client.model.TtsResult;

public interface RecognizeListener {
    
    void onResult(int what, TtsResult result);
}
