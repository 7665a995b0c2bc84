/*
 * Lists LanguageManager's hot languages so the user can pick a document language. The caller's
 * current choice arrives as the "language" parcelable extra and is marked with a coloured name and
 * a check icon. Tapping a row returns the tapped Language under the same key with RESULT_OK and
 * closes the screen. The binding is inflated before super.onCreate because getContentView reads
 * it.
 */
package com.velmetia.paizhaofanyi.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velmetia.paizhaofanyi.R
import com.velmetia.paizhaofanyi.base.BaseActivity
import com.velmetia.paizhaofanyi.databinding.SelectDocLanguageBinding
import com.velmetia.paizhaofanyi.entity.Language
import com.velmetia.paizhaofanyi.util.DisplayUtil
import com.velmetia.paizhaofanyi.util.DocTranslateManager
import com.velmetia.paizhaofanyi.util.LanguageManager
import com.velmetia.paizhaofanyi.view.StatusBarHeightView
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class SelectDocLanguageActivity : BaseActivity() {

    private lateinit var binding: SelectDocLanguageBinding

    private lateinit var mLanguageList: List<Language>
    private lateinit var mAdapter: LanguageAdapter

    /**
     * onCreate replaces this default with the extra. When the extra is absent it becomes null, and
     * then no row with a non-null code is checked.
     */
    private var selectedLanguage: Language? = Language()

    companion object {}

    override fun getContentView(): View {
        return initStatusBar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = SelectDocLanguageBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)

        // The key "language" matches the one used for the result intent, so the caller writes and
        // reads the value the same way.
        selectedLanguage = intent.getParcelableExtra<Language>("language")
        mLanguageList = LanguageManager.INSTANCE.hotLanguages

        initViews()
    }

    fun initStatusBar(): StatusBarHeightView {
        return binding.root
    }

    private fun initViews() {
        binding.ivBack.setOnClickListener { this.finish() }

        val ctx = this
        // A zero-dp, transparent divider adds no visible line between rows.
        val dividerHeight = DisplayUtil.INSTANCE.dpToPx(ctx, 0f).toInt()
        val dividerColor = ContextCompat.getColor(ctx, android.R.color.transparent)
        val dividerDecoration = HorizontalDividerItemDecoration.Builder(ctx)
            .color(dividerColor)
            .size(dividerHeight)
            .showLastDivider()
            .build()
        // LanguageAdapter copies the list into a mutable list, so the adapter's data is separate
        // from mLanguageList.
        mAdapter = LanguageAdapter(R.layout.item_language_doc, mLanguageList)
        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // position indexes adapter.data, which is the adapter's copy of the hot language
                // list.
                val bean = adapter.data[position] as Language
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("language", bean)
                })
                this@SelectDocLanguageActivity.finish()
            }
        })

        binding.recyclerView.apply {
            val linearLayoutManager = LinearLayoutManager(context)
            linearLayoutManager.orientation = RecyclerView.VERTICAL
            layoutManager = linearLayoutManager
            addItemDecoration(dividerDecoration)
            adapter = mAdapter
        }
    }

    /**
     * LanguageAdapter is an inner class so that convert can read the activity's current
     * selectedLanguage.
     */
    inner class LanguageAdapter(layoutResId: Int, data: List<Language>) :
        BaseQuickAdapter<Language, BaseViewHolder>(layoutResId, data.toMutableList()) {

        private val checkedColor = "#FF00AAB8"
        private val normalColor = "#FF333333"
        /**
         * A single DocTranslateManager per adapter supplies the left icon resource for each
         * language.
         */
        private val iconProvider = DocTranslateManager()

        override fun convert(holder: BaseViewHolder, item: Language) {
            val textView = holder.getView<TextView>(R.id.tv_language)
            textView.text = item.name

            val languageCode = item.code
            val selectedCode = selectedLanguage?.code
            // A row counts as selected when its code equals the selected language's code.
            val isChecked = languageCode == selectedCode

            val leftDrawable = iconProvider.getLangIcon(item)
            // A resource id of 0 clears the right drawable. Colour and drawables are set on every
            // bind so that a recycled row that was checked gets reset.
            val rightDrawable = if (isChecked) R.drawable.ic_lang_checked else 0
            textView.setTextColor(Color.parseColor(if (isChecked) checkedColor else normalColor))
            textView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, 0, rightDrawable, 0)
        }
    }
}
