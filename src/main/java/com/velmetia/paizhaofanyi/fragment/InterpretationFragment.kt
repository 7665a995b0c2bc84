/*
 * Shows a text translation result in one of two layouts: a plain result panel, or a dictionary
 * panel used when the result carries a non-empty dict JSON string. showTransResult picks the panel
 * and wires the speech and copy icons. For dictionaries it parses the JSON and branches on its
 * lang field to fill Chinese idiom details or English phonetics, parts of speech, core tags and an
 * English-English entry. The idiom and English-English helpers write into the same shared section
 * and its "more" link, which opens InterpretationActivity with the raw sub-object. Callers must
 * invoke showTransResult only after the view has been created.
 */
package com.velmetia.paizhaofanyi.fragment

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.velmetia.paizhaofanyi.R
import com.velmetia.paizhaofanyi.activity.InterpretationActivity
import com.velmetia.paizhaofanyi.base.BaseFragment
import com.velmetia.paizhaofanyi.databinding.FragmentTransTextResultBinding
import com.velmetia.paizhaofanyi.entity.TransTextResult
import com.velmetia.paizhaofanyi.util.AppUtils
import com.velmetia.paizhaofanyi.util.DisplayUtil
import com.velmetia.paizhaofanyi.util.TtsAudioManager
import org.json.JSONArray
import org.json.JSONObject

class InterpretationFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; any access before that, including a call to showTransResult,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentTransTextResultBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = FragmentTransTextResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    // 显示翻译结果
    fun showTransResult(transResult: TransTextResult) {
        val dict = transResult.dict
        // Null or "" both select the plain result layout; only a non-empty string leads to JSON
        // parsing.
        val isDictVisible = !dict.isNullOrEmpty()

        // The audio id is handed to download as soon as a result arrives, before any click; both
        // speech listeners later call playOrDownload with the same dst_tts value.
        TtsAudioManager.getInstance().download(transResult.dst_tts)

        if (isDictVisible) {
            binding.transResultLayout.visibility = View.GONE
            binding.transDictLayout.visibility = View.VISIBLE

            binding.dictSpeechImage.setOnClickListener(DstTtsClickListener(transResult))
            binding.dictResultText.setText(transResult.dst)
            binding.dictCopyImage.setOnClickListener(DstCopyClickListener(transResult))

            // 解析单词词典模块
            dict?.let {
                // A dict string that is not valid JSON makes the constructor throw JSONException,
                // which is not caught here and leaves showTransResult.
                val jsonObject = JSONObject(it)
                // A missing lang yields -1, which falls to the empty else branch, so only the
                // translated text and its icons are shown.
                val lang = jsonObject.optInt("lang", -1)
                // Hidden first so that a stale section from an earlier result disappears; only
                // showEdict or showChenyuDetail turn it back on, and only when they find content.
                binding.zdictOrEdictLayout.visibility = View.GONE

                when (lang) {
                    // 中文
                    0 -> {
                        binding.edictExtrasLayout.visibility = View.GONE
                        binding.zdictExtrasLayout.visibility = View.VISIBLE

                        val wordResultObj = jsonObject.optJSONObject("word_result")
                        // If word_result or simple_means is absent, neither the meanings text nor
                        // the idiom section is updated.
                        wordResultObj?.optJSONObject("simple_means")?.let { simpleMeans ->
                            // 词义
                            val wordMeans = simpleMeans.optString("word_means")
                            val meansList = AppUtils.parseStringList(wordMeans)
                            binding.extrasText.setText(meansList.joinToString(";"))

                            // 中译中词典
                            val zdictObj = wordResultObj.optJSONObject("zdict")
                            // An empty object has no detail key, so showChenyuDetail does nothing
                            // and the section stays hidden.
                            showChenyuDetail(zdictObj ?: JSONObject())
                        }
                    }
                    // 英文
                    1 -> {
                        binding.edictExtrasLayout.visibility = View.VISIBLE
                        binding.zdictExtrasLayout.visibility = View.GONE

                        val wordResultObj = jsonObject.optJSONObject("word_result")
                        wordResultObj?.optJSONObject("simple_means")?.let { simpleMeans ->
                            // 音标信息
                            simpleMeans.optJSONArray("symbols")?.optJSONObject(0)?.let { symbolObj ->
                                binding.dictEnPhText.setText("[${symbolObj.optString("ph_en") ?: ""}]")
                                // A missing phonetic key gives optString's empty string, so the
                                // view shows "[]". If the symbols array or its first element is
                                // missing, the parts, core tags and English-English entry below
                                // are all skipped as well.
                                binding.dictAmPhText.setText("[${symbolObj.optString("ph_am") ?: ""}]")

                                // 词性与词义
                                symbolObj.optJSONArray("parts")?.let { parts ->
                                    addPartViews(parts)
                                }

                                // 核心词汇
                                val tags = simpleMeans.optJSONObject("tags")
                                val array = tags?.optJSONArray("core")
                                // Passing null still clears tagsLayout, so tags from a previous
                                // word never linger.
                                addCoreTags(array)

                                // 英译英词典
                                val edictObj = wordResultObj.optJSONObject("edict")
                                // An empty object has no item array, so showEdict leaves the
                                // shared section hidden.
                                showEdict(edictObj ?: JSONObject())
                            }
                        }
                    }
                    else -> {}
                }
            }
        } else {
            // Only the result-layout icons get listeners here; the dictionary icons keep whatever
            // listeners an earlier dict result set.
            binding.transResultLayout.visibility = View.VISIBLE
            binding.transDictLayout.visibility = View.GONE

            binding.resultText.setText(transResult.dst)
            binding.speechImage.setOnClickListener(ResultTtsClickListener(transResult))
            binding.copyImage.setOnClickListener(ResultCopyClickListener(transResult))
        }
    }

    // 动态添加词性与词义
    private fun addPartViews(parts: JSONArray?) {
        // Cleared on every call so repeated results replace rather than append rows.
        binding.dictPartsLayout.removeAllViews()
        parts?.let { array ->
            if (array.length() > 0) {
                for (i in 0 until array.length()) {
                    // Entries that are not JSON objects are skipped silently.
                    val partObj = array.optJSONObject(i)
                    if (partObj != null) {
                        val part = partObj.optString("part")
                        val means = partObj.optString("means")

                        // 动态创建词性与词义布局
                        val itemView = View.inflate(requireContext(), R.layout.layout_dict_part, null)
                        val partTv = itemView.findViewById<TextView>(R.id.tv_part)
                        val meansTv = itemView.findViewById<TextView>(R.id.tv_means)

                        // Means arrive as one string; if parseStringList yields ["run","flee"] the
                        // row shows "run;flee".
                        val meansList = AppUtils.parseStringList(means)
                        partTv?.setText(part)
                        meansTv?.setText(meansList.joinToString(";"))

                        binding.dictPartsLayout.addView(itemView)
                    }
                }
            }
        }
    }

    // 动态添加核心词汇
    private fun addCoreTags(array: JSONArray?) {
        binding.tagsLayout.removeAllViews()
        if (array != null && array.length() > 0) {
            // One params object with a 10dp end margin is reused for every tag, spacing them
            // evenly.
            val layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.marginEnd = DisplayUtil.INSTANCE.dpToPx(requireContext(), 10f).toInt()

            for (i in 0 until array.length()) {
                val tag = array.optString(i)
                // optString returns "" for null or missing entries, and those are not turned into
                // tags.
                if (tag.isNotEmpty()) {
                    binding.tagsLayout.addView(createTagView(tag), layoutParams)
                }
            }
        }
    }

    // 创建核心词汇标签
    private fun createTagView(text: String): TextView {
        // Padding is given in dp and converted to pixels so the chip looks the same across screen
        // densities.
        val horizontalPadding = DisplayUtil.INSTANCE.dpToPx(requireContext(), 13f).toInt()
        val verticalPadding = DisplayUtil.INSTANCE.dpToPx(requireContext(), 2f).toInt()

        val tagTextView = TextView(requireContext())
        tagTextView.text = text
        tagTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_secondary_color))
        tagTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        tagTextView.setBackgroundResource(R.drawable.bg_shape_trans_dict_tags)
        tagTextView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        tagTextView.gravity = Gravity.CENTER

        return tagTextView
    }

    // 显示英译英词典
    private fun showEdict(edict: JSONObject) {
        // Only the first item is shown; the full entry is reachable through the "more" link.
        edict.optJSONArray("item")?.let { itemArray ->
            if (itemArray.length() > 0) {
                val itemObj = itemArray[0] as JSONObject
                val pos = itemObj.optString("pos")
                val trGroupArray = itemObj.optJSONArray("tr_group")

                if (trGroupArray != null && trGroupArray.length() > 0) {
                    // 解释
                    val builder = StringBuilder(pos)
                    for (i in 0 until trGroupArray.length()) {
                        val trGroupObj = trGroupArray[i] as JSONObject
                        val tr = trGroupObj.optString("tr")
                        val trList = AppUtils.parseStringList(tr)
                        builder.append("\r\n${i + 1} ${trList.joinToString(",")}\r\n")

                        // 例句
                        val example = trGroupObj.optString("example")
                        val exampleList = AppUtils.parseStringList(example)
                        builder.append("  ${exampleList.joinToString("\r\n")}")

                        // 近义词
                        val similarWord = trGroupObj.optString("similar_word")
                        val similarList = AppUtils.parseStringList(similarWord)
                        builder.append("  Synonym: ${similarList.joinToString(" ")}")
                    }

                    // 展示在页面
                    binding.zdictOrEdictLayout.visibility = View.VISIBLE
                    binding.dictNameText.setText(getString(R.string.trans_en_en))
                    binding.trGroupText.setText(builder.toString())
                    // The whole edict object, not only the first item, is serialized and passed
                    // with the English-English title.
                    binding.moreInterpretationText.setOnClickListener {
                        InterpretationActivity.start(
                            requireContext(),
                            getString(R.string.trans_en_en),
                            edict.toString()
                        )
                    }
                }
            }
        }
    }

    // 显示成语详情
    private fun showChenyuDetail(zdict: JSONObject) {
        // Both detail and detail.chenyu must exist, otherwise the section stays hidden; word is
        // read from the zdict top level, not from chenyu.
        val detail = zdict.optJSONObject("detail")
        if (detail != null) {
            val chenyuObj = detail.optJSONObject("chenyu")

            if (chenyuObj != null) {
                val word = zdict.optString("word")
                val pinyin = chenyuObj.optString("pinyin")
                val synonyms = chenyuObj.optString("synonyms")
                val antonym = chenyuObj.optString("antonym")
                val explain = chenyuObj.optString("explain")
                val example = chenyuObj.optString("example")
                val grammer = chenyuObj.optString("grammer")

                // Each field sits on its own bracketed line. For word W and pinyin P the text
                // starts "W[P]\n[同义词]…", and missing fields show as empty after their label.
                val detailStrBuilder = StringBuilder(word)
                    .append("[${pinyin}]\n")
                    .append("[同义词]${synonyms}\n")
                    .append("[反义词]${antonym}\n")
                    .append("[解释]${explain}\n")
                    .append("[例句]${example}\n")
                    .append("[语法]${grammer}")

                binding.zdictOrEdictLayout.visibility = View.VISIBLE
                binding.dictNameText.setText(getString(R.string.trans_zh_zh))
                binding.trGroupText.setText(detailStrBuilder.toString())
                // This link and the title share views with showEdict; in one call only one of the
                // two runs, chosen by lang.
                binding.moreInterpretationText.setOnClickListener {
                    InterpretationActivity.start(
                        requireContext(),
                        getString(R.string.trans_zh_zh),
                        zdict.toString()
                    )
                }
            }
        }
    }

    /**
     * Attached to the speech icon in the dictionary layout; it plays or fetches the same dst_tts
     * audio that showTransResult already passed to download.
     */
    private class DstTtsClickListener(private val transResult: TransTextResult) : View.OnClickListener {
        override fun onClick(view: View) {
            TtsAudioManager.getInstance().playOrDownload(transResult.dst_tts)
        }
    }

    /**
     * Copies only the translated text dst, not the dictionary details, then confirms with a toast.
     */
    private class DstCopyClickListener(private val transResult: TransTextResult) : View.OnClickListener {
        override fun onClick(view: View) {
            AppUtils.copyToClipboard(transResult.dst)
            com.ui.toast.ToastUtils.show(R.string.copy_success)
        }
    }

    /**
     * Same action as DstTtsClickListener, but bound to the speech icon of the plain result layout.
     */
    private class ResultTtsClickListener(private val transResult: TransTextResult) : View.OnClickListener {
        override fun onClick(view: View) {
            TtsAudioManager.getInstance().playOrDownload(transResult.dst_tts)
        }
    }

    /**
     * Same action as DstCopyClickListener, but bound to the copy icon of the plain result layout.
     */
    private class ResultCopyClickListener(private val transResult: TransTextResult) : View.OnClickListener {
        override fun onClick(view: View) {
            AppUtils.copyToClipboard(transResult.dst)
            com.ui.toast.ToastUtils.show(R.string.copy_success)
        }
    }

    private fun setup() {

    }

    companion object {

        /**
         * No arguments are set; all content arrives later through showTransResult once the view
         * exists.
         */
        fun newInstance(): InterpretationFragment {
            return InterpretationFragment()
        }
    }

}
