/*
 * Font size screen: a seek bar picks a scale rate that is stored in SpUtils as
 * MyConstant.TEXT_RATE, along with the bar position as MyConstant.TEXT_PROGRESS. The hint text
 * previews the size as the bar moves. Leaving the screen through onBackPressed sets RESULT_OK,
 * which tells TranslateSetActivity to re-read the rate and rescale its own text.
 */
package com.velmetia.paizhaofanyi.ui.activity.typeface_size;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmetia.mylibrary.base.BaseActivity;
import com.velmetia.mylibrary.utils.DisplayUtils;
import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.constant.MyConstant;
import com.velmetia.paizhaofanyi.utils.SizeUtil;
import com.velmetia.paizhaofanyi.utils.SpUtils;

public class TypefaceSizeActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.seek_bar)
    AppCompatSeekBar mSeekBar;
    @BindView(R.id.tv_hint)
    TextView mHintTv;

    @Override
    protected void initView() {
        // Reads back the values saved by the seek bar listener, so a reopened screen can restore
        // the last choice.
        String rate = SpUtils.getInstance().getString(MyConstant.TEXT_RATE);
        int progress = SpUtils.getInstance().getInt(MyConstant.TEXT_PROGRESS);
        mTitleTv.setText(R.string.font_size_set);
        // The hint and bar are restored only when a rate string exists and is not empty; otherwise
        // the layout defaults stay.
        if (!"".equals(rate) && rate != null) {
            mHintTv.setTextSize(SizeUtil.setFontSize(this, 30));
            mSeekBar.setProgress(progress);
        }
    }

    @Override
    protected void initListener() {
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps the bar position to a rate in steps of 0.2 starting at 0.6. Progress 0
                // gives 0.6, progress 2 gives 1.0, and progress 7 gives 2.0, which makes the hint
                // 18, 30 or 60 px.
                double dRate = (progress + 3) * 0.2;
                double hintPx = 30.0 * dRate;
                int hintSp = DisplayUtils.px2sp(TypefaceSizeActivity.this, (int) hintPx);
                Log.e("now progress", String.valueOf(progress));
                Log.e("now i", String.valueOf(hintPx));
                Log.e("now sp", String.valueOf(hintSp));
                mHintTv.setTextSize(hintSp);
                Log.e("initListener rate", String.valueOf(dRate));
                // Both values are saved on every change, so the stored rate always matches the
                // last bar position.
                SpUtils.getInstance().setString(MyConstant.TEXT_RATE, String.valueOf(dRate));
                SpUtils.getInstance().setInt(MyConstant.TEXT_PROGRESS, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                mSeekBar.setProgress(progress);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_typeface_size;
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.rl_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The result must be set before the activity finishes, otherwise it is lost
        intBack();
        super.onBackPressed();
    }

    /**
     * Puts RESULT_OK with a Bundle in place before the screen closes. TranslateSetActivity's
     * onActivityResult checks only the result code, not this extra.
     */
    public void intBack() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The "fanhui" extra holds a fixed string and does not carry the chosen size; the size is
        // passed through SpUtils.
        bundle.putString("fanhui", "我的返回数据");
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
        Log.e("now finish", "finish");
    }
}
