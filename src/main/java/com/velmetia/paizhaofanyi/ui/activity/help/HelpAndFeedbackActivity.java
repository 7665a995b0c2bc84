/*
 * Builds the help-and-feedback screen from seven rows that share one item layout, and gives each
 * row its action. Five rows open InterfaceProblemsActivity with a "type" extra naming the chosen
 * category, and the contact row opens a QQ chat for the number shown in that row. The logout row
 * reads the stored cancellation apply time. When one is saved it opens IdLogoutActivity at once;
 * otherwise it shows a popup whose logout click asks the presenter to send the cancel-account
 * request. The presenter answers through showCancelAccount or showError, and showCancelAccount
 * saves the returned apply time so later clicks skip the popup.
 */
package com.velmetia.paizhaofanyi.ui.activity.help;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmetia.mylibrary.base.BaseMvpActivity;
import com.velmetia.mylibrary.utils.ToastUtils;
import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.bean.CancelAccountResBean;
import com.velmetia.paizhaofanyi.constant.MyConstant;
import com.velmetia.paizhaofanyi.pop.EncapsulatedPopupWindow;
import com.velmetia.paizhaofanyi.ui.activity.interface_problems.InterfaceProblemsActivity;
import com.velmetia.paizhaofanyi.ui.activity.logout.IdLogoutActivity;
import com.velmetia.paizhaofanyi.utils.SpUtils;

/**
 * 帮助与反馈界面
 */
public class HelpAndFeedbackActivity extends BaseMvpActivity<HelpAndFeedbackPresenter> implements HelpAndFeedbackContract.View, EncapsulatedPopupWindow.OnEncapsulatedClickListener {

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    /**
     * Bound by HelpAndFeedbackActivity_ViewBinding, which also routes its clicks to onClick.
     */
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    @BindView(R.id.tv_hint)
    TextView mHintTv;

    /**
     * Not annotated because every row reuses the same child ids; initView looks them up by hand,
     * and initListener dereferences the rlMore views, so it must run after initView.
     */
    TextView mInterface, mFunction, mContent, mOther, mProduct, mContact, mLogout, mQQ;
    RelativeLayout rlMoreInterface, rlMoreFunction, rlMoreContent, rlMoreOther, rlMoreProduct, rlMoreContact, rlMoreLogout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_and_feedback;
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected HelpAndFeedbackPresenter createPresenter() {
        return new HelpAndFeedbackPresenter();
    }

    @Override
    protected void initView() {

        // The lookup is scoped to each row container first, because a plain activity-level
        // findViewById(R.id.tv_settings) would return the same first match for all seven rows.
        mInterface = findViewById(R.id.item_help1).findViewById(R.id.tv_settings);
        mFunction = findViewById(R.id.item_help2).findViewById(R.id.tv_settings);
        mContent = findViewById(R.id.item_help3).findViewById(R.id.tv_settings);
        mOther = findViewById(R.id.item_help4).findViewById(R.id.tv_settings);
        mProduct = findViewById(R.id.item_help5).findViewById(R.id.tv_settings);
        mContact = findViewById(R.id.item_help6).findViewById(R.id.tv_settings);
        mLogout = findViewById(R.id.item_help7).findViewById(R.id.tv_settings);

        rlMoreInterface = findViewById(R.id.item_help1).findViewById(R.id.rl_more);
        rlMoreFunction = findViewById(R.id.item_help2).findViewById(R.id.rl_more);
        rlMoreContent = findViewById(R.id.item_help3).findViewById(R.id.rl_more);
        rlMoreOther = findViewById(R.id.item_help4).findViewById(R.id.rl_more);
        rlMoreProduct = findViewById(R.id.item_help5).findViewById(R.id.rl_more);
        rlMoreContact = findViewById(R.id.item_help6).findViewById(R.id.rl_more);
        rlMoreLogout = findViewById(R.id.item_help7).findViewById(R.id.rl_more);

        // Only the contact row reveals its tv_qq view, and its text is the number the contact
        // click sends to QQ.
        mQQ = findViewById(R.id.item_help6).findViewById(R.id.tv_qq);

        mQQ.setVisibility(View.VISIBLE);
        mTitleTv.setText(R.string.menu_tools);
        mInterface.setText(R.string.interface_problems);
        mFunction.setText(R.string.function_problems);
        mContent.setText(R.string.content_problems);
        mOther.setText(R.string.other_problems);
        mProduct.setText(R.string.product_recommendations);
        mContact.setText(R.string.contact_us);
        mLogout.setText(R.string.id_logout);
    }

