/*
 * Login screen backed by LoginPresenter. A single click handler reads the number and code, checks
 * that they are filled in and calls the presenter. The presenter reports back through showYzm,
 * showLoginData or showError. The view fields and click targets are bound by ButterKnife from
 * layout ids, so the fields are null until that binding has run.
 */
package com.velmetia.paizhaofanyi.ui.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmetia.mylibrary.base.BaseMvpActivity;
import com.velmetia.mylibrary.utils.ToastUtils;
import com.velmetia.paizhaofanyi.R;

/**
 * 登录: the mobile number, the verify code sent to it, and sign-in; the screen closes once the
 * account is stored.
 */
public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View {
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_older;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void getIntent(Intent intent) {
    }

    @Override
    protected void initView() {
        mTitleTv.setText(R.string.login_older);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.rl_back, R.id.tv_get_code, R.id.tv_login})
    public void onClick(View view) {
        // The number is read on every click, including back, although only the two request cases
        // use it.
        String mobile = et_phone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_get_code:
                // Only emptiness is checked here; the number's format is not.
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showShort("请输入手机号");
                    return;
                }
                mPresenter.onSendVerifyCode(this, mobile);
                break;
            case R.id.tv_login:
                String code = et_code.getText().toString().trim();
                // Both fields must be non-empty; neither is otherwise checked.
                if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(code)) {
                    ToastUtils.showShort("请输入手机号和验证码");
                    return;
                }
                mPresenter.onUserLogin(this, mobile, code);
                break;
        }
    }

    @Override
    public void showYzm(String code) {
        // Only the exact string "失败" counts as a failed send; any other value, null included,
        // shows the sent message.
        ToastUtils.showShort("失败".equals(code) ? "验证码发送失败" : "验证码已发送");
    }

    @Override
    public void showLoginData() {
        ToastUtils.showShort("登录成功");
        // Closing right after the toast returns the user to the screen that opened login.
        finish();
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShort(msg);
    }
}
