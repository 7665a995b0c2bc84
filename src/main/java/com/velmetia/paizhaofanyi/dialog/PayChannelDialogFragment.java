/*
 * Lets the user pick a payment channel for a product in a bottom dialog, then creates and pays an
 * order. Pay now calls createOrder. Its result is stored in orderNo and passed to submitOrder
 * together with the selected channel type. The returned payment data goes to the WeChat SDK
 * through launchWechatPay or, for any other type, to an Alipay PayTask on a worker thread. The
 * Alipay result returns through handler, which shows the outcome, posts a PayEvent on success and
 * then polls queryPayOrder. selectedPayType is shared by the adapter, the submit step and the
 * result handling.
 */
package com.velmetia.paizhaofanyi.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.base.BaseLoadingFragment;
import com.velmetia.paizhaofanyi.entity.PayChannel;
import com.velmetia.paizhaofanyi.entity.PayEvent;
import com.velmetia.paizhaofanyi.entity.PayInfo;
import com.velmetia.paizhaofanyi.bean.PayResult;
import com.velmetia.paizhaofanyi.entity.Product;
import com.velmetia.paizhaofanyi.network.BManager;
import com.velmetia.paizhaofanyi.network.RequestObserver;
import com.velmetia.paizhaofanyi.network.RxDisposableCollection;
import com.velmetia.paizhaofanyi.network.UserReadableException;
import com.velmetia.paizhaofanyi.util.DisplayUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PayChannelDialogFragment extends BaseLoadingFragment implements View.OnClickListener, com.chad.library.adapter.base.listener.OnItemChildClickListener, com.chad.library.adapter.base.listener.OnItemClickListener {
    private static final String TAG = "PayChannelDialog";
    private PayChannelAdapter adapter;
    /**
     * Handed to each RequestObserver that this class creates.
     */
    public RxDisposableCollection disposables = new RxDisposableCollection();
    protected BManager manager;
    /**
     * Set only when createOrder succeeds; launchWechatPay reads it as extData and the status
     * queries after an Alipay payment read it too.
     */
    private String orderNo;
    private Product product;
    private final List<PayChannel> payChannels = new ArrayList<>();
    /**
     * Holds a PayChannel.type value and starts as WeChat before the user taps any check box.
     */
    private String selectedPayType = "WECHAT_PAY";
    /**
     * Built with the looper of the thread that creates the fragment, so results posted from the
     * Alipay worker thread are handled on that thread.
     */
    private final Handler handler = new Handler(Looper.myLooper()) {
        // Receives the Alipay result posted from the payment thread
        @Override
        public void handleMessage(Message message) {
            // 1 is the only code sent, by payWithAlipay; any other message is ignored.
            if (message.what == 1) {
                // obj is the Map returned by PayTask.payV2; PayResult wraps it to give access to
                // its fields.
                PayResult payResult = new PayResult((Map<String, String>) (Map) message.obj);
                payResult.getResult();
                // Only a result status equal to the string "9000" takes the success branch; every
                // other status shows the failure toast.
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    com.ui.toast.ToastUtils.show(PayChannelDialogFragment.this.getString(R.string.pay_success));
                    EventBus.getDefault().post(PayEvent.getInstance(0, ""));
                    PayChannelDialogFragment.this.dismiss();
                } else {
                    com.ui.toast.ToastUtils.show(PayChannelDialogFragment.this.getString(R.string.pay_failed));
                }
                // Polling starts after both outcomes. retryCount is reset before the first query
                // so that retryQuery counts again from zero for this payment.
                PayChannelDialogFragment.this.retryCount = 0;
                PayChannelDialogFragment fragment = PayChannelDialogFragment.this;
                fragment.queryPayOrder(fragment.orderNo);
            }
        }
    };
    /**
     * Counts follow-up status queries for the current order.
     */
    private int retryCount = 0;

    /**
     * Draws each channel with an icon, its description and the product price. The check box
     * follows selectedPayType rather than any per-item state, so a single notifyDataSetChanged
     * redraws the selection.
     */
    class PayChannelAdapter extends BaseQuickAdapter<PayChannel, BaseViewHolder> {
        public PayChannelAdapter(List<PayChannel> list) {
            super(R.layout.item_pay_channel, list);
        }

        @Override
        protected void convert(BaseViewHolder holder, PayChannel payChannel) {
            CheckBox checkBox = holder.getView(R.id.cb_check);
            // Any type other than "ALIPAY" is drawn with the WeChat icon.
            if ("ALIPAY".equals(payChannel.type)) {
                holder.setImageResource(R.id.iv_pay_icon, R.drawable.ic_ali_pay);
                checkBox.setChecked("ALIPAY".equals(PayChannelDialogFragment.this.selectedPayType));
            } else {
                holder.setImageResource(R.id.iv_pay_icon, R.drawable.ic_wechat_pay);
                checkBox.setChecked("WECHAT_PAY".equals(PayChannelDialogFragment.this.selectedPayType));
            }
            holder.setText(R.id.tv_pay_name, payChannel.desc);
            // Every row shows the same price. For example, discountPrice 12.5 renders as ￥12.5,
            // and MessageFormat adds grouping such as ￥1,234.5.
            holder.setText(R.id.tv_price, MessageFormat.format("￥{0}", Double.valueOf(PayChannelDialogFragment.this.product.discountPrice)));
        }
    }

    /**
     * The channels and product travel in the arguments Bundle and are read back in onCreate. The
     * channels must be Parcelable and the product Serializable.
     */
    public static PayChannelDialogFragment newInstance(ArrayList<PayChannel> payChannels, Product product) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("pay_channels", payChannels);
        bundle.putSerializable("product", product);
        PayChannelDialogFragment fragment = new PayChannelDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Expects the arguments set by newInstance: addAll throws on a null list, and convert
            // and onPayNowClick both read product.
            this.payChannels.addAll(arguments.getParcelableArrayList("pay_channels"));
            this.product = (Product) arguments.getSerializable("product");
        }
        this.manager = BManager.instance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is called without a null check, so the fragment must be shown as a dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_fragment_pay_channel, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initViews(View view) {
        // The fragment's own onClick is empty; only this method reference starts a payment.
        view.findViewById(R.id.tv_pay_now).setOnClickListener(this::onPayNowClick);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        Context context = getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // 20dp is converted to pixels (60px at density 3) and used as the height of a transparent
        // divider, so the divider only adds spacing between rows.
        int spacing = (int) DisplayUtil.INSTANCE.dpToPx(context, 20.0f);
        recyclerView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(context).color(ContextCompat.getColor(context, android.R.color.transparent)).size(spacing).build());
        this.adapter = new PayChannelAdapter(this.payChannels);
        // Only taps on the check box change the selection; onItemClick on the rest of the row does
        // nothing.
        this.adapter.addChildClickViewIds(R.id.cb_check);
        this.adapter.setOnItemChildClickListener(this);
        this.adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(this.adapter);
    }

    private void onPayNowClick(View view) {
        // Passes the product's productId; the channel is read later, when the order number comes
        // back.
        createOrder(this.product.productId);
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        // Anchors the window to the bottom at full width and wrapped height; this is applied again
        // on every resume.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {
        // Reads the type from the adapter data at the tapped position, then redraws all rows so
        // the check boxes follow the new selection.
        this.selectedPayType = ((PayChannel) quickAdapter.getData().get(position)).type;
        this.adapter.notifyDataSetChanged();
    }

    /**
     * First of two steps: success passes the order number on to submitOrder. On error, loading is
     * hidden and the server message is shown.
     */
    private void createOrder(String productId) {
        showLoading();
        this.manager.createOrder(productId).subscribe(new RequestObserver(this.disposables) {
            @Override
            public void onNext(Object obj) {
                // The observer delivers untyped values; the cast expects createOrder to emit the
                // order number as a String.
                onOrderCreated((String) obj);
            }

            public void onOrderCreated(String orderNumber) {
                PayChannelDialogFragment.this.hideLoading();
                Log.d(PayChannelDialogFragment.TAG, "createOrder onNext");
                // Stored before submitting so the WeChat request and later status queries can use
                // it.
                PayChannelDialogFragment.this.orderNo = orderNumber;
                PayChannelDialogFragment fragment = PayChannelDialogFragment.this;
                // selectedPayType is read at this moment, so a selection change made while the
                // request ran is still applied.
                fragment.submitOrder(orderNumber, fragment.selectedPayType);
            }

            @Override
            public void onComplete() {
                Log.d(PayChannelDialogFragment.TAG, "createOrder onComplete");
            }

            @Override
            public void onError(UserReadableException userReadableException) {
                PayChannelDialogFragment.this.hideLoading();
                Log.d(PayChannelDialogFragment.TAG, "createOrder onError");
                com.ui.toast.ToastUtils.show(userReadableException.message);
            }
        });
    }

    private void submitOrder(String orderNumber, String payType) {
        showLoading();
        // Requests payment data for the order and channel; payInfo.payInfo is handed to the SDK of
        // the chosen channel.
        this.manager.submitOrder(orderNumber, payType).subscribe(new RequestObserver(this.disposables) {
            @Override
            public void onNext(Object obj) {
                onSubmitOrderSuccess((PayInfo) obj);
            }

            public void onSubmitOrderSuccess(PayInfo payInfo) {
                PayChannelDialogFragment.this.hideLoading();
                Log.d(PayChannelDialogFragment.TAG, "submitOrder onNext");
                // Only the exact value "WECHAT_PAY" goes to WeChat; every other type goes to
                // Alipay.
                if (PayChannelDialogFragment.this.selectedPayType.equals("WECHAT_PAY")) {
                    PayChannelDialogFragment.this.launchWechatPay(payInfo.payInfo);
                } else {
                    // Alipay's PayTask blocks, so it runs off the main thread
                    new Thread(() -> payWithAlipay(payInfo)).start();
                }
            }

            private void payWithAlipay(PayInfo payInfo) {
                // Blocks until the Alipay flow ends and returns the result map that handler
                // consumes.
                Map<String, String> result = new PayTask(PayChannelDialogFragment.this.getActivity()).payV2(payInfo.payInfo, true);
                Log.i("msp", result.toString());
                Message message = new Message();
                message.what = 1;
                message.obj = result;
                // Passing the result to handler moves it back to the looper thread for the toasts
                // and dismiss.
                PayChannelDialogFragment.this.handler.sendMessage(message);
            }

            @Override
            public void onComplete() {
                Log.d(PayChannelDialogFragment.TAG, "createOrder onComplete");
            }

            @Override
            public void onError(UserReadableException userReadableException) {
                PayChannelDialogFragment.this.hideLoading();
                Log.d(PayChannelDialogFragment.TAG, "createOrder onError");
                com.ui.toast.ToastUtils.show(userReadableException.message);
            }
        });
    }

    /**
     * Parses the server JSON into a PayReq and sends it to WeChat, with orderNo passed as extData.
     * The dialog is dismissed only after sendReq.
     */
    private void launchWechatPay(String payParams) {
        // Null or empty parameters stop here with a fixed error toast.
        if (TextUtils.isEmpty(payParams)) {
            Log.d(TAG, "服务器请求错误");
            com.ui.toast.ToastUtils.show("服务器请求错误");
            return;
        }
        // The text is copied into a new String and logged before it is parsed.
        String params = new String(payParams);
        Log.e("get server pay params:", params);
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), null);
        try {
            JSONObject json = new JSONObject(params);
            // A "retcode" key marks an error reply: its "retmsg" is shown and no request is sent.
            if (!json.has("retcode")) {
                PayReq payReq = new PayReq();
                String appId = json.getString("appid");
                // The app ID from the response is registered with the API before the request is
                // sent.
                api.registerApp(appId);
                payReq.appId = appId;
                payReq.partnerId = json.getString("partnerid");
                payReq.prepayId = json.getString("prepayid");
                payReq.nonceStr = json.getString("noncestr");
                payReq.timeStamp = json.getString("timestamp");
                payReq.packageValue = json.getString("packageValue");
                payReq.sign = json.getString("sign");
                payReq.extData = this.orderNo;
                api.sendReq(payReq);
                dismiss();
                return;
            }
            Log.d(TAG, "返回错误" + json.getString("retmsg"));
            com.ui.toast.ToastUtils.show("返回错误" + json.getString("retmsg"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Asks the server for the order's payment status. A resultCode other than "SUCCESS" calls
     * retryQuery, while an error only logs and ends polling.
     */
    private void queryPayOrder(String orderNumber) {
        this.manager.queryPayOrder(orderNumber).subscribe(new RequestObserver(this.disposables) {
            @Override
            public void onNext(Object obj) {
                onQueryResult((PayInfo) obj);
            }

            public void onQueryResult(PayInfo payInfo) {
                Log.d(PayChannelDialogFragment.TAG, "createOrder onNext");
                // A "SUCCESS" reply ends polling with no further action.
                if (!"SUCCESS".equals(payInfo.resultCode)) {
                    PayChannelDialogFragment.this.retryQuery();
                }
            }

            @Override
            public void onComplete() {
                Log.d(PayChannelDialogFragment.TAG, "createOrder onComplete");
            }

            @Override
            public void onError(UserReadableException userReadableException) {
                Log.d(PayChannelDialogFragment.TAG, "createOrder onError");
            }
        });
    }

    // Queries the order status again, at most three times in total
    private void retryQuery() {
        // Incremented before the check. Starting from 0, counts 1 and 2 query again and count 3
        // stops; each retry is sent as soon as the previous reply arrives, with no delay.
        this.retryCount++;
        if (this.retryCount < 3) {
            queryPayOrder(this.orderNo);
        }
    }
}
