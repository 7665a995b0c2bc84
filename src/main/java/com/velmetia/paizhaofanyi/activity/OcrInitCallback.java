package com.velmetia.paizhaofanyi.activity;

import android.util.Log;

import com.ui.toast.ToastUtils;
import com.baidu.ocr.sdk.b.a_2;
import com.baidu.ocr.sdk.b_2;

/**
 * Handles the OCR token request result; a failure asks the user to reopen the screen.
 */
final class OcrInitCallback implements b_2<a_2> {
    @Override
    public void a(a_2 result) {
        Log.d("CropActivity", "init access token success");
    }

    @Override
    public void a(com.baidu.ocr.sdk.a.a_2 error) {
        error.printStackTrace();
        Log.e("CropActivity", "AK，SK方式获取token失败");
        ToastUtils.show("未知错误，请尝试重新进入");
    }
}
