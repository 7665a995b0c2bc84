package com.velmetia.paizhaofanyi.dao;

/**
 * One translation kept in the history: the source text (chinese), the translation (english), the
 * name of the target language and the time in milliseconds as text. The id is the primary key.
 */
public class TranslateRecord {
    /**
     * Null until the record is inserted. TranslateRecordDao then sets it to the new row id, and
     * hasKey treats null as not yet stored.
     */
    private Long id;
    private String chinese;
    private String english;
    private String catalanguage;
    /**
     * Stored as text in the TIME column, so ordering by it compares characters: "999" sorts after
     * "1000".
     */
    private String time;

    public TranslateRecord(Long id, String chinese, String english, String catalanguage, String time) {
        this.id = id;
        this.chinese = chinese;
        this.english = english;
        this.catalanguage = catalanguage;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getChinese() {
        return chinese;
    }

    public void setChinese(String chinese) {
        this.chinese = chinese;
    }

    public String getEnglish() {
        return english;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public String getCatalanguage() {
        return catalanguage;
    }

    public void setCatalanguage(String catalanguage) {
        this.catalanguage = catalanguage;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
