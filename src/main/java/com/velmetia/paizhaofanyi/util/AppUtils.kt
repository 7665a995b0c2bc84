/*
 * Reads and writes the app's settings and histories in KeyValueStore, mostly as Gson JSON strings,
 * and adds helpers for the clipboard, the channel meta-data and the privacy page URL. Each list
 * getter parses the stored JSON into a new list. The add and save methods read the whole list,
 * change it in memory and write all of it back. The search and document histories are sorted
 * newest first each time they are read, so the order they are stored in does not matter. The
 * first-open flags become false after their first read.
 */
package com.velmetia.paizhaofanyi.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velmetia.paizhaofanyi.BApp
import com.velmetia.paizhaofanyi.R
import com.velmetia.paizhaofanyi.entity.FreeRecord
import com.velmetia.paizhaofanyi.entity.Language
import com.velmetia.paizhaofanyi.entity.TransDialog
import com.velmetia.paizhaofanyi.entity.TransDocHistory
import com.velmetia.paizhaofanyi.entity.TransDocTempInfo
import com.velmetia.paizhaofanyi.entity.TransTextHistory

object AppUtils {

    /**
     * Built again on each read: the paizhaofanyi.server system property, or the fixed host when
     * that property is unset, followed by the page path and the app's display name appended as it
     * stands.
     */
    val privacyUrl: String
        get() = System.getProperty("paizhaofanyi.server", "https://static.privacy-docs.example") + "/html/privacy/privacy_app.html?appName=" + BApp.getApp().getString(R.string.app_name)

    /**
     * Returns the UMENG_CHANNEL meta-data value from the manifest, null when that key is absent,
     * or an empty string when the package lookup throws.
     */
    val channel: String?
        get() {
            val context = BApp.getApp()
            try {
                val pm = context.packageManager
                val applicationInfo = pm.getApplicationInfo(getOwnPackageName(context)!!, PackageManager.GET_META_DATA)
                return applicationInfo.metaData.getString("UMENG_CHANNEL")
            } catch (e: PackageManager.NameNotFoundException) {
                return ""
            }

        }

    /**
     * Returns null when the package lookup throws NameNotFoundException.
     */
    private fun getOwnPackageName(context: Context): String? {
        var packageName: String? = null
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            packageName = packageInfo.packageName
        } catch (e: PackageManager.NameNotFoundException) {
        }

