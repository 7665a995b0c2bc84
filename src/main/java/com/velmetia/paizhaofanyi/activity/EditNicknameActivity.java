/*
 * Edits a nickname on its own screen: the field is prefilled from the "nickname" extra, and OK
 * sends the text back under the same key with RESULT_OK. Cancel finishes without setting a result,
 * so the caller sees the default cancelled result. Empty input is refused with a toast, and the
 * screen stays open.
 */
package com.velmetia.paizhaofanyi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ui.toast.ToastUtils;
import com.velmetia.paizhaofanyi.base.BaseActivity;
import com.velmetia.paizhaofanyi.databinding.ActivityEditNicknameBinding;
import com.velmetia.paizhaofanyi.network.trans.TextUtils;

public final class EditNicknameActivity extends BaseActivity {
    private ActivityEditNicknameBinding binding;

    @Override
    public View getContentView() {
        return initStatusBar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate because getContentView, through initStatusBar, returns its
        // root.
        binding = ActivityEditNicknameBinding.inflate(getLayoutInflater());
        super.onCreate(savedInstanceState);
        setupViews();
    }

    public ConstraintLayout initStatusBar() {
        return binding.getRoot();
    }

    private final void setupViews() {
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditNicknameActivity.this.finish();
            }
        });
        binding.tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // String.valueOf turns a null Editable into the text "null", not into an empty
                // string.
                String nickname = String.valueOf(binding.etNickname.getText());
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtils.show("请输入昵称");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("nickname", nickname);
                // Only a non-empty nickname reaches here.
                EditNicknameActivity.this.setResult(RESULT_OK, intent);
                EditNicknameActivity.this.finish();
            }
        });
        // Filled in last, after both listeners are attached, so the starting text is whatever the
        // caller passed in.
        binding.etNickname.setText(Editable.Factory.getInstance().newEditable(getIntent().getStringExtra("nickname")));
    }
}
