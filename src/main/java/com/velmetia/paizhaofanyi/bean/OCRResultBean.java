package com.velmetia.paizhaofanyi.bean;

import java.util.List;

/**
 * The text recognized in a photo: the number of lines and each line's words.
 */
public class OCRResultBean {
    /**
     * Reads 0 when the key is absent, and words_result is then null. Nothing here keeps the count
     * equal to the list's size.
     */
    private int words_result_num;
    private List<WordsResultBean> words_result;

    public int getWords_result_num() {
        return words_result_num;
    }

    public List<WordsResultBean> getWords_result() {
        return words_result;
    }

    public static class WordsResultBean {
        private String words;

        public String getWords() {
            return words;
        }
    }
}
