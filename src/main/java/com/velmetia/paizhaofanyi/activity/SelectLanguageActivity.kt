/*
 * Lets the user pick a language and hands it back to the caller as an activity result. onCreate
 * reads the current language and a translation-type number from the launching intent, then fills a
 * common list and a full list according to that type; setupViews then wires both lists to
 * RecyclerViews. Tapping a row in either list puts that Language and the same trans_type into the
 * result intent with RESULT_OK and closes the screen. Typing in the search box refills allList
 * from a snapshot taken at setup and hides the common section while text is present. Both adapters
 * are inner classes that read the activity's allList and selectedLanguage.
 */
package com.velmetia.paizhaofanyi.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velmetia.paizhaofanyi.R
import com.velmetia.paizhaofanyi.base.BaseActivity
import com.velmetia.paizhaofanyi.databinding.SelectLanguageBinding
import com.velmetia.paizhaofanyi.entity.Language
import com.velmetia.paizhaofanyi.util.DisplayUtil
import com.velmetia.paizhaofanyi.util.LanguageManager
import com.velmetia.paizhaofanyi.util.MiscUtil
import com.velmetia.paizhaofanyi.view.GridSpacingItemDecoration
import com.velmetia.paizhaofanyi.view.StatusBarHeightView
import kotlin.properties.Delegates

class SelectLanguageActivity : BaseActivity() {

    private lateinit var binding: SelectLanguageBinding

    private lateinit var commonAdapter: CommonLanguageAdapter
    private lateinit var commonList: MutableList<Language>

    private lateinit var allAdapter: AllLanguageAdapter
    private val allList: MutableList<Language> = ArrayList()

    /**
     * Replaced in onCreate by the "language" extra, which may be null; every comparison uses ?. so
     * a null value excludes nothing from the lists and checks no common item.
     */
    private var selectedLanguage: Language? = Language()

    /**
     * Delegates.notNull throws if this is read before onCreate assigns it.
     */
    private var mTransType: Int by Delegates.notNull()

    override fun getContentView(): View? {
        return getContentRoot()
    }

