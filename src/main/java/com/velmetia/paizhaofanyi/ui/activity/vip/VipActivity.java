/*
 * Shows three membership plans fetched from the server, lets the user pick one, and pays for it
 * through WeChat or Alipay. initData asks the presenter for pay channels and products, and the
 * answers come back through showPayChannel and showData, which fill the three price rows. Tapping
 * a row updates its highlight, the shown price and position. The pay button opens
 * VipPayPopupWindow, whose onItemClick creates an order for mResultBeans at position. The order
 * reply arrives in onWXPreOrder or onZfbPreOrder, which store orderId and start the SDK payment;
 * mHandler (Alipay) or mWXPlayReceiver (WeChat) then queries the order by orderId, and onPayResult
 * shows the success dialog.
 */
package com.velmetia.paizhaofanyi.ui.activity.vip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.velmetia.mylibrary.base.BaseMvpActivity;
import com.velmetia.mylibrary.utils.ToastUtils;
import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.bean.PayChannelResBean;
import com.velmetia.paizhaofanyi.bean.PayResult;
import com.velmetia.paizhaofanyi.bean.ProductListResBean;
import com.velmetia.paizhaofanyi.bean.SubmitOrderResBean;
import com.velmetia.paizhaofanyi.bean.WxOrderResBean;
import com.velmetia.paizhaofanyi.pop.VipPayPopupWindow;
import com.velmetia.paizhaofanyi.ui.MainActivity;
import com.velmetia.paizhaofanyi.ui.webview.WebViewActivity;
import com.velmetia.paizhaofanyi.utils.SpUtils;
import com.velmetia.paizhaofanyi.widget.VipPaySuccDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

/**
 * 会员开通界面
 */
public class VipActivity extends BaseMvpActivity<VipPresenter> implements VipContract.View,VipPayPopupWindow.OnBuyClickListener{
    @BindView(R.id.tv_title) TextView mTitleTv;
    @BindView(R.id.rl_back) RelativeLayout rl_back;

    /**
     * Row filled by showData for product 100000000042 and selected by onClick with position 2.
     */
    @BindView(R.id.rl_forever) RelativeLayout rl_forever;
    @BindView(R.id.tv_forever_p_name) TextView tv_forever_p_name;
    @BindView(R.id.tv_forever_d_price) TextView tv_forever_d_price;
    @BindView(R.id.tv_forever_price) TextView tv_forever_price;
    @BindView(R.id.tv_mark1) TextView tv_mark1;
    @BindView(R.id.tv_forever_remarks) TextView tv_forever_remarks;

    /**
     * Row filled by showData for product 100000000041 and selected by onClick with position 1.
     */
    @BindView(R.id.rl_year) RelativeLayout rl_year;
    @BindView(R.id.tv_year_p_name) TextView tv_year_p_name;
    @BindView(R.id.tv_year_d_price) TextView tv_year_d_price;
    @BindView(R.id.tv_year_price) TextView tv_year_price;
    @BindView(R.id.tv_mark2) TextView tv_mark2;
    @BindView(R.id.tv_year_remarks) TextView tv_year_remarks;

    /**
     * Row selected by onClick with position 0; its texts are filled by showData for product
     * 100000000040.
     */
    @BindView(R.id.rl_month) RelativeLayout rl_month;

    @BindView(R.id.rl_forever_bg) RelativeLayout rl_forever_bg;
    @BindView(R.id.rl_month_bg) RelativeLayout rl_month_bg;
    @BindView(R.id.rl_year_bg) RelativeLayout rl_year_bg;


    @BindView(R.id.tv_month_p_name) TextView tv_month_p_name;
    @BindView(R.id.tv_month_d_price) TextView tv_month_d_price;
    @BindView(R.id.tv_month_price) TextView tv_month_price;
    @BindView(R.id.tv_mark3) TextView tv_mark3;
    @BindView(R.id.tv_month_remarks) TextView tv_month_remarks;

    @BindView(R.id.tv_current_price) TextView tv_current_price;
    @BindView(R.id.tv_opened_pay) TextView tv_opened_pay;
    @BindView(R.id.tv_pay_FAQ) TextView tv_pay_FAQ;