        return packageName
    }

    fun copyToClipboard(text: String) {
        // Replaces whatever clip is currently on the system clipboard.
        val clipData = ClipData.newPlainText("app_tag", text)
        (BApp.getApp().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(clipData)
    }

    fun parseStringList(srcString: String): ArrayList<String> {
        // An empty input returns a new empty list without calling Gson.
        return if (srcString.isEmpty()) {
            ArrayList()
        } else {
            Gson().fromJson(srcString, StringListType().type)
        }
    }

    fun getTextFromLanguage(): Language {
        // With nothing stored, this parses to the auto-detect source language.
        val json = KeyValueStore.getInstance().get("trans_text_from", "{}") as String
        return Gson().fromJson(json, Language::class.java)
    }

    fun setTextFromLanguage(language: Language) {
        KeyValueStore.getInstance().put("trans_text_from", Gson().toJson(language))
    }

    fun getTextToLanguage(): Language {
        // Nothing stored yet gives the default target: "{}" would build the auto-detect entry,
        // which no target list offers.
        val json = KeyValueStore.getInstance().get("trans_text_to", Gson().toJson(LanguageManager.INSTANCE.defaultToLanguage)) as String
        return Gson().fromJson(json, Language::class.java)
    }

    fun setTextToLanguage(language: Language) {
        KeyValueStore.getInstance().put("trans_text_to", Gson().toJson(language))
    }

    fun getSearchHistory(): MutableList<TransTextHistory> {
        val json = KeyValueStore.getInstance().get("search_history", "[]") as String
        val textHistories = Gson().fromJson<ArrayList<TransTextHistory>>(json, TransTextHistoryListType().type)
        // Lists of zero or one entries are not sorted; all others are ordered by dateTime, newest
        // first.
        if (textHistories.size > 1) {
            textHistories.sortWith(TextHistoryDateComparator<TransTextHistory>())
        }
        return textHistories
    }

    fun setSearchHistory(history: ArrayList<TransTextHistory>) {
        KeyValueStore.getInstance().put("search_history", Gson().toJson(history))
    }

    /**
     * Drops only the first stored entry with the same src, then appends the new one. For example,
     * stored [A(src "hi"), B] plus C(src "hi") is written as [B, C], and the next read sorts that
     * list by dateTime.
     */
    fun addSearchHistory(history: TransTextHistory) {
        val allHistory = getSearchHistory()
        var existing: TransTextHistory? = null
        for (entry in allHistory) {
            if (entry.src == history.src) {
                existing = entry
                break
            }
        }
        if (existing != null) {
            allHistory.remove(existing)
        }
        allHistory.add(history)
        KeyValueStore.getInstance().put("search_history", Gson().toJson(allHistory))
    }

    fun getTransDialogHistory(): ArrayList<TransDialog> {
        val json = KeyValueStore.getInstance().get("trans_dialog_history", "[]") as String
        return Gson().fromJson(json, TransDialogListType().type)
    }

    fun setTransDialogHistory(history: ArrayList<TransDialog>) {
        KeyValueStore.getInstance().put("trans_dialog_history", Gson().toJson(history))
    }

    /**
     * Appends with no duplicate check, and the list is never sorted on read, so it stays in
     * insertion order.
     */
    fun addTransDialogHistory(history: TransDialog) {
        val allHistory = getTransDialogHistory()
        allHistory.add(history)
        KeyValueStore.getInstance().put("trans_dialog_history", Gson().toJson(allHistory))
    }

    /**
     * Returns true only on the very first read and stores false at that point, so reading this has
     * a side effect: check it once and keep the result.
     */
    val isFirstOpenTransDialog: Boolean
        get() {
            val first = KeyValueStore.getInstance().get("first_open_trans_dialog", true) as Boolean
            if (first) {
                KeyValueStore.getInstance().put("first_open_trans_dialog", false)
            }
            return first
        }

    /**
     * Works the same one-shot way as isFirstOpenTransDialog, under its own key.
     */
    val isFirstOpenTextHistory: Boolean
        get() {
            val first = KeyValueStore.getInstance().get("first_open_text_history", true) as Boolean
            if (first) {
                KeyValueStore.getInstance().put("first_open_text_history", false)
            }
            return first
        }

    /**
     * Parses the stored list again on every access and sorts it by time, newest first.
     */
    val transDocHistory: ArrayList<TransDocHistory>
        get() {
            val json = KeyValueStore.getInstance().get("trans_doc_history", "[]") as String
            val docHistories = Gson().fromJson<ArrayList<TransDocHistory>>(json, TransDocHistoryListType().type)
            if (docHistories.size > 1) {
                docHistories.sortWith(DocHistoryTimeComparator<TransDocHistory>())
            }
            return docHistories
        }

    /**
     * A null history is ignored. An entry with a matching id is replaced in place; otherwise the
     * history is appended. For example, with ids [3, 1], saving id 1 replaces the second entry,
     * while saving id 5 writes [3, 1, 5], which the next read sorts again.
     */
    fun saveTransDocHistory(history: TransDocHistory?) {
        if (history == null) {
            return
        }

        val allHistory = transDocHistory

        var idx = -1
        for (i in allHistory.indices) {
            if (allHistory[i].id == history.id) {
                idx = i
                break
            }
        }

        if (idx >= 0) {
            allHistory[idx] = history
        } else {
            allHistory.add(history)
        }

        KeyValueStore.getInstance().put("trans_doc_history", Gson().toJson(allHistory))
    }

    fun getTransDocTempInfo(): TransDocTempInfo? {
        // Gson returns null for the empty default, so this gives null until a value has been set.
        val json = KeyValueStore.getInstance().get("trans_doc_temp_info", "") as String
        return Gson().fromJson(json, TransDocTempInfo::class.java)
    }

    fun setTransDocTempInfo(tempInfo: TransDocTempInfo) {
        KeyValueStore.getInstance().put("trans_doc_temp_info", Gson().toJson(tempInfo))
    }

    /**
     * The caller's transType is used directly as the store key, and the result is null until
     * setFreeRecord has stored something under that key.
     */
    fun getFreeRecord(transType: String): FreeRecord? {
        val str = KeyValueStore.getInstance().get(transType, "") as String
        return Gson().fromJson(str, FreeRecord::class.java)
    }

    fun setFreeRecord(transType: String, record: FreeRecord) {
        KeyValueStore.getInstance().put(transType, Gson().toJson(record))
    }

    /**
     * Returns null until setVoiceTransCurrent has stored a language.
     */
    fun getVoiceTransCurrent(): Language? {
        val json = KeyValueStore.getInstance().get("voice_trans_current", "") as String
        return Gson().fromJson(json, Language::class.java)
    }

    fun setVoiceTransCurrent(language: Language) {
        KeyValueStore.getInstance().put("voice_trans_current", Gson().toJson(language))
    }

    /**
     * Works on any key, including the ones above; after removal, their getters fall back to their
     * defaults.
     */
    fun removeStoredValue(key: String) {
        KeyValueStore.getInstance().remove(key)
    }

    /**
     * These TypeToken subclasses keep the generic element type that fromJson needs. A plain class
     * literal would lose that type to erasure, and the list elements would not be parsed as the
     * intended type.
     */
    private class StringListType : TypeToken<ArrayList<String>>()

    private class TransTextHistoryListType : TypeToken<ArrayList<TransTextHistory>>()

    private class TransDialogListType : TypeToken<ArrayList<TransDialog>>()

    private class TransDocHistoryListType : TypeToken<ArrayList<TransDocHistory>>()

    // Newest entries first
    class DocHistoryTimeComparator<T> : Comparator<T> {
        /**
         * Swapping the operands gives descending order: with times 5 and 9, compare(5, 9) returns
         * 9.compareTo(5), which is positive, so 9 sorts first. Anything other than a
         * TransDocHistory throws ClassCastException.
         */
        override fun compare(o1: T, o2: T): Int {
            return (o2 as TransDocHistory).time.compareTo((o1 as TransDocHistory).time)
        }
    }

    // Newest entries first
    class TextHistoryDateComparator<T> : Comparator<T> {
        /**
         * Sorts by dateTime in the same descending way, and throws ClassCastException for anything
         * other than a TransTextHistory.
         */
        override fun compare(o1: T, o2: T): Int {
            return (o2 as TransTextHistory).dateTime.compareTo((o1 as TransTextHistory).dateTime)
        }
    }
}
