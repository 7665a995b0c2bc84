/*
 * Shows the saved translation records from a local DAO table in a RecyclerView. Records can be
 * deleted one at a time, as a checked selection, or automatically once they are more than thirty
 * days old. initListener builds the adapter, loads all rows and then purges the old ones. Every
 * change ends in notifyListView, which reloads from the database and hands the new list to the
 * adapter, which also drops its checks. The right title button toggles edit mode, which shows the
 * checkboxes and the bottom bar. Select-all and delete write or read the adapter's position-keyed
 * check map, and delete asks for confirmation before removing the gathered ids in one transaction.
 */
package com.velmetia.paizhaofanyi.ui.activity.translate_record;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmetia.mylibrary.base.BaseMvpActivity;
import com.velmetia.mylibrary.utils.ToastUtils;
import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.dao.TranslateRecord;
import com.velmetia.paizhaofanyi.dao.TranslateRecordDao;
import com.velmetia.paizhaofanyi.utils.SDKInit;
import com.velmetia.paizhaofanyi.utils.TimeUtils;
import com.velmetia.paizhaofanyi.widget.TranslateDeleteDialog;

import java.util.ArrayList;
import java.util.List;

public class TranslateRecordActivity extends BaseMvpActivity<TranslateRecordPresenter> implements TranslateRecordContract.View {
    /**
     * Rows currently shown. This field is pointed at a new list on each reload, so notifyListView
     * keeps the adapter in step rather than relying on a shared reference.
     */
    public List<TranslateRecord> mData = new ArrayList<>();
    /**
     * Records chosen for deletion, with their ids at the same indexes in mCheckIds. selectAll or
     * delete fills both lists, and a cancel empties both.
     */
    public List<TranslateRecord> mCheckData = new ArrayList<>();
    public List<Long> mCheckIds = new ArrayList<>();
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.tv_right)
    TextView mRightTv;
    @BindView(R.id.tv_hint)
    TextView mHintTv;
    @BindView(R.id.rc_view)
    RecyclerView mRv;

    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R.id.tv_delete_all)
    TextView tvDeleteAll;
    private LinearLayoutManager manager;
    private TranslateRecordAdapter adapter;
    /**
     * True while the checkboxes and the bottom delete bar are shown.
     */
    private boolean isEdit = false;
    /**
     * Drives the select-all button: when false, the next tap checks every row and the label
     * becomes 取消.
     */
    private boolean isSelectAll = false;
    private TranslateRecordDao mTranslateRecordDao;
    private TranslateRecord mTranslateRecord;

    @Override
    protected TranslateRecordPresenter createPresenter() {
        return new TranslateRecordPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_translate_record;
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initView() {
        mTitleTv.setText(R.string.translate_record);
        mRightTv.setVisibility(View.VISIBLE);
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
//        设置ItemView按顺序从底部开始布局
        manager.setStackFromEnd(true);
//        设置这个属性，LayoutManager将数据颠倒排列
        manager.setReverseLayout(true);
        // With reverse layout set, position 0 is drawn at the bottom and later positions stack
        // above it.
        mRv.setLayoutManager(manager);
        mRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

    }

    @Override
    protected void initListener() {
        // This runs before the adapter is set. It works only because mData is still empty, so the
        // loop never reaches the null adapter.
        setStateCheckedMap(false);
        adapter = new TranslateRecordAdapter(this, mData);
        mRv.setAdapter(adapter);
        // loadAll and deleteMonth below both read this DAO and reload through notifyListView,
        // which needs both the adapter and the DAO to be set first.
        mTranslateRecordDao = SDKInit.getInstance().getDaoSession().getTranslateRecordDao();
        //加载数据
        loadAll();
        //删除超过30天的数据
        deleteMonth();
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.rl_back, R.id.tv_right, R.id.tv_select_all, R.id.tv_delete_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                //返回
                onBackPressed();
                break;
            case R.id.tv_select_all:
                //全选/取消全选
                selectAll();
                break;
            case R.id.tv_delete_all:
                //删除
                delete();
                break;
            case R.id.tv_right:
                // With no rows, edit mode is not entered and a toast explains why.
                if (adapter.getItemCount() == 0) {
                    ToastUtils.showLong("您还没有翻译记录！");
                    return;
                }
                if (isEdit) {
                    //关闭编辑，删除按钮不显示
                    rl_bottom.setVisibility(View.GONE);
                    adapter.setIsVisible(false);
                    isEdit = false;
                } else {
                    //开启编辑，删除按钮显示
                    rl_bottom.setVisibility(View.VISIBLE);
                    adapter.setIsVisible(true);
                    isEdit = true;
                }
                // Rebinds every row so each one shows or hides its checkbox area for the new mode.
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Toggles between checking every loaded row and clearing all checks. The chosen records and
     * ids are rebuilt from scratch each time, and the button label flips between 全选 and 取消.
     */
    public void selectAll() {
        mCheckData.clear();
        mCheckIds.clear();
        if (isSelectAll) {
            tvSelectAll.setText("全选");
            setStateCheckedMap(false);
            isSelectAll = false;
        } else {
            tvSelectAll.setText("取消");
            setStateCheckedMap(true);
            mCheckData.addAll(mData);
            for (int i = 0; i < mCheckData.size(); i++) {
                mCheckIds.add(mCheckData.get(i).getId());
            }
            isSelectAll = true;
        }
        // Needed because only the adapter's map changed, so already-bound checkboxes would keep
        // their old state.
        adapter.notifyDataSetChanged();
    }

    /**
     * Writes the same state into the adapter for positions 0 to mData.size()-1; positions beyond
     * that are left unchanged.
     */
    public void setStateCheckedMap(boolean isCheck) {
        for (int i = 0; i < mData.size(); i++) {
            adapter.setItemChecked(i, isCheck);
        }
    }

    /**
     * The rows checked in the adapter when delete is tapped are taken (select-all checks them
     * all); with none, nothing is deleted.
     */
    public void delete() {
        // A row unchecked after select-all is no longer chosen.
        mCheckData.clear();
        mCheckIds.clear();
        // getSelectedItem builds a new list on each call. An empty result ends the method before
        // the dialog opens.
        if (adapter.getSelectedItem().size() == 0) {
            ToastUtils.showLong("您还没有选中任何数据！");
            return;
        } else {
            mCheckData.addAll(adapter.getSelectedItem());
            for (int i = 0; i < mCheckData.size(); i++) {
                mCheckIds.add(mCheckData.get(i).getId());
            }
        }
        //弹出对话框，确定删除？
        new TranslateDeleteDialog(this)
                .setOnClickBottomListener(new TranslateDeleteDialog.OnClickBottomListener() {
                    @Override
                    public void onConfirmClick() {
                        // Passes the ids gathered when delete was tapped, even if checks changed
                        // while the dialog was open.
                        deleteAll(mCheckIds);
                    }

                    @Override
                    public void onCancelClick() {
                        // The choice is taken again on the next delete, from the checks shown then.
                        mCheckData.clear();
                        mCheckIds.clear();
                    }
                }).show();


    }

    /**
     * Removes the chosen rows from memory, clears the checks and mCheckData, deletes the given
     * keys from the database in a single transaction, and then reloads. mCheckIds itself stays
     * filled.
     */
    public void deleteAll(List<Long> list) {
        mData.removeAll(mCheckData);
        setStateCheckedMap(false);
        mCheckData.clear();
        //从数据库删除对象
        mTranslateRecordDao.deleteByKeyInTx(list);

        ToastUtils.showLong("删除成功！");
        //notifyListView
        notifyListView();

    }

    /**
     * Deletes each stored record whose id, read as a millisecond timestamp, is more than thirty
     * days older than the device time, then reloads. The threshold is 30*24*60*60 = 2,592,000
     * seconds. A record 2,592,001,000 ms old gives 2,592,001 and is deleted; one exactly
     * 2,592,000,000 ms old is kept because the test is strictly greater.
     */
    public void deleteMonth() {
        //1.先获取设备上的时间戳
        String timestamp = TimeUtils.getTimestamp();
        //加载所有数据
        mData = mTranslateRecordDao.loadAll();
        //2.遍历list找出大于30天的数据并从数据库删除（id即记录的时间戳）
        for (int i = 0; i < mData.size(); i++) {
            Long time = mData.get(i).getId();
            // The timestamp must be a decimal string or parseLong throws NumberFormatException. A
            // null id throws when it is unboxed.
            long dTime = Long.parseLong(timestamp) - time;
            // Integer division drops the sub-second remainder before the comparison.
            if (dTime/1000 > 30 * 24 * 60 * 60) {
                // Deletes from the database only; mData still holds the row until notifyListView
                // reloads.
                mTranslateRecordDao.deleteByKey(time);
            }
        }
        //3.最后刷新列表
        notifyListView();
    }

    public void update() {
        mTranslateRecord = new TranslateRecord(3L, "民族语","national language", "中文", "2020-03-31");

        //更新（覆盖）数据
        mTranslateRecordDao.update(mTranslateRecord);
        //notifyListView
        notifyListView();
    }

    public void loadAll() {
        mData = mTranslateRecordDao.loadAll();
        //notifyListView
        notifyListView();
    }

    /**
     * Reloads every row from the database, gives the new list to the adapter (which also drops all
     * checks) and redraws. The clear empties the old list object before mData is pointed at the
     * new one.
     */
    public void notifyListView() {
        //更新adapter里面的数据集
        mData.clear();
        mData = mTranslateRecordDao.loadAll();
        // Must come before the notify so rows rebind against the new list and a fresh check map.
        adapter.updateDataSet(mData);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showData(List<TranslateRecord> list) {

    }

    /**
     * 失败或错误方法
     *
     * @param msg 错误信息
     */
    @Override
    public void showError(String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // systemTTS exists only after a play button has been tapped, so both null checks are
        // needed before speech is stopped.
        if (adapter != null && adapter.systemTTS != null) {
            adapter.systemTTS.stopSpeak();
        }

    }


}