    @BindView(R.id.tv_vip_member_privilege) TextView tv_vip_member_privilege;
    @BindView(R.id.tv_support_all_language) TextView tv_support_all_language;
    @BindView(R.id.tv_unlimited_words_num_translate) TextView tv_unlimited_words_num_translate;
    @BindView(R.id.tv_unlimited_language_num_translate) TextView tv_unlimited_language_num_translate;
    @BindView(R.id.tv_unlimited_take_photos_num_translate) TextView tv_unlimited_take_photos_num_translate;
    @BindView(R.id.tv_wipe_off_advertising) TextView tv_wipe_off_advertising;

    /**
     * Index into mResultBeans of the chosen plan. It starts at 2, the value onClick sets for
     * rl_forever, and showData also writes tv_current_price from the 100000000042 product, so the
     * first shown price matches this starting index.
     */
    private int position = 2;
    /**
     * Null until showData runs; onItemClick creates no order while it is null.
     */
    private List<ProductListResBean.ResultBean> mResultBeans;
    /**
     * Null until showPayChannel runs; the pay button shows a toast instead of the popup while it
     * is null.
     */
    private PayChannelResBean payChannelResBean;
    /**
     * Set by each pre-order reply, so the status query always uses the latest order; the WeChat
     * receiver treats an empty value as a failed payment.
     */
    private String orderId = "";
    @Override
    protected VipPresenter createPresenter() {
        return new VipPresenter();
    }

