/*
 * Settings screen with two rows: an auto-read switch and a font size entry. The switch state is
 * read from SpUtils under MyConstant.AUTO_READ when the screen is set up, and each tap writes the
 * opposite value back. The font size row opens TypefaceSizeActivity for a result. When that screen
 * returns RESULT_OK, intTypeSize reads the stored MyConstant.TEXT_RATE and rescales this screen's
 * texts from it.
 */
package com.velmetia.paizhaofanyi.ui.activity.translate_set;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmetia.mylibrary.base.BaseMvpActivity;
import com.velmetia.mylibrary.utils.DisplayUtils;
import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.constant.MyConstant;
import com.velmetia.paizhaofanyi.ui.activity.typeface_size.TypefaceSizeActivity;
import com.velmetia.paizhaofanyi.utils.SpUtils;

import java.util.List;

public class TranslateSetActivity extends BaseMvpActivity<TranslateSetPresenter> implements TranslateSetContract
        .View {

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.tv_hint)
    TextView mHintTv;
    private TextView mAutoTranslate;
    private TextView mFontSize;
    private RelativeLayout rlMoreAutoTranslate;
    private RelativeLayout rlMoreFontSize;
    private ImageView mIvMoreArrow;
    private ToggleButton mIvTurnOnOff;

    /**
     * Mirrors the stored AUTO_READ flag; the toggle listener flips this field and the stored value
     * together, so they stay equal.
     */
    private boolean isAutoRead;

    @Override
    protected TranslateSetPresenter createPresenter() {
        return new TranslateSetPresenter();
    }

    @Override
    protected void initView() {
        // Both rows use the same item layout, so the ids tv_settings, rl_more and the others
        // repeat; each lookup goes through its row container, item_help1 or item_help2, to reach
        // the right widget.
        mAutoTranslate = findViewById(R.id.item_help1).findViewById(R.id.tv_settings);
        mFontSize = findViewById(R.id.item_help2).findViewById(R.id.tv_settings);
        rlMoreAutoTranslate = findViewById(R.id.item_help1).findViewById(R.id.rl_more);
        rlMoreFontSize = findViewById(R.id.item_help2).findViewById(R.id.rl_more);
        mIvTurnOnOff = findViewById(R.id.item_help1).findViewById(R.id.tb_turn_off);
        mIvMoreArrow = findViewById(R.id.item_help1).findViewById(R.id.iv_more_arrow);
        // Only the auto-read row shows the switch and hides its arrow; the font size row keeps the
        // layout's default arrow.
        mIvTurnOnOff.setVisibility(View.VISIBLE);
        mIvMoreArrow.setVisibility(View.GONE);
        mTitleTv.setText(R.string.menu_gallery);
        mAutoTranslate.setText(R.string.translate_result_auto_read);
        mFontSize.setText(R.string.font_size_set);

        /**
         * 1.判断是否开启自动朗读
         */
        isAutoRead = SpUtils.getInstance().getBoolean(MyConstant.AUTO_READ, false);
        if (isAutoRead) {
            // Both the checked and the selected state are set from the stored flag, so the switch
            // opens matching the saved choice.
            mIvTurnOnOff.setChecked(true);
            mIvTurnOnOff.setSelected(true);
        } else {
            mIvTurnOnOff.setChecked(false);
            mIvTurnOnOff.setSelected(false);
        }
    }

    @Override
    protected void initListener() {
        // Request code 4580 must match the case in onActivityResult, or the returned size change
        // is ignored.
        rlMoreFontSize.setOnClickListener(view -> startActivityForResult(new Intent(this, TypefaceSizeActivity.class),
                4580));
        mIvTurnOnOff.setOnClickListener(view -> {
            // The branch is chosen by the isAutoRead field, not by the toggle's own checked state.
            // The new value is saved first, then the selected state and the field follow it.
            if (isAutoRead) {
                SpUtils.getInstance().setBoolean(MyConstant.AUTO_READ, false);
                mIvTurnOnOff.setSelected(false);
                isAutoRead = false;
            } else {
                SpUtils.getInstance().setBoolean(MyConstant.AUTO_READ, true);
                mIvTurnOnOff.setSelected(true);
                isAutoRead = true;
            }
        });
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_translate_set;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showData(List<String> bean) {

    }

    @Override
    public void showError(String msg) {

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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored; TypefaceSizeActivity sets RESULT_OK in intBack
        // when it is left through onBackPressed.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 4580:
                    intTypeSize();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Scales the title from a 44 px base and the hint and row labels from a 30 px base, then
     * converts each to sp. For rate 1.4, the bases become (int) 61.6 = 61 px and (int) 42.0 = 42
     * px before conversion. Returns early when no rate is stored.
     */
    public void intTypeSize() {
        String rateText = SpUtils.getInstance().getString(MyConstant.TEXT_RATE);
        if (rateText == null || rateText.isEmpty()) {
            return;
        }
        // The rate string is written by TypefaceSizeActivity with String.valueOf(double), so it
        // parses back; any other text here would throw NumberFormatException.
        double rate = Double.parseDouble(rateText);
        int t_sp = DisplayUtils.px2sp(this, (int) (44 * rate));
        int i_sp = DisplayUtils.px2sp(this, (int) (30 * rate));
        Log.e("now rate", String.valueOf(rate));
        Log.e("now t_sp", String.valueOf(t_sp));
        Log.e("now i_sp", String.valueOf(i_sp));
        mTitleTv.setTextSize(t_sp);
        mHintTv.setTextSize(i_sp);
        mAutoTranslate.setTextSize(i_sp);
        mFontSize.setTextSize(i_sp);
    }
}
