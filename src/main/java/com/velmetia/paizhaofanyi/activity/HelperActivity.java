/*
 * Help screen that lists the items from Feedback.build() with 1dp dividers between them. A tap
 * first requires login. The account-cancellation item then opens a dialog or
 * AccountCancelActivity, depending on cancelStatus. Any other item opens FeedbackActivity with the
 * item attached. cancelStatus starts as "INIT" and is replaced by the status that loadCancelStatus
 * fetches once, when the screen is created.
 */
package com.velmetia.paizhaofanyi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ui.toast.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.base.BaseActivity;
import com.velmetia.paizhaofanyi.databinding.HelperBinding;
import com.velmetia.paizhaofanyi.dialog.AccountCancelDialogFragment;
import com.velmetia.paizhaofanyi.entity.AccountCancelInfo;
import com.velmetia.paizhaofanyi.entity.Feedback;
import com.velmetia.paizhaofanyi.entity.XUser;
import com.velmetia.paizhaofanyi.network.RequestObserver;
import com.velmetia.paizhaofanyi.network.UserReadableException;
import com.velmetia.paizhaofanyi.util.DisplayUtil;
import com.velmetia.paizhaofanyi.util.LoginHelper;

import java.util.List;

public class HelperActivity extends BaseActivity implements OnItemClickListener {
    private static final String TAG = "HelperActivity";
    private HelperBinding binding;
    /**
     * Stays "INIT" until the status reply arrives, and also after an error, so a tap in that
     * window takes the dialog branch.
     */
    private String cancelStatus = "INIT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = HelperBinding.inflate(getLayoutInflater());
        super.onCreate(savedInstanceState);
        setupViews();
        loadCancelStatus();
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void setupViews() {
        binding.ivBack.setOnClickListener(this::onBackClicked);

        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // dpToPx returns a float, which is cut down to whole pixels; for example, a density of
        // 2.75 gives 2.75, so the divider is 2px.
        int height = (int) DisplayUtil.INSTANCE.dpToPx(this, 1.0F);
        recyclerView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(this)
                .color(0xffeeeeee)
                .size(height)
                .build());

        HelperAdapter adapter = new HelperAdapter(Feedback.build());
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // A user who is not logged in gets the one-key login flow, whose callbacks are empty, so
        // the tapped item is not opened after login and must be tapped again.
        if (!XUser.hasLogin()) {
            startLoginFlow();
            return;
        }

        Feedback feedback = (Feedback) adapter.getItem(position);
        if (feedback.type.equals("ACCOUNT_CANCELLATION")) {//账号注销特殊处理
            // The four statuses listed here open the dialog; any other status from the server
            // opens AccountCancelActivity.
            if (cancelStatus.equals("INIT")
                    || cancelStatus.equals("CANCEL_APPLY")
                    || cancelStatus.equals("CANCEL")
                    || cancelStatus.equals("FAILURE")) {
                AccountCancelDialogFragment.newInstance().show(getSupportFragmentManager(), TAG);
            } else {
                startActivity(new Intent(HelperActivity.this, AccountCancelActivity.class));
            }
        } else {
            Intent intent = new Intent(this, FeedbackActivity.class);
            intent.putExtra("feedback", feedback);
            startActivity(intent);
        }
    }

    /**
     * Static, so it holds no reference to the activity; each row shows only the item's content in
     * tv_title.
     */
    static class HelperAdapter extends BaseQuickAdapter<Feedback, BaseViewHolder> {
        public HelperAdapter(List<Feedback> data) {
            super(R.layout.item_helper, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Feedback item) {
            helper.setText(R.id.tv_title, item.content);
        }
    }

    private void loadCancelStatus() {
        apiManager.getCancelApplyInfo()
                .subscribe(new RequestObserver(getCompositeDisposable()) {
                    @Override
                    public void onNext(Object value) {
                        handleResult((AccountCancelInfo) value);
                    }

                    public void handleResult(AccountCancelInfo result) {
                        Log.d(TAG, "onNext");
                        // Only later taps read this, so the value takes effect without a list
                        // refresh.
                        cancelStatus = result.status;
                    }

                    @Override
                    public void onComplete() {
                        Log.d(TAG, "onComplete");
                    }

                    @Override
                    public void onError(UserReadableException e) {
                        Log.d(TAG, "onError");
                        // On error cancelStatus keeps its previous value, which is "INIT" on the
                        // first load.
                        ToastUtils.show(e.message);
                    }
                });
    }

    private void startLoginFlow() {
        LoginHelper helper = new LoginHelper();
        helper.oneKeyLogin(this, new LoginHelper.LoginListener() {
            @Override
            public void quickLoginSuccess() {

            }

            @Override
            public void quickLoginFailed() {

            }

            @Override
            public void manualLogin() {

            }
        });
    }
}
