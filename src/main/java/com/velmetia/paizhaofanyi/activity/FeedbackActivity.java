/*
 * Collects feedback text for the Feedback item passed as the "feedback" parcelable extra. The
 * item's content labels the input field, and its type is sent with the text through
 * apiManager.addFeedback. Each edit updates a "length/300" counter. Submit refuses blank text and
 * text shorter than four characters after trimming, and otherwise sends the request. A true reply
 * thanks the user and closes the screen, a false reply does nothing visible, and an error shows
 * its message.
 */
package com.velmetia.paizhaofanyi.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.ui.toast.ToastUtils;
import com.velmetia.paizhaofanyi.base.BaseActivity;
import com.velmetia.paizhaofanyi.databinding.FeedbackBinding;
import com.velmetia.paizhaofanyi.entity.Feedback;
import com.velmetia.paizhaofanyi.network.RequestObserver;
import com.velmetia.paizhaofanyi.network.UserReadableException;

import java.text.MessageFormat;

public class FeedbackActivity extends BaseActivity {
    private static final String TAG = "FeedbackActivity";
    private FeedbackBinding binding;
    private Feedback feedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = FeedbackBinding.inflate(getLayoutInflater());
        super.onCreate(savedInstanceState);
        setupViews();
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    private void setupViews() {
        // The extra is required: if it is missing, feedback is null and the next line throws a
        // NullPointerException.
        feedback = getIntent().getParcelableExtra("feedback");

        binding.tvDesc.setText(MessageFormat.format("{0}：", feedback.content));

        binding.ivBack.setOnClickListener(this::onBackClicked);

        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts every character, spaces included, so typing "ab  " shows "4/300".
                int length = s == null ? 0 : s.length();
                updateCount(length);
            }
        });

        binding.tvCommit.setOnClickListener(this::onSubmitClicked);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onSubmitClicked(View view) {
        submitFeedback();
    }

    private void updateCount(int length) {
        // Here 300 is only displayed; this code sets no limit on input length.
        binding.tvCounter.setText(MessageFormat.format("{0}/300", length));
    }

    private void submitFeedback() {
        String content = binding.etContent.getText().toString();
        // Text made only of whitespace trims to an empty string and counts as empty.
        if (content == null || content.trim().equals("")) {
            ToastUtils.show("反馈内容不能为空~");
            return;
        }

        // The check uses the trimmed length, so "  abc  " (3) is refused, but the untrimmed text
        // is what gets sent.
        if (content.trim().length() < 4) {
            ToastUtils.show("至少输入4个字符");
            return;
        }

        sendFeedback(feedback.type, content);
    }

    private void sendFeedback(String type, String content) {
        apiManager.addFeedback(type, content)
                .subscribe(new RequestObserver(getCompositeDisposable()) {
                    @Override
                    public void onNext(Object value) {
                        // The reply must be a Boolean; any other type throws a ClassCastException
                        // here.
                        handleResult((Boolean) value);
                    }

                    public void handleResult(Boolean result) {
                        Log.d(TAG, "onNext");
                        // On false the screen stays open with no message, so the user can submit
                        // again.
                        if (result) {
                            ToastUtils.show("感谢您的反馈!");
                            finish();
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.d(TAG, "onComplete");
                    }

                    @Override
                    public void onError(UserReadableException e) {
                        Log.d(TAG, "onError");
                        ToastUtils.show(e.message);
                    }
                });
    }
}
