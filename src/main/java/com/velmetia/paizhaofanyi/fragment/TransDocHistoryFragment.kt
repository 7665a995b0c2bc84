/*
 * Lists the saved document translations in a RecyclerView and opens the result screen for an entry
 * that did not fail. The list comes from AppUtils.transDocHistory, and loadHistories copies it
 * into histories before notifying the adapter, so calling it again refreshes the rows. The view
 * binding lives only between onCreateView and onDestroyView.
 */
package com.velmetia.paizhaofanyi.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velmetia.paizhaofanyi.R
import com.velmetia.paizhaofanyi.activity.TransDocResultActivity
import com.velmetia.paizhaofanyi.base.BaseFragment
import com.velmetia.paizhaofanyi.databinding.FragmentTransDocHistoryBinding
import com.velmetia.paizhaofanyi.entity.TransDocHistory
import com.velmetia.paizhaofanyi.entity.TransDocHistoryKt
import com.velmetia.paizhaofanyi.util.AppUtils
import com.velmetia.paizhaofanyi.util.DisplayUtil
import com.velmetia.paizhaofanyi.util.DocTranslateManager
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import java.io.File

class TransDocHistoryFragment : BaseFragment() {

    private var binding:FragmentTransDocHistoryBinding ?= null
    /**
     * The !! throws NullPointerException if this is called before onCreateView or after
     * onDestroyView.
     */
    private fun getBinding():FragmentTransDocHistoryBinding{
       return binding!!
    }

    companion object {
        fun newInstance(): TransDocHistoryFragment {
            return TransDocHistoryFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
         binding = FragmentTransDocHistoryBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        // A 10 dp gap, converted to pixels (for example 30 px at density 3.0), is drawn as a
        // transparent divider, and showLastDivider also leaves the gap after the last row.
        val space = DisplayUtil.INSTANCE.dpToPx(requireContext(), 10f).toInt()
        val color = ContextCompat.getColor(
            requireContext(),
            android.R.color.transparent
        )
        val divider: RecyclerView.ItemDecoration = HorizontalDividerItemDecoration
            .Builder(context)
            .color(color)
            .size(space)
            .showLastDivider()
            .build()
        // The adapter is built on histories, which loadHistories refills in place rather than
        // replacing.
        mAdapter = HistoryAdapter(R.layout.item_translate_doc_history, histories)
        mAdapter.setOnItemClickListener(object :
            OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val history = adapter.getItem(position) as TransDocHistory
                // Failed translations have no result to show, so a tap on one does nothing.
                if (history.status == TransDocHistoryKt.TRANSLATE_FAILED) {
                    return
                }
                TransDocResultActivity.start(requireContext(), history)
            }
        })
        getBinding().recyclerView.run {
            layoutManager = LinearLayoutManager(context).apply {
                orientation = RecyclerView.VERTICAL
                initialPrefetchItemCount = 5
            }
            addItemDecoration(divider)
            adapter = mAdapter
        }
        // mAdapter must already be assigned here, because loadHistories reads the lateinit field
        // and would throw before setupRecyclerView runs.
        loadHistories()
    }

    private lateinit var mAdapter:HistoryAdapter
    private val histories: MutableList<TransDocHistory> = ArrayList()
     /**
      * This takes a fresh snapshot each call: clearing first keeps rows from being duplicated when
      * it is called repeatedly.
      */
     fun loadHistories() {
        histories.clear()
        histories.addAll(AppUtils.transDocHistory)
        mAdapter.notifyDataSetChanged()
    }

    inner class HistoryAdapter(layoutResId: Int, data: MutableList<TransDocHistory>) :
        BaseQuickAdapter<TransDocHistory, BaseViewHolder>(
            layoutResId, data
        ) {
        /**
         * The helper supplies langNames, which maps the history's from and to codes to display
         * names; a code with no entry yields null text.
         */
        private val helper = DocTranslateManager()
        override fun convert(holder: BaseViewHolder, item: TransDocHistory) {
            // A null srcPath gives a null file, so the name is blank and getDocIcon receives null.
            val srcFile = item.srcPath?.let { File(it) }
            holder.getView<ImageView>(R.id.iv_doc_icon).setImageResource(
                DocTranslateManager.getDocIcon(
                    srcFile
                )
            )
            holder.setText(R.id.tv_doc_name, srcFile?.name)
            holder.setText(R.id.tv_from, helper.langNames[item.from])
            holder.setText(R.id.tv_to, helper.langNames[item.to])
            // Only the translating and failed statuses get a label; any other status clears
            // tv_state, which matters because rows are recycled.
            val state = when (item.status) {
                TransDocHistoryKt.TRANSLATING -> {
                    //翻译中
                    getString(R.string.translating_)
                }
                TransDocHistoryKt.TRANSLATE_FAILED -> {
                    //翻译 失败
                    getString(R.string.trans_doc_failed)
                }
                else -> {
                    ""
                }
            }
            holder.setText(R.id.tv_state, state)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the destroyed view hierarchy be released while the fragment
        // instance stays alive.
        binding = null
    }
}
