/*
 * Binds translation records to list rows and keeps each row's checked state in a
 * SparseBooleanArray keyed by adapter position, which the activity reads for batch deletion. Each
 * row offers a single delete (from the icon or the edit-mode button), a full-screen view of the
 * translation in LandscapeActivity, and speech of the translation for Chinese or English records.
 * Checks follow positions rather than records, so any change to the row list goes through
 * updateDataSet, which swaps the list and drops all checks. The activity sets edit mode through
 * setIsVisible, and it takes effect on the next rebind.
 */
package com.velmetia.paizhaofanyi.ui.activity.translate_record;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velmetia.mylibrary.utils.LogUtils;
import com.velmetia.mylibrary.utils.ToastUtils;
import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.dao.TranslateRecord;
import com.velmetia.paizhaofanyi.dao.TranslateRecordDao;
import com.velmetia.paizhaofanyi.ui.activity.LandscapeActivity;
import com.velmetia.paizhaofanyi.utils.SDKInit;
import com.velmetia.paizhaofanyi.utils.SystemTTS;
import com.velmetia.paizhaofanyi.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class TranslateRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A separate DAO handle for single-row deletes and reloads, taken from the same session the
     * activity uses.
     */
    private final TranslateRecordDao mTranslateRecordDao;
    /**
     * Created on the first play tap and kept public so the activity can stop speech when it is
     * destroyed.
     */
    public SystemTTS systemTTS;
    public boolean isVisible = false;
    private Context mContext;
    private List<TranslateRecord> mData;
    /**
     * Unset positions read as false, so a fresh map means nothing is checked.
     */
    private SparseBooleanArray stateCheckedMap = new SparseBooleanArray();

    //更新数据集并重置选中状态
    public void updateDataSet(List<TranslateRecord> list) {
        mData = list;
        // The map is replaced, not cleared, so positions from the old list cannot mark rows in the
        // new one.
        stateCheckedMap = new SparseBooleanArray();
    }

    /**
     * Collects the records at checked positions in list order and returns an empty list when none
     * are checked. For example, checks at 0 and 2 out of three rows give rows 0 and 2.
     */
    public List<TranslateRecord> getSelectedItem() {
        List<TranslateRecord> selectList = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            if (isItemChecked(i)) {
                selectList.add(mData.get(i));
            }
        }
        return selectList;
    }

    public TranslateRecordAdapter(Context context, List<TranslateRecord> list) {
        this.mContext = context;
        this.mData = list;
        mTranslateRecordDao = SDKInit.getInstance().getDaoSession().getTranslateRecordDao();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_translate_record_item, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecyclerViewHolder recyclerHolder = (RecyclerViewHolder) holder;
        recyclerHolder.tvTranslationBefore.setText(mData.get(position).getChinese());
        // getTime must hold a decimal millisecond count, which is divided down to seconds before
        // formatting. For example, 1585651200000 becomes 1585651200; non-numeric text throws
        // NumberFormatException.
        recyclerHolder.tvTime.setText(TimeUtils.getTimeFormat(Long.parseLong(mData.get(position).getTime())/1000));
        recyclerHolder.tvTranslationAfter.setText(mData.get(position).getEnglish());
        LogUtils.i("时间戳", mData.get(position).getTime());


        if (isVisible) {
            recyclerHolder.LLEditSelected.setVisibility(View.VISIBLE);
            // Rows are recycled, so each bind resets the checkbox from the map instead of leaving
            // a previous row's state.
            recyclerHolder.ivEditSelected.setChecked(stateCheckedMap.get(position));
        } else {
            recyclerHolder.LLEditSelected.setVisibility(View.GONE);
        }
        //选中状态
        recyclerHolder.ivEditSelected.setOnClickListener(view -> {
            if (isItemChecked(position)) {
                setItemChecked(position, false);
            } else {
                setItemChecked(position, true);
            }
        });

        //当可以选中时，整个item都设为可点击---点击整个item也可以选中
        recyclerHolder.itemView.setOnClickListener(v -> {
            if (isVisible) {
                if (isItemChecked(position)) {
                    setItemChecked(position, false);
                } else {
                    setItemChecked(position, true);
                }
                notifyItemChanged(position);
            }
        });

        //删除
        recyclerHolder.ivLeft.setOnClickListener(v -> setIsDelete(position));
        //放大
        recyclerHolder.ivCentre.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, LandscapeActivity.class);
            // Passes the translation as shown on screen, trimmed, under the key text.
            intent.putExtra("text", recyclerHolder.tvTranslationAfter.getText().toString().trim());
            mContext.startActivity(intent);
        });
        //播放
        recyclerHolder.ivRight.setOnClickListener(v -> {
            String str = recyclerHolder.tvTranslationAfter.getText().toString();
            //播放翻译内容
            systemTTS = SystemTTS.getInstance(mContext);
            // Stops any current speech first so a new tap does not overlap the previous one;
            // speech stays stopped when the text is empty.
            systemTTS.stopSpeak();
            if (!TextUtils.isEmpty(str)) {
                String language = mData.get(position).getCatalanguage();
                // A null language would throw here. Only the two listed values are spoken; any
                // other value shows a toast.
                switch (language) {
                    case "中文":
                    case "英文":
                        systemTTS.playText(str);
                        break;
                    default:
                        ToastUtils.showLong("目前只支持中文和英文朗读~");
                        break;
                }
            }


        });
        //编辑状态下删除
        recyclerHolder.llDelete.setOnClickListener(v -> setIsDelete(position));

    }

    //更新编辑状态
    public void setIsVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    //单个删除数据
    public void setIsDelete(int position) {
        // The position was captured at bind time, so it must still match mData. The full refill
        // and reset that follow rebind every row with fresh positions.
        mTranslateRecordDao.deleteByKey(mData.get(position).getId());
        // 刷新被删除的地方
        notifyItemRemoved(position);
        // The list is refilled in place: the activity holds the same list for select-all.
        mData.clear();
        mData.addAll(mTranslateRecordDao.loadAll());
        // Resets the checks, since every position after the removed row now points to a different
        // record.
        updateDataSet(mData);
        notifyDataSetChanged();
    }

    public void setItemChecked(int position, boolean isChecked) {
        stateCheckedMap.put(position, isChecked);
    }

    private boolean isItemChecked(int position) {
        return stateCheckedMap.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        return mData != null ? mData.size() : 0;
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_edit_selected1)
        LinearLayout LLEditSelected;
        @BindView(R.id.iv_edit_selected1)
        CheckBox ivEditSelected;
        @BindView(R.id.tv_translation_before)
        TextView tvTranslationBefore;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_translation_after)
        TextView tvTranslationAfter;
        @BindView(R.id.iv_left)
        ImageView ivLeft;
        @BindView(R.id.iv_centre)
        ImageView ivCentre;
        @BindView(R.id.iv_right)
        ImageView ivRight;

        @BindView(R.id.ll_delete1)
        LinearLayout llDelete;
        @BindView(R.id.delete1)
        TextView delete1;

        RecyclerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
