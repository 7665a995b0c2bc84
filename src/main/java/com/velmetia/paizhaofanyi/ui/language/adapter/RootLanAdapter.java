/*
 * Shows RootLanBean entries as rows of name, icon and lock image, and routes taps on a row.
 * onBindViewHolder fills each row from the held list and sets a click handler. When the entry's
 * isLock() is true, the tap goes to the OnLanguageClickListener given to
 * setOnLanguageClickListener. Otherwise a VipPayDialog opens, and its confirm button starts
 * VipActivity. Until a listener is set, taps do nothing, and that includes opening the dialog.
 */
package com.velmetia.paizhaofanyi.ui.language.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.bean.RootLanBean;
import com.velmetia.paizhaofanyi.ui.activity.vip.VipActivity;
import com.velmetia.paizhaofanyi.widget.VipPayDialog;

import java.util.List;

//根语言
public class RootLanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, so later changes made by the caller appear on the next bind; a null list
     * gives zero rows.
     */
    private List<RootLanBean> mData;
    final Context mContext;
    private OnLanguageClickListener mOnLanguageClickListener;


    public RootLanAdapter(Context context, List<RootLanBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // gives the row its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_root_lan, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        //赋值
        RootLanBean bean = mData.get(position);
        // The cast holds because onCreateViewHolder creates only RecyclerViewHolder.
        RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
        viewHolder.tvName.setText(mData.get(position).getName());
        viewHolder.icon.setImageResource(mData.get(position).getImg());
        // The lock image is hidden when isLock() is true and shown otherwise, which is the same
        // case in which a tap opens the membership dialog.
        if (mData.get(position).isLock()){
            viewHolder.lock.setVisibility(View.GONE);
        }else{
            viewHolder.lock.setVisibility(View.VISIBLE);
        }

        // Each bind replaces the row's listener, so a recycled row acts on the entry it now shows.
        viewHolder.ll_all.setOnClickListener(v->{
            if (mOnLanguageClickListener != null) {
                if (mData.get(position).isLock()) {
                    mOnLanguageClickListener.onLanguageItemClick(v, bean);
                } else {
                    /* 开通会员 */
                    VipPayDialog vipPayDialog = new VipPayDialog(mContext);
                    // Confirm starts VipActivity from the adapter's context; cancel only dismisses
                    // the dialog.
                    vipPayDialog.setOnClickBottomListener(new VipPayDialog.OnClickBottomListener() {
                        @Override
                        public void onConfirmClick() {
                             /* 开通会员 */
                            Intent intent = new Intent(mContext, VipActivity.class);
                            mContext.startActivity(intent);
                        }

                        @Override
                        public void onCancelClick() {
                            vipPayDialog.dismiss();
                        }
                    });
                    vipPayDialog.show();
                }
            }
        });


    }

    public void setOnLanguageClickListener(OnLanguageClickListener onLanguageClickListener) {
        this.mOnLanguageClickListener = onLanguageClickListener;
    }

    @Override
    public int getItemCount() {
        return mData != null?mData.size():0;
    }

    /**
     * Receives taps on rows whose entry reports isLock() true, along with the tapped row view and
     * its bean.
     */
    public  interface OnLanguageClickListener {
        void onLanguageItemClick(View view,RootLanBean rootLanBean);
    }

    /**
     * 内部类，继承来自RecyclerView的ViewHolder，将item中所有需要注入的视图在这里也注入，绑定它们的事件绑定。
     * 在这里持有item直接的引用
     *
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_icon)
        ImageView icon;
        @BindView(R.id.iv_lock)
        ImageView lock;
        @BindView(R.id.ll_all)
        LinearLayout ll_all;

        RecyclerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
