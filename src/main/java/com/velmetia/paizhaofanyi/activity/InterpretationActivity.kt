/*
 * Shows a dictionary result page for a title and a JSON content string. start packs both into the
 * intent, onCreate reads them back with empty strings for missing extras, and showInterpretation
 * renders the text. The title picks the format: for the trans_en_en string the content is read as
 * an "item" array of parts of speech with numbered translations, examples and synonyms. Any other
 * title reads detail.chenyu as labelled lines. getContentView reads the lateinit binding, so the
 * binding is set before super.onCreate runs.
 */
package com.velmetia.paizhaofanyi.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.velmetia.paizhaofanyi.R
import com.velmetia.paizhaofanyi.base.BaseActivity
import com.velmetia.paizhaofanyi.databinding.InterpretationBinding
import com.velmetia.paizhaofanyi.util.AppUtils
import com.velmetia.paizhaofanyi.view.StatusBarHeightView
import org.json.JSONObject

class InterpretationActivity : BaseActivity() {

    private lateinit var binding: InterpretationBinding

    companion object {
        /**
         * The extra keys "title" and "content" must match the keys read back in onCreate.
         */
        fun start(context: Context, title: String, content: String) {
            val intent = Intent(context, InterpretationActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("content", content)
            context.startActivity(intent)
        }
    }

    override fun getContentView(): View {
        return initStatusBar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflating first keeps getContentView from reading an uninitialized binding, which would
        // throw UninitializedPropertyAccessException.
        binding = InterpretationBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)

        val title = this.intent.getStringExtra("title") ?: ""
        val content = this.intent.getStringExtra("content") ?: ""

        showInterpretation(title, content)
    }

    fun initStatusBar(): StatusBarHeightView {
        return binding.root
    }

    private fun showInterpretation(title: String, content: String) {
        // 返回按钮
        binding.ivBack.setOnClickListener { finish() }
        // 标题
        binding.tvTitle.text = title
        // 内容
        if (title == getString(R.string.trans_en_en)) {
            // If content is not a JSON object, the JSONObject constructor throws JSONException.
            val jsonObject = JSONObject(content)
            // A missing or empty "item" array returns early and leaves tvContent as it was.
            val item = jsonObject.optJSONArray("item") ?: return
            if (item.length() <= 0) return
            val stringBuilder = StringBuilder()
            val size = item.length()
            for (i in 0 until size) {
                val childObject = item[i] as JSONObject
                val pos = childObject.optString("pos")
                // A group with a missing or empty tr_group returns from the whole method, so text
                // built for earlier groups is never shown.
                val trGroup = childObject.optJSONArray("tr_group") ?: return
                if (trGroup.length() <= 0) {
                    return
                }
                stringBuilder.append("$pos\r\n")
                val childSize = trGroup.length()
                for (j in 0 until childSize) {
                    val childJsonObject = trGroup[j] as JSONObject
                    val tr = childJsonObject.optString("tr")
                    val trList = AppUtils.parseStringList(tr)
                    val indexText = (j + 1).toString()
                    // Translations are numbered from 1. For j = 0 and a tr list of a and b, this
                    // appends "\r\n1 a,b\r\n".
                    stringBuilder.append("\r\n$indexText ${trList.joinToString(",")}\r\n")
                    val example = childJsonObject.optString("example")
                    val exampleList = AppUtils.parseStringList(example)
                    val exampleText = exampleList.joinToString("\r\n")
                    // Example sentences are joined with CRLF, and only the first one gets the
                    // two-space indent.
                    stringBuilder.append("  $exampleText")
                    val wordText = childJsonObject.optString("similar_word")
                    val wordList = AppUtils.parseStringList(wordText)
                    if (wordList.isNotEmpty()) {
                        // The synonym text is added only when similar_word parses to a non-empty
                        // list.
                        stringBuilder.append("  Synonym: ${wordList.joinToString(" ")}")
                    }
                }
                stringBuilder.append("\r\n")
            }
            binding.tvContent.text = stringBuilder.toString()
        } else {
            // Every title other than trans_en_en is read as an idiom entry. If detail or chenyu is
            // missing, tvContent is left unset.
            val jsonObject = JSONObject(content)
            val detail = jsonObject.optJSONObject("detail")
            detail?.let {
                val chenyu = it.optJSONObject("chenyu")
                chenyu?.let {
                    // Inside this inner let, it refers to chenyu, but word is read from the
                    // top-level object.
                    val word = jsonObject.optString("word")
                    val pinyin = it.optString("pinyin")
                    val synonyms = it.optString("synonyms")
                    val antonym = it.optString("antonym")
                    val explain = it.optString("explain")
                    val example = it.optString("example")
                    val grammer = it.optString("grammer")

                    // optString gives an empty string for missing keys, so every label still
                    // appears. For word X and pinyin p, the text starts "X[p]\n[同义词]".
                    val stringBuilder = StringBuilder(word)
                    stringBuilder.append("[$pinyin]\n")
                    stringBuilder.append("[同义词]$synonyms\n")
                    stringBuilder.append("[反义词]$antonym\n")
                    stringBuilder.append("[解释]$explain\n")
                    stringBuilder.append("[例句]$example\n")
                    stringBuilder.append("[语法]$grammer")

                    binding.tvContent.text = stringBuilder.toString()
                }
            }
        }
    }
}
