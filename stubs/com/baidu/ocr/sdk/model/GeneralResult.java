// Stand-in for the Baidu OCR SDK's com.baidu.ocr.sdk.model.GeneralResult: the recognised lines, and
// the same as JSON ({"words_result_num": n, "words_result": [{"words": "..."}]}).
package com.baidu.ocr.sdk.model;

import java.util.List;

public class GeneralResult {

    private final String jsonRes;
    private final List<WordSimple> wordList;

    public GeneralResult(String jsonRes, List<WordSimple> wordList) {
        this.jsonRes = jsonRes;
        this.wordList = wordList;
    }

    public String getJsonRes() {
        return jsonRes;
    }

    public List<WordSimple> getWordList() {
        return wordList;
    }
}
