/*
 * Lists the stored text translation history. onViewCreated wires the "more" link and the list
 * according to the "type" argument, and every onResume reloads the data through refresh. The
 * fragment and its adapter share one list instance, so refresh edits it in place and then notifies
 * the adapter. A tapped row is looked up by position in that same list.
 */
package com.velmetia.paizhaofanyi.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.activity.TransTextHistoryActivity;
import com.velmetia.paizhaofanyi.activity.TranslateTextActivity;
import com.velmetia.paizhaofanyi.base.BaseFragment;
import com.velmetia.paizhaofanyi.databinding.FragmentTransTextHistoryBinding;
import com.velmetia.paizhaofanyi.entity.TransTextHistory;
import com.velmetia.paizhaofanyi.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The text history list, on the main screen (type 0), the text translation screen (type 1) and the
 * history screen (type 2). A tapped row goes to the item click callback when one is set, else it is
 * translated again on the text translation screen.
 */
public final class TransTextHistoryFragment extends BaseFragment {
    /**
     * Single holder of the factory, reached as Companion.newInstance(type).
     */
    public static final Companion Companion = new Companion();
    private FragmentTransTextHistoryBinding binding;
    /**
     * Read on every tap, so setting or clearing it takes effect on the next tap.
     */
    private Function1<? super TransTextHistory, Unit> itemClickCallback;
    private final List<TransTextHistory> histories = new ArrayList<>();
    /**
     * The adapter is built on the histories list itself, so edits to histories appear after a
     * notify without handing over new data.
     */
    private final HistoryAdapter adapter = new HistoryAdapter(histories);

    public final void setItemClickCallback(Function1<? super TransTextHistory, Unit> callback) {
        this.itemClickCallback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTransTextHistoryBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The history screen shows everything, so it has no "more" link to itself
        int type = getArguments() == null ? 0 : getArguments().getInt("type");
        binding.moreLayout.setVisibility(type == 2 ? View.GONE : View.VISIBLE);
        binding.moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TransTextHistoryActivity.Companion.start(requireContext());
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> a, View v, int position) {
                // position indexes histories directly; this holds because the adapter's data is
                // that same list.
                TransTextHistory history = histories.get(position);
                if (itemClickCallback != null) {
                    itemClickCallback.invoke(history);
                } else {
                    TranslateTextActivity.Companion.start(requireContext(), history.getFrom(), history.getTo(), 10, history.getSrc());
                }
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Translations made on other screens show when the host comes back
        refresh();
    }

    public final void refresh() {
        // Clearing and refilling in place keeps the adapter's reference valid; assigning a new
        // list would leave the adapter showing the old one.
        histories.clear();
        histories.addAll(AppUtils.INSTANCE.getSearchHistory());
        // A full refresh, since any part of the list may have changed.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the views are released; the list and adapter fields survive and are attached again
        // on the next onViewCreated.
        binding = null;
    }

    /**
     * Each row shows the source text above its translation.
     */
    static final class HistoryAdapter extends BaseQuickAdapter<TransTextHistory, BaseViewHolder> {
        HistoryAdapter(List<TransTextHistory> data) {
            super(R.layout.item_trans_text_history, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, TransTextHistory item) {
            holder.setText(R.id.tv_src, item.getSrc());
            holder.setText(R.id.tv_dst, item.getDst());
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The type is kept in the arguments, so it survives the fragment being recreated.
         */
        public final TransTextHistoryFragment newInstance(int type) {
            TransTextHistoryFragment fragment = new TransTextHistoryFragment();
            Bundle arguments = new Bundle();
            arguments.putInt("type", type);
            fragment.setArguments(arguments);
            return fragment;
        }
    }
}
