/*
 * Declares no methods of its own; implementers get only the TtsEngine.TtsListener callbacks.
 */
package com.baidu.asr.client;

import com.baidu.asr.client.tts.TtsEngine;

public interface FullRecognizeListener extends TtsEngine.TtsListener {
}
