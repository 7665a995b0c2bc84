/*
 * Language picker. It lists LANGUAGES in order, all with the same icon, and marks only the first
 * two as available to non-members. A tap returns the chosen display name and code to the caller
 * with RESULT_OK. The isAim extra changes only the title; the result is built the same way for
 * either side.
 */
package com.velmetia.paizhaofanyi.ui.language;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmetia.mylibrary.base.BaseActivity;
import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.bean.RootLanBean;
import com.velmetia.paizhaofanyi.constant.MyConstant;
import com.velmetia.paizhaofanyi.ui.language.adapter.RootLanAdapter;
import com.velmetia.paizhaofanyi.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择语言: the languages of the main screen with their codes. Chinese and English are open to
 * everyone, the others to members; the picked one goes back as CH_LANGUAGE (its name) and
 * EN_LANGUAGE (its code).
 */
public class RootLanActivity extends BaseActivity implements RootLanAdapter.OnLanguageClickListener {
    /**
     * Each row is {display name, API code}. The order matters, because indices 0 and 1 are the
     * entries open to everyone.
     */
    private static final String[][] LANGUAGES = {{"中文", "zh"}, {"英文", "en"}, {"日语", "jp"}, {"韩语", "kor"},
            {"西班牙语", "spa"}, {"葡萄牙语", "pt"}, {"法语", "fra"}, {"德语", "de"}, {"意大利语", "it"}, {"俄语", "ru"}};

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.rc_view)
    RecyclerView mRecyclerView;

    /* 是否为源语言一侧 */
    private boolean isAim;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_root_lan;
    }

    @Override
    protected void getIntent(Intent intent) {
        // Defaults to true when the caller sends no isAim extra.
        isAim = intent.getBooleanExtra("isAim", true);
    }

    @Override
    protected void initView() {
        mTitleTv.setText(isAim ? R.string.root_lan_source_older : R.string.root_lan_target_older);
    }

    @Override
    protected void initData() {
        boolean isVip = SpUtils.getInstance().isVip();
        List<RootLanBean> data = new ArrayList<>();
        for (int i = 0; i < LANGUAGES.length; i++) {
            // The third argument is true for every entry for members. For others it is true only
            // at i = 0 and i = 1 (中文, 英文): for example, 日语 at i = 2 gets false.
            data.add(new RootLanBean(LANGUAGES[i][0], R.drawable.ic_lan_older, isVip || i < 2));
        }
        RootLanAdapter adapter = new RootLanAdapter(this, data);
        adapter.setOnLanguageClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
    }

    /**
     * The tapped item carries only its display name, so the code is found by matching that name
     * back against LANGUAGES.
     */
    @Override
    public void onLanguageItemClick(View view, RootLanBean rootLanBean) {
        // All names in LANGUAGES differ, and every list item was built from this table, so exactly
        // one row matches.
        for (String[] language : LANGUAGES) {
            if (language[0].equals(rootLanBean.getName())) {
                Intent data = new Intent();
                data.putExtra(MyConstant.CH_LANGUAGE, language[0]);
                data.putExtra(MyConstant.EN_LANGUAGE, language[1]);
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    /**
     * The back row finishes without calling setResult, so the caller gets RESULT_CANCELED and no
     * language extras.
     */
    @OnClick(R.id.rl_back)
    public void onClick(View view) {
        finish();
    }
}
