/*
 * Loads the account's pending cancellation request and shows the phone number, apply time,
 * expected cancellation time and a notice built from consumeDays. loadApplyInfo runs once from
 * onCreate, and its result passes through handleApplyInfo into showApplyInfo, which also decides
 * whether the withdraw control is visible. cancelAccountCancel asks the server to withdraw the
 * request and opens CancelAccountCancellationDialogFragment on success. Both requests register
 * with getCompositeDisposable() through RequestObserver and report failures as a toast of the
 * exception message.
 */
package com.velmetia.paizhaofanyi.activity;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;

import com.ui.toast.ToastUtils;
import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.base.BaseActivity;
import com.velmetia.paizhaofanyi.databinding.AccountCancelBinding;
import com.velmetia.paizhaofanyi.dialog.CancelAccountCancellationDialogFragment;
import com.velmetia.paizhaofanyi.entity.AccountCancelInfo;
import com.velmetia.paizhaofanyi.network.RequestObserver;
import com.velmetia.paizhaofanyi.network.UserReadableException;

import java.text.MessageFormat;

public class AccountCancelActivity extends BaseActivity {
    private static final String TAG = "AccountCancelActivity";
    private AccountCancelBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding is inflated before super.onCreate so that getContentView already has a root
        // to return if the base class calls it during creation.
        binding = AccountCancelBinding.inflate(getLayoutInflater());
        super.onCreate(savedInstanceState);
        setupListeners();

        loadApplyInfo();
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void setupListeners() {
        binding.ivBack.setOnClickListener(this::onBackClicked);
    }

    private void showApplyInfo(AccountCancelInfo info) {
        // The string resource is filled with consumeDays and then parsed as HTML, so any markup in
        // the resource renders as styled text.
        String tips = getString(R.string.pre_account_cancellation, info.consumeDays);
        binding.tvPreAccountCancellation.setText(Html.fromHtml(tips));
        binding.tvAccount.setText(info.mobile);
        binding.tvApplyTime.setText(info.applyTime);
        binding.tvEstimateTime.setText(MessageFormat.format("预计注销时间:{0}", info.canncelTime));
        // The converted apply time is subtracted from System.currentTimeMillis(), so it is used as
        // epoch milliseconds.
        long applyTime = info.convertApplyTime();
        //距离申请注销时间24h以内，不允许取消注销申请
        long currentTime = System.currentTimeMillis();
        // 24*60*60*1000 is 86,400,000 ms. An application 25 hours old shows the control, while one
        // 23 hours or exactly 24 hours old leaves it INVISIBLE, which keeps its layout space
        // instead of collapsing it.
        binding.tvCancelCancellation.setVisibility(currentTime - applyTime > 24 * 60 * 60 * 1000
                ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * setupListeners does not attach this method, so it runs only when called from outside this
     * class with the clicked view.
     */
    public void cancelAccountCancel(View button) {
        apiManager.cancelAccountCancel()
                .subscribe(new RequestObserver(getCompositeDisposable()) {
                    @Override
                    public void onNext(Object value) {
                        handleCancelResult((Boolean) value);
                    }

                    // The Boolean is never inspected, so any emitted value, true or false, shows
                    // the confirmation dialog under TAG.
                    public void handleCancelResult(Boolean result) {
                       Log.d(TAG, "onNext");
                        CancelAccountCancellationDialogFragment.newInstance()
                                .show(getSupportFragmentManager(), TAG);
                    }

                    @Override
                    public void onComplete() {
                        Log.d(TAG, "onComplete");
                    }

                    @Override
                    public void onError(UserReadableException ex) {
                        Log.d(TAG, "onError");
                        ToastUtils.show(ex.message);
                    }
                });
    }

    /**
     * Each emission is cast to AccountCancelInfo and rendered. A failed request leaves the views
     * at their layout defaults and shows only a toast.
     */
    private void loadApplyInfo() {
        //获取销户信息
        apiManager.getCancelApplyInfo()
                .subscribe(new RequestObserver(getCompositeDisposable()) {
                    @Override
                    public void onNext(Object value) {
                        handleApplyInfo((AccountCancelInfo) value);
                    }

                    public void handleApplyInfo(AccountCancelInfo info) {
                        Log.d(TAG, "onNext");
                        showApplyInfo(info);
                    }

                    @Override
                    public void onComplete() {
                        Log.d(TAG, "onComplete");
                    }

                    @Override
                    public void onError(UserReadableException ex) {
                        Log.d(TAG, "onError");
                        ToastUtils.show(ex.message);
                    }
                });
    }
}
