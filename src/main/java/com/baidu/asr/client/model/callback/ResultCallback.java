/*
 * Declares the single hook that receives a finished TtsResult.
 */
package com.baidu.asr.client.model.callback;

import com.baidu.asr.client.model.TtsResult;

public interface ResultCallback {

    void onResult(TtsResult result);
}