    fun getContentRoot(): StatusBarHeightView {
        return binding.root
    }

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // getContentView reads binding.root, so binding has to be assigned before anything can
        // call it.
        binding = SelectLanguageBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        // 获取选择的语言
        selectedLanguage = intent.getParcelableExtra("language")
        // 获取这次要选择的语言的翻译类型
        mTransType = intent.getIntExtra("trans_type", 1)
        // A missing extra defaults to 1. commonList must be assigned in a branch because
        // setupViews reads it for every type except 3. Types 0, 1, 20 and 21 drop the passed-in
        // language from the full list; type 3 shows the hot languages unfiltered.
        when (mTransType) {
            0 -> {
                commonList = LanguageManager.INSTANCE.getSupportedLanguages()
                allList.addAll(LanguageManager.INSTANCE.loadLanguageList().filter { it.code != selectedLanguage?.code })
            }
            1 -> {
                commonList = LanguageManager.INSTANCE.getKoreanLanguages()
                allList.addAll(LanguageManager.INSTANCE.loadLanguageList().filter { it.code != selectedLanguage?.code })
            }
            3 -> {
                commonList = LanguageManager.INSTANCE.getHotLanguages()
                allList.addAll(LanguageManager.INSTANCE.getHotLanguages())
            }
            20 -> {
                commonList = LanguageManager.INSTANCE.getFrenchLanguages()
                // Type 20 keeps only languages whose code is in getLanguageCodesWithAuto, while
                // type 21 uses getLanguageCodes. A language missing from the chosen code list
                // never appears in the full list.
                allList.addAll(LanguageManager.INSTANCE.loadLanguageList().filter { LanguageManager.INSTANCE.getLanguageCodesWithAuto().contains(it.code) }
                    .filter { it.code != selectedLanguage?.code }
                )
            }
            21 -> {
                commonList = LanguageManager.INSTANCE.getFrenchLanguages()
                allList.addAll(LanguageManager.INSTANCE.loadLanguageList().filter { LanguageManager.INSTANCE.getLanguageCodes().contains(it.code) }
                    .filter { it.code != selectedLanguage?.code }
                )
            }
        }
        setupViews()
    }

    /**
     * The grid layout manager and the spacing decoration share this value so that the column count
     * and the spacing agree.
     */
    private val spanCount = 2
    private fun setupViews() {
        allAdapter = AllLanguageAdapter(R.layout.item_language_all, allList)

        // 设置返回图标点击事件
        binding.ivBack.setOnClickListener { finish() }
        // 类型3不显示搜索框和常用语言
        if (mTransType == 3) {
            // Because the search box is gone for this type, the text watcher cannot run, so
            // setCommonVisible never brings back the hidden common section. commonAdapter stays
            // uninitialised on this path.
            binding.etSearch.visibility = View.GONE
            binding.tvCommonLanguageDesc.visibility = View.GONE
            binding.commonRecyclerView.visibility = View.GONE
        } else {
            // 处理常用语言
            val spacing = DisplayUtil.INSTANCE.dpToPx(this, 12f).toInt()
            val dividerColor = ContextCompat.getColor(this, android.R.color.transparent)
            // Sets 12dp of spacing both across and down the two-column grid.
            val dividerItemDecoration = GridSpacingItemDecoration(spanCount, spacing, spacing)

            commonAdapter = CommonLanguageAdapter(R.layout.item_language_common, commonList)
            // Returning trans_type along with the language lets the caller tell which type the
            // choice was made for.
            commonAdapter.setOnItemClickListener { adapter, view, position ->
                val targetLanguage = commonAdapter.data[position]
                val intent = Intent()
                intent.putExtra("language", targetLanguage)
                intent.putExtra("trans_type", mTransType)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

            // 设置 RecyclerView 的布局管理器和分割线
            binding.commonRecyclerView.apply {
                layoutManager = GridLayoutManager(context, spanCount)
                addItemDecoration(dividerItemDecoration)
                adapter = commonAdapter
            }
        }

        val dividerSize = DisplayUtil.INSTANCE.dpToPx(this, 0f).toInt()
        val dividerColor = ContextCompat.getColor(this, android.R.color.transparent)
        // Builds a transparent 0dp divider, including after the last row, so it adds no visible
        // gap between rows.
        val dividerItemDecoration = com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(this)
            .color(dividerColor)
            .size(dividerSize)
            .showLastDivider()
            .build()

        // 所有语言
        allAdapter.setOnItemClickListener { adapter, view, position ->
            val targetLanguage = allAdapter.data[position]
            val intent = Intent()
            intent.putExtra("language", targetLanguage)
            intent.putExtra("trans_type", mTransType)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        binding.allRecyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(dividerItemDecoration)
            adapter = allAdapter
            // Any touch on the list hides the keyboard. Returning false leaves the event
            // unconsumed, so scrolling and row clicks still work.
            setOnTouchListener { v, event ->
                MiscUtil.hideKeyboard(binding.etSearch)
                false
            }
        }

        // 加载空布局
        allAdapter.setEmptyView(R.layout.layout_empty_search_language)
        val emptyView = allAdapter.emptyLayout

        // The tv_empty view is kept here so afterTextChanged can write the no-result message into
        // it.
        emptyView?.run {
            findViewById<TextView>(R.id.tv_search_again)?.setOnClickListener {
                binding.etSearch.text?.clear()
            }
            // 保存空布局中的提示文本控件
            tvEmpty = findViewById(R.id.tv_empty)
        }
        allAdapter.emptyLayout?.run {
            findViewById<TextView>(R.id.tv_search_again)?.setOnClickListener {
                binding.etSearch.text?.clear()
            }
        }
        // The search filters the list this screen opened with (its type's languages, less the
        // current choice), not every language.
        val openedList = allList.toList()
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val searchText = s?.toString() ?: ""
                // Empty text brings back the common section and the opened list; any other
                // text hides the common section and keeps names containing the text,
                // case-sensitive.
                val filterList = if (searchText.isEmpty()) {
                    // 没有搜索条件时显示完整列表
                    setCommonVisible(true)
                    openedList
                } else {
                    // 有搜索条件时显示过滤结果
                    setCommonVisible(false)
                    openedList.filter {
                        // For example, "Jap" matches "Japanese" but "jap" does not.
                        it.name.contains(searchText)
                    }
                }
                // allList is the list the adapter was built with, and it is also the list convert
                // reads for headers. It is therefore changed in place and then redrawn in full.
                allList.clear()
                allList.addAll(filterList)
                allAdapter.notifyDataSetChanged()

                // The message is only updated when no row matches. Its text includes whatever was
                // typed.
                if (allList.isEmpty()) {
                    // 提示用户没有搜索结果
                    tvEmpty?.text = getString(R.string.format_no_language, searchText)
                }
            }
        })
    }

    /**
     * The label and the grid are always shown or hidden together.
     */
    private fun setCommonVisible(visibility: Boolean) {
        binding.tvCommonLanguageDesc.visibility = if (visibility) View.VISIBLE else View.GONE
        binding.commonRecyclerView.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    /**
     * Shows each language name and puts an initial header above the first row and above any row
     * whose initial differs from the row before it. For example, rows with initials A, A, B show
     * headers on rows 0 and 2 only. Headers only group correctly when the list is ordered by
     * initial, and the lookup into allList assumes it matches the adapter's data.
     */
    inner class AllLanguageAdapter(layoutResId: Int, data: MutableList<Language>?) :
        BaseQuickAdapter<Language, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: Language) {
            val languageNameTextView = holder.getView<TextView>(R.id.tv_language_name)
            holder.setText(R.id.tv_language_name, item.name)
            languageNameTextView.text = item.name
            val tvTextTitle = holder.getView<TextView>(R.id.tv_initial)
            if (holder.layoutPosition == 0) {
                tvTextTitle.visibility = View.VISIBLE
            } else {
                if (item.initial == allList[holder.layoutPosition - 1].initial) {
                    tvTextTitle.visibility = View.GONE
                } else {
                    tvTextTitle.visibility = View.VISIBLE
                }
            }
            tvTextTitle.text = item.initial
        }
    }

    /**
     * Checks only the item whose code equals the selected language's code, so when
     * selectedLanguage is null no item is checked.
     */
    inner class CommonLanguageAdapter(layoutResId: Int, data: MutableList<Language>?) :
        BaseQuickAdapter<Language, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: Language) {
            val languageNameTextView = holder.getView<CheckedTextView>(R.id.tv_language_name)
            holder.setText(R.id.tv_language_name, item.name)
            languageNameTextView.text = item.name
            languageNameTextView.isChecked = item.code == selectedLanguage?.code
        }
    }

    /**
     * Stays null until the empty layout supplies tv_empty; ?. skips the message if it was never
     * found.
     */
    private var tvEmpty: TextView? = null
}
