package com.velmetia.paizhaofanyi.util

import com.velmetia.paizhaofanyi.R
import com.velmetia.paizhaofanyi.entity.Language
import java.io.File

/**
 * Names and icons for document translation: the languages a document can be translated between
 * (LanguageManager's hot languages) and the icon of a document by its file type.
 */
class DocTranslateManager {

    /**
     * Language names by code, for the codes a TransDocHistory keeps.
     */
    val langNames: Map<String, String> =
        LanguageManager.INSTANCE.hotLanguages.associate { it.code to it.name }

    /**
     * 0 for a language that has no icon, so the view shows none.
     */
    fun getLangIcon(language: Language): Int {
        // Codes match exactly and by case; "ja" or "EN", for example, gets no icon.
        return when (language.code) {
            "zh" -> R.drawable.ic_flag_zh
            "en" -> R.drawable.ic_flag_en
            "jp" -> R.drawable.ic_flag_jp
            "kor" -> R.drawable.ic_flag_kor
            else -> 0
        }
    }

    /**
     * getDocIcon needs no instance, so calling it never builds the language map.
     */
    companion object {
        /**
         * By file extension; anything but a PDF or Word file gets the text icon.
         */
        fun getDocIcon(file: File?): Int {
            // A null file or a name with no extension gets the text icon; case is ignored, so
            // "A.PDF" gets the PDF icon.
            return when (file?.extension?.lowercase()) {
                "pdf" -> R.drawable.ic_doc_pdf
                "doc", "docx" -> R.drawable.ic_doc_word
                else -> R.drawable.ic_doc_txt
            }
        }
    }
}
