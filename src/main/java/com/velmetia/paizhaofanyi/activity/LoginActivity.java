/*
 * Logs in with a phone number and an SMS code. Watchers on both fields enable the login button
 * only while isFormValid holds. The code field also gets a MaxLengthWatcher with 6. A login tap
 * also requires the agreement checkbox, then calls apiManager.login, saves the returned XUser and
 * finishes. Sending a code disables its button until an error, a false reply or the end of a
 * 60-second countdown. The countdown is cancelled when the activity is destroyed.
 */
package com.velmetia.paizhaofanyi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.ui.toast.ToastUtils;
import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.base.BaseActivity;
import com.velmetia.paizhaofanyi.databinding.LoginBinding;
import com.velmetia.paizhaofanyi.entity.XUser;
import com.velmetia.paizhaofanyi.network.RequestObserver;
import com.velmetia.paizhaofanyi.network.UserReadableException;
import com.velmetia.paizhaofanyi.util.MaxLengthWatcher;

import java.text.MessageFormat;

public class LoginActivity extends BaseActivity {
    private static final String TAG = "LoginActivity";
    private LoginBinding binding;
    private CountDownTimer countDownTimer;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity Context, such as an application context,
        // start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = LoginBinding.inflate(getLayoutInflater());
        super.onCreate(savedInstanceState);
        setupListeners();
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    public void onBackClicked(View view) {
        finish();
    }

    private void setupListeners() {
        binding.etCode.addTextChangedListener(new MaxLengthWatcher(binding.etCode, 6));

        binding.etMobile.addTextChangedListener(new LoginButtonWatcher());
        // The same watcher class is attached to both fields, so an edit in either one re-evaluates
        // the button.
        binding.etCode.addTextChangedListener(new LoginButtonWatcher());

        binding.tvLogin.setOnClickListener(this::onLoginClicked);
        binding.tvRequestCode.setOnClickListener(this::onSendCodeClicked);
        binding.tvUserProtocol.setOnClickListener(this::onUserAgreementClicked);
        binding.tvPrivacy.setOnClickListener(this::onPrivacyClicked);
    }

    private void onLoginClicked(View view) {
        // The checkbox is checked only here, not in isFormValid, so the button can be enabled
        // while the box is unticked.
        if (!binding.cbCheck.isChecked()) {
            ToastUtils.show("请先勾选用户协议及隐私政策");
            return;
        }

        // The click handler rechecks that the fields are not empty but not the phone format; the
        // format is enforced only through the button's enabled state.
        String mobile = binding.etMobile.getPhoneText();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show(getString(R.string.hint_input_mobile));
            return;
        }

        String code = binding.etCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(getString(R.string.hint_input_code));
            return;
        }

        doLogin(mobile, code);
    }

    private void onSendCodeClicked(View view) {
        String mobile = binding.etMobile.getPhoneText();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show(getString(R.string.hint_input_mobile));
            return;
        }

        sendVerifyCode(mobile);
    }

    private void onUserAgreementClicked(View view) {
        PrivacyActivity.start(this, 0);
    }

    private void onPrivacyClicked(View view) {
        PrivacyActivity.start(this, 1);
    }

    /**
     * Returns true only when both fields are non-empty and the mobile passes isValidPhone; the
     * checkbox plays no part.
     */
    private boolean isFormValid() {
        String mobile = binding.etMobile.getPhoneText();
        if (TextUtils.isEmpty(mobile)) {
            return false;
        }

        String code = binding.etCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            return false;
        }

        if (!isValidPhone(mobile)) {
            return false;
        }

        return true;
    }

    private boolean isValidPhone(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return false;
        }
        // Checks only the first character and the length: any 11-character string starting with
        // "1" passes, while a 10-digit "1380000000" fails.
        if (mobile.startsWith("1") && mobile.length() == 11) {
            return true;
        }
        return false;
    }

    private void doLogin(String mobile, String code) {
        // Hidden again in onComplete or onError; handleResult does not hide it, so success relies
        // on onComplete.
        showLoading();

        apiManager.login(mobile, code)
                .subscribe(new RequestObserver(getCompositeDisposable()) {
                    @Override
                    public void onNext(Object value) {
                        handleResult((XUser) value);
                    }

                    public void handleResult(XUser result) {
                        Log.d(TAG, "onNext ");
                        // The user is saved before finish, so screens resumed after this one see
                        // the login.
                        XUser.save(result);
                        finish();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                        Log.d(TAG, "onComplete");
                    }

                    @Override
                    public void onError(UserReadableException e) {
                        hideLoading();
                        Log.d(TAG, "onError");
                        ToastUtils.show(e.message);
                    }
                });
    }

    private void sendVerifyCode(String mobile) {
        showLoading();
        // Disabled at once to block repeat sends; it is enabled again on error, on a refused send
        // or when the countdown ends.
        binding.tvRequestCode.setEnabled(false);

        apiManager.sendVerifyCode(mobile).subscribe(new RequestObserver(getCompositeDisposable()) {
            @Override
            public void onNext(Object value) {
                handleResult((Boolean) value);
            }

            public void handleResult(Boolean result) {
                // Unlike the login flow, the loading view is hidden here, on the reply itself.
                hideLoading();
                Log.d(TAG, "sendVerifyCode onNext ");
                // On a false result no countdown starts and the button is enabled again.
                if (result) {
                    startCountDown();
                } else {
                    binding.tvRequestCode.setEnabled(true);
                }
            }

            @Override
            public void onComplete() {
                Log.d(TAG, "sendVerifyCode onComplete");
            }

            @Override
            public void onError(UserReadableException e) {
                hideLoading();
                Log.d(TAG, "sendVerifyCode onError");
                ToastUtils.show(e.message);
                binding.tvRequestCode.setEnabled(true);
            }
        });
    }

    private void startCountDown() {
        // Cancelling the old timer first keeps two timers from writing the label and re-enabling
        // the button at different times.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Runs for 60 seconds with a tick each second.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 59500 ms left shows as 59.
                binding.tvRequestCode.setText(MessageFormat.format("再次发送{0}", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                binding.tvRequestCode.setText(getString(R.string.request_code));
                binding.tvRequestCode.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelled after super.onDestroy so that no later tick or finish writes to this screen's
        // views.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Inner, not static, because it reads binding and calls isFormValid on the enclosing activity.
     */
    class LoginButtonWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            binding.tvLogin.setEnabled(isFormValid());
        }
    }
}
