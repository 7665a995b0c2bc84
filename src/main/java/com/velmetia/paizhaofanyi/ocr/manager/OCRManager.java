package com.velmetia.paizhaofanyi.ocr.manager;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;

import java.io.File;

/**
 * Reads the text of a photo through the Baidu OCR SDK, whose token MainActivity initializes.
 */
public class OCRManager {

    /**
     * Receives one recognition outcome; T is the result type the SDK hands back.
     */
    public interface OCRCallBack<T> {
        void succeed(T result);

        void failed(OCRError error);
    }

    /**
     * Recognizes the lines of the image at filePath, detecting its direction; the callback runs on
     * the main thread.
     */
    public static void recognizeAccurateBasic(Context context, String filePath, OCRCallBack<GeneralResult> callBack) {
        GeneralBasicParams params = new GeneralBasicParams();
        // Asks the SDK to detect the image's orientation before reading its lines.
        params.setDetectDirection(true);
        params.setImageFile(new File(filePath));
        // Each SDK outcome goes straight to the callback, unchanged; nothing is caught or retried
        // here.
        OCR.getInstance(context).recognizeGeneralBasic(params, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                callBack.succeed(result);
            }

            @Override
            public void onError(OCRError error) {
                callBack.failed(error);
            }
        });
    }

    /**
     * The result as the SDK's JSON: {"words_result_num": n, "words_result": [{"words": "..."}]}.
     */
    public static String getResult(GeneralResult result) {
        return result.getJsonRes();
    }
}
