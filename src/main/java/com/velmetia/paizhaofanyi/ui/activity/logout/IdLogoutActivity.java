/*
 * Shows the account-cancellation screen. initView fills the title, the stored phone number and the
 * cancellation-request time that LoginPresenter.onGetAccountInformation saves under
 * APPLY_CANCEL_TIME. The back and close views both leave the screen. The annotated fields match
 * the bindings set up in IdLogoutActivity_ViewBinding, and IdLogoutPresenter is created through
 * createPresenter.
 */
package com.velmetia.paizhaofanyi.ui.activity.logout;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmetia.mylibrary.base.BaseMvpActivity;
import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.bean.LogoutResBean;
import com.velmetia.paizhaofanyi.constant.MyConstant;
import com.velmetia.paizhaofanyi.utils.SpUtils;

public class IdLogoutActivity extends BaseMvpActivity<IdLogoutPresenter> implements IdLogoutContract.View{
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.tv_logout)
    TextView mLogoutTv;
    @BindView(R.id.tv_logout1)
    TextView mLogout1Tv;
    @BindView(R.id.tv_logout2)
    TextView mLogout2Tv;
    @BindView(R.id.tv_logout3)
    TextView mLogout3Tv;
    @BindView(R.id.tv_logout4)
    TextView mLogout4Tv;
    @BindView(R.id.tv_logout5)
    TextView mLogout5Tv;
    @BindView(R.id.tv_logout6)
    TextView mLogout6Tv;
    @BindView(R.id.tv_close)
    TextView mCloseTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_id_logout;
    }

    @Override
    protected IdLogoutPresenter createPresenter() {
        return new IdLogoutPresenter();
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initView() {
        mTitleTv.setText(R.string.id_logout);
        // Both lines read SpUtils when the view is built, so they show whatever the most recent
        // login and profile requests stored.
        mLogout3Tv.setText("注销账号："+SpUtils.getInstance().getUserPhone());
        mLogout4Tv.setText("注销申请时间："+SpUtils.getInstance().getString(MyConstant.APPLY_CANCEL_TIME));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void showLogoutData(LogoutResBean bodyResBean) {

    }

    @Override
    public void showError(String error) {

    }

    @OnClick({R.id.rl_back, R.id.tv_close})
    public void onClick(View view) {
        // Back goes through onBackPressed, so any back handling in this activity or its base class
        // still runs, while close calls finish directly.
        switch (view.getId()) {
            case R.id.rl_back:
                this.onBackPressed();
                break;
            case R.id.tv_close:
                this.finish();
                break;
        }
    }
}
