/*
 * Supplies fixed Language entries and language-code lists through the INSTANCE singleton, and
 * loads the full language list from a bundled JSON asset. Every list getter returns the same
 * static mutable list, so a change made by one caller is seen by all others. The single entries
 * returned by the Chinese, English and default getters are separate objects from the entries
 * inside the lists, so an identity (==) comparison between them finds no match.
 */
package com.velmetia.paizhaofanyi.util;

import com.google.gson.Gson;
import com.velmetia.paizhaofanyi.entity.Language;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class LanguageManager {

    private LanguageManager() {

    }

    /**
     * The constructor reads no fields, so it does not matter that the Language fields below are
     * assigned after INSTANCE is created.
     */
    public static final LanguageManager INSTANCE = new LanguageManager();

    /**
     * Every field takes its default: the auto-detect entry.
     */
    private static final Language NONE_LANGUAGE =
            new Language();

    public final Language getDefaultFromLanguage() {
        return NONE_LANGUAGE;
    }

    /**
     * Returns the same object as getEnglishLanguage().
     */
    public final Language getDefaultToLanguage() {
        return ENGLISH_LANGUAGE;
    }

    private static final Language CHINESE_LANGUAGE =
            new Language("Z", "中文", "zh", false);

    public final Language getChineseLanguage() {
        return CHINESE_LANGUAGE;
    }

    private static final Language ENGLISH_LANGUAGE =
            new Language("Y", "英语", "en", false);

    public final Language getEnglishLanguage() {
        return ENGLISH_LANGUAGE;
    }

    /**
     * Starts with a default-constructed entry like the from-language default, followed by three
     * fixed languages.
     */
    private static final List<Language> SUPPORTED_LANGUAGES =
            CollectionsKt.mutableListOf(
                    new Language(),
                    new Language("Z", "中文(简体)", "zh", false),
                    new Language("Y", "英语", "en", false),
                    new Language("R", "日语", "jp", false)
            );

    public final List<Language> getSupportedLanguages() {
        return SUPPORTED_LANGUAGES;
    }

    /**
     * Holds the same first three codes as SUPPORTED_LANGUAGES plus "kor", without the default
     * entry.
     */
    private static final List<Language> KOREAN_LANGUAGES =
            CollectionsKt.mutableListOf(
                    new Language("Z", "中文(简体)", "zh", false),
                    new Language("Y", "英语", "en", false),
                    new Language("R", "日语", "jp", false),
                    new Language("H", "韩语", "kor", false)
            );


    public final List<Language> getKoreanLanguages() {
        return KOREAN_LANGUAGES;
    }

    /**
     * Differs from KOREAN_LANGUAGES only in its last entry ("fra") and in labelling Chinese "中文"
     * rather than "中文(简体)".
     */
    private static final List<Language> FRENCH_LANGUAGES =
            CollectionsKt.mutableListOf(
                    new Language("Z", "中文", "zh", false),
                    new Language("Y", "英语", "en", false),
                    new Language("R", "日语", "jp", false),
                    new Language("F", "法语", "fra", false)
            );


    public final List<Language> getFrenchLanguages() {
        return FRENCH_LANGUAGES;
    }


    /**
     * Holds "auto" followed by the same 20 codes, in the same order, as LANGUAGE_CODES; keep the
     * two lists in step when adding a code.
     */
    private static final List<String> LANGUAGE_CODES_WITH_AUTO =
            CollectionsKt.mutableListOf(
                    "auto",
                    "zh",
                    "en",
                    "jp",
                    "kor",
                    "fra",
                    "spa",
                    "ru",
                    "pt",
                    "de",
                    "it",
                    "dan",
                    "nl",
                    "may",
                    "swe",
                    "id",
                    "pl",
                    "rom",
                    "tr",
                    "el",
                    "hu"
            );

    public final List<String> getLanguageCodesWithAuto() {
        return LANGUAGE_CODES_WITH_AUTO;
    }


    private static final List<String> LANGUAGE_CODES =
            CollectionsKt.mutableListOf(
                    "zh",
                    "en",
                    "jp",
                    "kor",
                    "fra",
                    "spa",
                    "ru",
                    "pt",
                    "de",
                    "it",
                    "dan",
                    "nl",
                    "may",
                    "swe",
                    "id",
                    "pl",
                    "rom",
                    "tr",
                    "el",
                    "hu"
            );

    public final List<String> getLanguageCodes() {
        return LANGUAGE_CODES;
    }

    /**
     * Holds the same four codes as KOREAN_LANGUAGES, but as separate objects, with Chinese
     * labelled "中文".
     */
    private static final List<Language> HOT_LANGUAGES =
            CollectionsKt.mutableListOf(
                    new Language("Z", "中文", "zh", false),
                    new Language("Y", "英语", "en", false),
                    new Language("R", "日语", "jp", false),
                    new Language("H", "韩语", "kor", false)
            );

    public final List<Language> getHotLanguages() {
        return HOT_LANGUAGES;
    }

    /**
     * Reads and parses the asset on every call with a new Gson; malformed JSON makes Gson throw
     * rather than return an empty list.
     */
    public final ArrayList<Language> loadLanguageList() {

        String all = FileUtils.INSTANCE.readAssetText("language_list.json");
        Type listType = new LanguageListToken().getType();
        return new Gson().fromJson(all, listType);
    }


}
