// Stand-in for the Baidu OCR SDK's com.baidu.ocr.sdk.model.GeneralParams: the params the callers
// build and hand to the general-basic recognition.
package com.baidu.ocr.sdk.model;

public class GeneralParams extends GeneralBasicParams {
}
