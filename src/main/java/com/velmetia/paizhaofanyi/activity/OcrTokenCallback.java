/*
 * Receives the outcome of the OCR SDK's access-token request made by
 * TranslateCaptureActivity.initOcr. Success is only logged. Failure prints the stack trace, logs
 * the error and shows a toast.
 */
package com.velmetia.paizhaofanyi.activity;

import android.util.Log;

import com.ui.toast.ToastUtils;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;

public final class OcrTokenCallback implements OnResultListener<AccessToken> {
    OcrTokenCallback() {
    }

    @Override
    public void onResult(AccessToken result) {
        Log.d("TranslateCaptureA", "init access token success");
    }

    @Override
    public void onError(OCRError error) {
        error.printStackTrace();
        Log.e("TranslateCaptureA", "AK，SK方式获取token失败");
        ToastUtils.show("未知错误，请尝试重新进入");
    }
}