    @Override
    protected void initView() {
        mTitleTv.setText(R.string.vip_member);
        // setFlags replaces every paint flag, so anti-aliasing has to be set again next to the
        // strike-through.
        tv_forever_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线
        tv_year_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线
        tv_month_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线
        // Only broadcasts with this action reach mWXPlayReceiver; onDestroy unregisters it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_wx_play_success");
        registerReceiver(mWXPlayReceiver, intentFilter);

    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void initData() {
        // The spinner is hidden by showData or showError; showPayChannel does not hide it.
        showLoading();
        mPresenter.getPayChannel(this);
        mPresenter.getProductList(this);
    }

    @Override
    protected void initListener() {

    }


    /**
     * 显示支付渠道
     * @param payChannelResBean
     */
    @Override
    public void showPayChannel(PayChannelResBean payChannelResBean) {
        this.payChannelResBean = payChannelResBean;
    }

    @Override
    public void showData(List<ProductListResBean.ResultBean> mResultBeans) {
        hideLoading();
        this.mResultBeans = mResultBeans;
        SpUtils.getInstance();
        // Each product's id picks its row, and products with any other id are skipped. For a
        // discountPrice of 98.0 and a price of 128.0, the row shows "98.0" and "¥128.0"; the
        // forever product also sets tv_current_price to "98.0元".
        for (ProductListResBean.ResultBean resultBean : mResultBeans) {
            String productName = resultBean.getProductName();
            double discountPrice = resultBean.getDiscountPrice();
            double price = resultBean.getPrice();
            String remarks = resultBean.getRemarks();
            resultBean.getType();
            resultBean.getDays();
            if (resultBean.getProductId().equals("100000000040")){
                tv_month_p_name.setText(productName);
                // Only the bare number is written here because onClick appends "元" when it copies
                // this text into tv_current_price.
                tv_month_d_price.setText(discountPrice+"");
                tv_month_price.setText("¥"+price);
                tv_month_remarks.setText(remarks);
            }else if (resultBean.getProductId().equals("100000000041")){
                tv_year_p_name.setText(productName);
                tv_year_d_price.setText(discountPrice+"");
                tv_year_price.setText("¥"+price);
                tv_year_remarks.setText(remarks);
            }else if (resultBean.getProductId().equals("100000000042")){
                tv_forever_p_name.setText(productName);
                tv_forever_d_price.setText(discountPrice+"");
                tv_forever_price.setText("¥" + price);
                tv_forever_remarks.setText(remarks);
                tv_current_price.setText(discountPrice + "元");
            }
        }
    }

    /**
     * 微信预支付订单返回
     * @param bean
     */
    @Override
    public void onWXPreOrder(String orderId,WxOrderResBean bean) {
        hideLoading();
        this.orderId = orderId;
        // 1.初始化微信API
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();//微信支付的request对象
        //2. 获取服务器请求的签名参数等信息
        request.appId = bean.getAppid();
        request.partnerId = bean.getPartnerid();
        request.prepayId = bean.getPrepayid();
        request.packageValue = bean.getPackageValue();
        request.nonceStr = bean.getNoncestr();
        request.timeStamp = bean.getTimestamp();
        request.sign = bean.getSign();
        //3. 通过微信app提供的API向微信发起支付请求
        api.sendReq(request);
    }

    /**
     * 支付宝支付订单返回
     * @param bean
     */
    @Override
    public void onZfbPreOrder(String orderId,SubmitOrderResBean bean) {
        hideLoading();
        this.orderId = orderId;
        // zfb ignores its first two arguments; only the server's payInfo string is passed on to
        // payV2.
        zfb("","",bean.getResult().getPayInfo());
    }

    /**
     * 下单失败
     * @param message
     */
    @Override
    public void onPreOrderError(String message) {
        hideLoading();
    }

    @Override
    public void showError(String message) {
        hideLoading();
        ToastUtils.showShort(message);
    }

    @OnClick({R.id.rl_back,R.id.rl_forever,R.id.rl_year,R.id.rl_month,R.id.tv_opened_pay,R.id.tv_pay_FAQ})
    public void onClick(View view){
        // The three plan cases mirror each other. The chosen row gets the 7ad2f3 top shape and a
        // white remark shape, the other two get the reverse, and tv_current_price and position
        // follow the chosen row.
        switch (view.getId()){
            case R.id.rl_back:
                onBackPressed();
                break;
            case R.id.rl_forever://永久
                rl_forever_bg.setBackground(getResources().getDrawable(R.drawable.shape_7ad2f3_top_rectangle_10,null));
                rl_year_bg.setBackground(getResources().getDrawable(R.drawable.shape_ffffff_top_rectangle_10,null));
                rl_month_bg.setBackground(getResources().getDrawable(R.drawable.shape_ffffff_top_rectangle_10,null));
                tv_forever_remarks.setBackground(getResources().getDrawable(R.drawable.shape_ffffff_bottom_rectangle_10,null));
                tv_year_remarks.setBackground(getResources().getDrawable(R.drawable.shape_7ad2f3_bottom_rectangle_10,null));
                tv_month_remarks.setBackground(getResources().getDrawable(R.drawable.shape_7ad2f3_bottom_rectangle_10,null));
                // The price is copied from the discount view's text, so before showData runs it
                // shows only "元".
                tv_current_price.setText(tv_forever_d_price.getText() + "元");
                // 2, 1 and 0 are used directly as list indexes in onItemClick.
                position=2;
                break;
            case R.id.rl_year://年
                rl_forever_bg.setBackground(getResources().getDrawable(R.drawable.shape_ffffff_top_rectangle_10,null));
                rl_year_bg.setBackground(getResources().getDrawable(R.drawable.shape_7ad2f3_top_rectangle_10,null));
                rl_month_bg.setBackground(getResources().getDrawable(R.drawable.shape_ffffff_top_rectangle_10,null));
                tv_forever_remarks.setBackground(getResources().getDrawable(R.drawable.shape_7ad2f3_bottom_rectangle_10,null));
                tv_year_remarks.setBackground(getResources().getDrawable(R.drawable.shape_ffffff_bottom_rectangle_10,null));
                tv_month_remarks.setBackground(getResources().getDrawable(R.drawable.shape_7ad2f3_bottom_rectangle_10,null));
                tv_current_price.setText(tv_year_d_price.getText()+ "元");
                position=1;
                break;
            case R.id.rl_month://月
                rl_forever_bg.setBackground(getResources().getDrawable(R.drawable.shape_ffffff_top_rectangle_10,null));
                rl_year_bg.setBackground(getResources().getDrawable(R.drawable.shape_ffffff_top_rectangle_10,null));
                rl_month_bg.setBackground(getResources().getDrawable(R.drawable.shape_7ad2f3_top_rectangle_10,null));
                tv_forever_remarks.setBackground(getResources().getDrawable(R.drawable.shape_7ad2f3_bottom_rectangle_10,null));
                tv_year_remarks.setBackground(getResources().getDrawable(R.drawable.shape_7ad2f3_bottom_rectangle_10,null));
                tv_month_remarks.setBackground(getResources().getDrawable(R.drawable.shape_ffffff_bottom_rectangle_10,null));
                tv_current_price.setText(tv_month_d_price.getText()+ "元");
                position=0;
                break;
            case R.id.tv_opened_pay:
                if (payChannelResBean == null) {
                    ToastUtils.showShort("未配置支付方式");
                    return;
                }
                // The popup gets the price text as shown and the channel config, and reports the
                // buyer's choice back through onItemClick.
                VipPayPopupWindow vipPayPopupWindow = new VipPayPopupWindow(this, tv_current_price.getText().toString(),payChannelResBean);
                vipPayPopupWindow.setOnBuyClickListener(this);
                vipPayPopupWindow.showPopupWindow(getWindow().getDecorView());
                break;
            case R.id.tv_pay_FAQ:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onItemClick(View view,boolean isWechat) {
        String payChannel;
        // Turns the popup choice into the channel string the presenter sends when creating the
        // order.
        if (isWechat){
            payChannel = "WECHAT_PAY";
        }else {
            payChannel ="ALIPAY";
        }
        if (mResultBeans != null){
            showLoading();
            // The index refers to the order of the server's list, not to product ids. For example,
            // position 1 buys the second product returned, whatever its id.
            String productId = mResultBeans.get(position).getProductId();
            mPresenter.onCreateOrder(this,productId,payChannel);
        }
    }

    /**
     * 支付宝支付
     */
    private void zfb(String appid, String rsaPrivate, String out_trade_no) {
        // payV2 blocks while the Alipay screen runs, so it is called on a new thread, and the
        // result map is posted to mHandler to get back to the UI thread. An exception is only
        // printed and no message is sent, so the user then sees no result.
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    PayTask alipay = new PayTask(VipActivity.this);
                    // The second argument asks the SDK to show its own loading indicator during
                    // payment.
                    Map<String, String> result = alipay.payV2(out_trade_no, true);
                    Message msg = new Message();
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 支付宝支付回调
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is always the map returned by payV2 in zfb.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            payResult.getResult();// 同步返回需要验证的信息
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
            if (TextUtils.equals(resultStatus, "9000")) {
                // Even a client-side success is confirmed by the server order query, and
                // onPayResult then shows the result.
                showLoading();
                mPresenter.onQueryPayOrder(VipActivity.this,orderId);
            } else {
                ToastUtils.showShort("开通失败");
            }
        }
    };

    /**
     * 微信支付回调
     */
    private BroadcastReceiver mWXPlayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mPresenter != null && !TextUtils.isEmpty(orderId)){
                showLoading();
                mPresenter.onQueryPayOrder(VipActivity.this,orderId);
            }else {
                ToastUtils.showShort("开通失败");
            }
        }
    };



    /**
     * 回调
     * @param message
     */
    @Override
    public void onPayResult(String message) {
        // Reached after onQueryPayOrder; it shows the presenter's message and then the success
        // dialog.
        hideLoading();
        ToastUtils.showShort(message);
        VipPaySuccDialog vipPaySuccDialog = new VipPaySuccDialog(this);
        vipPaySuccDialog.setOnClickBottomListener(new VipPaySuccDialog.OnClickBottomListener() {
            @Override
            public void onConfirmClick() {
                // Confirming opens MainActivity and closes this screen; cancelling does nothing
                // more here.
                startActivity(MainActivity.class);
                finish();
            }

            @Override
            public void onCancelClick() {

            }
        }).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        if (mWXPlayReceiver != null){
            unregisterReceiver(mWXPlayReceiver);
        }
    }

    @Override
    protected void getIntent(Intent intent) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_older;
    }
}
