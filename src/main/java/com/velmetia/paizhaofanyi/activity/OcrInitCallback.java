/*
 * Receives the result of the OCR access-token request: success is only logged, and failure prints
 * the stack trace, logs and toasts "unknown error, please re-enter".
 */
package com.velmetia.paizhaofanyi.activity;

import android.util.Log;

import com.ui.toast.ToastUtils;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;

final class OcrInitCallback implements OnResultListener<AccessToken> {
    @Override
    public void onResult(AccessToken result) {
        Log.d("CropActivity", "init access token success");
    }

    @Override
    public void onError(OCRError error) {
        error.printStackTrace();
        Log.e("CropActivity", "AK，SK方式获取token失败");
        ToastUtils.show("未知错误，请尝试重新进入");
    }
}
