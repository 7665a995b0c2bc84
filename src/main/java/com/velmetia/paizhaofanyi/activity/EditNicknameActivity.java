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
import com.velmetia.paizhaofanyi.view.ClearableEditText;

/**
 * Edits a nickname passed in the "nickname" extra and returns it under the same key.
 */
public final class EditNicknameActivity extends BaseActivity {
    private ActivityEditNicknameBinding binding;

    @Override
    public View getContentView() {
        return initStatusBar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Inflated before super.onCreate because the base class reads the root view through
        // getContentView.
        ActivityEditNicknameBinding inflate = ActivityEditNicknameBinding.inflate(getLayoutInflater());
        binding = inflate;
        super.onCreate(savedInstanceState);
        setupViews();
    }

    public ConstraintLayout initStatusBar() {
        ActivityEditNicknameBinding editNicknameBinding = binding;
        ConstraintLayout root = editNicknameBinding.getRoot();
        return root;
    }

    private final void setupViews() {
        ActivityEditNicknameBinding editNicknameBinding = binding;
        editNicknameBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditNicknameActivity.this.finish();
            }
        });
        ActivityEditNicknameBinding editNicknameBinding2 = binding;
        editNicknameBinding2.tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ClearableEditText clearableEditText = binding.etNickname;
                String valueOf = String.valueOf(clearableEditText.getText());
                // An empty field shows a toast and keeps the screen open, so no result is set.
                if (TextUtils.isEmpty(valueOf)) {
                    ToastUtils.show((CharSequence) "请输入昵称");
                    return;
                }
                EditNicknameActivity editNicknameActivity = EditNicknameActivity.this;
                Intent intent = new Intent();
                intent.putExtra("nickname", valueOf);
                // -1 is RESULT_OK; only a non-empty nickname reaches here.
                editNicknameActivity.setResult(-1, intent);
                EditNicknameActivity.this.finish();
            }
        });
        ActivityEditNicknameBinding editNicknameBinding3 = binding;
        ClearableEditText clearableEditText = editNicknameBinding3.etNickname;
        // Prefills the field with the current nickname so the user edits rather than retypes it.
        clearableEditText.setText(Editable.Factory.getInstance().newEditable(getIntent().getStringExtra("nickname")));
    }
}