    @Override
    protected void initListener() {
        // The five category rows differ only in the "type" extra, which tells the next screen
        // which category was picked.
        rlMoreInterface.setOnClickListener(v -> {
            Intent intent = new Intent(HelpAndFeedbackActivity.this, InterfaceProblemsActivity.class);
            intent.putExtra("type", "界面问题");
            startActivity(intent);
        });

        rlMoreFunction.setOnClickListener(v -> {
            Intent intent = new Intent(HelpAndFeedbackActivity.this, InterfaceProblemsActivity.class);
            intent.putExtra("type", "功能问题");
            startActivity(intent);
        });

        rlMoreContent.setOnClickListener(v -> {
            Intent intent = new Intent(HelpAndFeedbackActivity.this, InterfaceProblemsActivity.class);
            intent.putExtra("type", "内容问题");
            startActivity(intent);
        });

        rlMoreOther.setOnClickListener(v -> {
            Intent intent = new Intent(HelpAndFeedbackActivity.this, InterfaceProblemsActivity.class);
            intent.putExtra("type", "其他问题");
            startActivity(intent);
        });

        rlMoreProduct.setOnClickListener(v -> {
            Intent intent = new Intent(HelpAndFeedbackActivity.this, InterfaceProblemsActivity.class);
            intent.putExtra("type", "产品建议");
            startActivity(intent);
        });

        rlMoreContact.setOnClickListener(v -> {
            // If no installed app handles the mqqwpa scheme, startActivity throws, and the catch
            // shows a hint to check that QQ is installed; the first toast has already appeared by
            // then.
            try {
                ToastUtils.showLong("跳转添加QQ：" + mQQ.getText().toString());
                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + mQQ.getText().toString();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showLong("请检查是否安装QQ");
            }
        });

        rlMoreLogout.setOnClickListener(v -> {
            String time = SpUtils.getInstance().getString(MyConstant.APPLY_CANCEL_TIME);
            // The literal string "null" is treated like an empty value, so only a real saved time
            // skips the popup.
            if (!TextUtils.isEmpty(time) && !"null".equals(time)) {
                startActivity(IdLogoutActivity.class);
            } else {
                EncapsulatedPopupWindow popupWindow = new EncapsulatedPopupWindow(HelpAndFeedbackActivity.this);
                // The activity is the popup's listener, so the popup's logout click reaches
                // onLogoutClick below.
                popupWindow.setOnEncapsulatedClickListener(this);
                popupWindow.showPopupWindow(getWindow().getDecorView());
            }
        });
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showLong(msg);
    }

    @OnClick({R.id.rl_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onLogoutClick(View view) {
        // The result arrives on the main thread in showCancelAccount, or in showError on failure.
        mPresenter.requestCancelAccountData(HelpAndFeedbackActivity.this);
    }

    @Override
    public void showCancelAccount(CancelAccountResBean cancelAccountResBean) {
        // A successful answer with an empty apply time clears the stored value and stays on this
        // screen. A non-empty time, for example "T", is saved and IdLogoutActivity opens; the next
        // logout click then finds "T" at the check above and skips the popup.
        if (cancelAccountResBean.isSuccess()) {
            String applyTime = cancelAccountResBean.getResult().getApplyTime();
            if (TextUtils.isEmpty(applyTime)) {
                SpUtils.getInstance().setString(MyConstant.APPLY_CANCEL_TIME, "");
            } else {
                SpUtils.getInstance().setString(MyConstant.APPLY_CANCEL_TIME, applyTime);
                startActivity(IdLogoutActivity.class);
            }
        } else {
            // A network error or an unreadable answer comes through showError instead; an empty
            // body reaches neither.
            ToastUtils.showLong(cancelAccountResBean.getErrorMsg());
        }
    }
}
