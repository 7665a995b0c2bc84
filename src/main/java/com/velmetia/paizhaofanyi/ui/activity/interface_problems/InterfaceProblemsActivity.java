/*
 * The activity half of a view–presenter pair. The activity checks the input, shows a loading state
 * and asks InterfaceProblemsPresenter to send the feedback. The presenter answers through
 * showAddFeedback or showError, and both hide the loading state again. The type from the intent is
 * also shown as the screen's title.
 */
package com.velmetia.paizhaofanyi.ui.activity.interface_problems;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.velmetia.mylibrary.base.BaseMvpActivity;
import com.velmetia.mylibrary.net.BaseHttpResult;
import com.velmetia.mylibrary.utils.ToastUtils;
import com.velmetia.paizhaofanyi.R;

/**
 * Feedback form for the problem type the help screen hands over in "type"; the text is sent with
 * that type and the screen closes once the server has it.
 */
public class InterfaceProblemsActivity extends BaseMvpActivity<InterfaceProblemsPresenter> implements InterfaceProblemsContract.View {
    private String type;
    private EditText mContentEt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interface_problems;
    }

    @Override
    protected InterfaceProblemsPresenter createPresenter() {
        return new InterfaceProblemsPresenter();
    }

    @Override
    protected void getIntent(Intent intent) {
        // If the starter passes no type this is null, and null then goes to both the title and the
        // request.
        type = intent.getStringExtra("type");
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(type);
        mContentEt = findViewById(R.id.et_content);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.rl_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            // Trimming means input of only spaces counts as empty.
            String content = mContentEt.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort("请输入反馈内容");
                return;
            }
            // Shown before the request is sent; both answer paths hide it.
            showLoading();
            mPresenter.onAddFeedback(this, type, content);
        });
    }

    @Override
    public void showAddFeedback(BaseHttpResult<Boolean> result) {
        hideLoading();
        // A reply that parsed but reports failure keeps the screen open and shows the server's
        // message, so the text can be sent again.
        if (result.isSuccess()) {
            ToastUtils.showShort("提交成功，感谢您的反馈！");
            finish();
        } else {
            ToastUtils.showShort(result.getErrorMsg());
        }
    }

    @Override
    public void showError(String msg) {
        // Network and parse failures from the presenter both arrive here.
        hideLoading();
        ToastUtils.showShort(msg);
    }
}
