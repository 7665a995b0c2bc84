/*
 * Shows a payment popup that lists the available channels, lets the user pick WeChat Pay or
 * Alipay, and reports the choice to the caller. The constructor stores the PayChannelResBean,
 * inflates pop_vip_pay, puts the price text into tv_price, and pads and sizes the window. It then
 * runs initView to reveal one row per channel type and initViewAndListener to wire clicks. The
 * chosen channel lives in isWX; the two rows change it and the buy button reads it, dismisses the
 * popup and calls OnBuyClickListener.onItemClick. showPopupWindow toggles visibility.
 */
package com.velmetia.paizhaofanyi.pop;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmetia.mylibrary.utils.status.StatusBarUtil;
import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.bean.PayChannelResBean;

public class VipPayPopupWindow extends PopupWindow {

    private Context mContext;
    private View conentView;

    private TextView tv_zffs;

    private TextView tv_zfje;

    private TextView tv_wxzf;

    private TextView tv_zfbzf;

    private TextView tv_price;
    private TextView tv_buy;
    private RelativeLayout rl_wx_buy;
    private RelativeLayout rl_zfb_buy;
    private ImageView iv_wx_buy;
    private ImageView iv_zfb_buy;
    private ImageView ic_off;
    /**
     * Selected channel: true for WeChat Pay, false for Alipay. It starts true, so a buy tap
     * without touching either row reports WeChat Pay.
     */
    private boolean isWX = true;
    private PayChannelResBean payChannelResBean;

    private OnBuyClickListener mOnBuyClickListener;

    public VipPayPopupWindow(Activity context, String price, PayChannelResBean payChannelResBean) {

        mContext = context;
        // Stored before initView runs at the end of the constructor, because initView iterates its
        // result list.
        this.payChannelResBean = payChannelResBean;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.pop_vip_pay, null);

        tv_zffs = conentView.findViewById(R.id.tv_zffs);
        tv_zfje = conentView.findViewById(R.id.tv_zfje);
        tv_wxzf = conentView.findViewById(R.id.tv_wxzf);
        tv_zfbzf = conentView.findViewById(R.id.tv_zfbzf);
        tv_price = conentView.findViewById(R.id.tv_price);
        tv_buy = conentView.findViewById(R.id.tv_buy);
        rl_wx_buy = conentView.findViewById(R.id.rl_wx_buy);
        rl_zfb_buy = conentView.findViewById(R.id.rl_zfb_buy);
        iv_wx_buy = conentView.findViewById(R.id.iv_wx_buy);
        iv_zfb_buy = conentView.findViewById(R.id.iv_zfb_buy);
        ic_off = conentView.findViewById(R.id.ic_off);
        // The price string is shown exactly as passed in, with no formatting.
        tv_price.setText(price);
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, h / 2);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Bottom padding from StatusBarUtil.getStatusBarHeight is applied only when a navigation
        // bar is detected.
        if (checkDeviceHasNavigationBar(context)) {
            conentView.setPadding(0, 0, 0, StatusBarUtil.getStatusBarHeight(context));
        } else {
            conentView.setPadding(0, 0, 0, 0);
        }
        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体的高
        this.setHeight(h);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x30000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // initView has to follow the field assignment and view lookups above. It only changes row
        // visibility, so its order relative to initViewAndListener does not affect the listeners.
        initView();
        initViewAndListener();
    }

    private void initView() {
        // getResult and each getType must be non-null, since both are dereferenced directly. A
        // type of WECHAT_PAY makes the WeChat row visible and ALIPAY makes the Alipay row visible.
        // Other types are ignored, and repeated types just set VISIBLE again. A row whose type
        // never appears keeps the visibility from the layout.
        for (PayChannelResBean.ResultBean resultBean : payChannelResBean.getResult()) {
            if (resultBean.getType().equals("WECHAT_PAY")) {
                rl_wx_buy.setVisibility(View.VISIBLE);
            }
            if (resultBean.getType().equals("ALIPAY")) {
                rl_zfb_buy.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initViewAndListener() {
        tv_buy.setOnClickListener(v -> {
            // Without a listener the buy button does nothing. With one, the popup is dismissed and
            // the current isWX value is passed along.
            if (mOnBuyClickListener != null) {
                dismiss();
                mOnBuyClickListener.onItemClick(v, isWX);
            }
        });
        rl_wx_buy.setOnClickListener(v -> {
            // Each row sets isWX and swaps the choose and unchoose icons on both rows, so after
            // any row tap only the tapped row shows the chosen icon.
            isWX = true;
            iv_wx_buy.setImageResource(R.mipmap.vip_pay_choose);
            iv_zfb_buy.setImageResource(R.mipmap.vip_pay_unchoose);
        });

        rl_zfb_buy.setOnClickListener(v -> {
            isWX = false;
            iv_wx_buy.setImageResource(R.mipmap.vip_pay_unchoose);
            iv_zfb_buy.setImageResource(R.mipmap.vip_pay_choose);
        });
        ic_off.setOnClickListener(v -> dismiss());
    }

    /**
     * 显示popupWindow
     *
     * @param parent
     */
    public void showPopupWindow(View parent) {
        // Toggle: when hidden, shows the popup at the bottom center of parent's window; when
        // visible, dismisses it.
        if (!this.isShowing()) {
            // 在底部居中显示popupwindow
            this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            this.dismiss();
        }
    }

    /**
     * 校验是否有底部虚拟导航键的方法
     *
     * @return true: 有, false: 无
     */
    public boolean checkDeviceHasNavigationBar(Activity activity) {
        // Landscape compares the real width with the content view width. Portrait compares the
        // visible frame bottom with the real height, so 2400 against 2256 returns true.
        boolean hasNavigationBar = false;
        Window window = activity.getWindow();
        Display display = window.getWindowManager().getDefaultDisplay();
        Point realSize = new Point();
        display.getRealSize(realSize);
        android.view.View decorView = window.getDecorView();
        Configuration conf = activity.getResources().getConfiguration();
        if (Configuration.ORIENTATION_LANDSCAPE == conf.orientation) {
            android.view.View contentView = decorView.findViewById(android.R.id.content);
            if (realSize.x != contentView.getWidth()) {
                hasNavigationBar = true;
            }
        } else {
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            if (rect.bottom != realSize.y) {
                hasNavigationBar = true;
            }
        }
        return hasNavigationBar;
    }

    public void setOnBuyClickListener(OnBuyClickListener mOnBuyClickListener) {
        this.mOnBuyClickListener = mOnBuyClickListener;
    }


    /**
     * 判断底部导航栏是否显示
     *
     * @param activity
     * @return true: 显示, false: 不显示
     */
    public boolean isNavigationBarShow(Activity activity) {
        // On API 17 and above, this compares the display's real height with its usable height:
        // real 2400 and usable 2280 gives true. Below 17, it returns true only when the device has
        // neither a permanent menu key nor a hardware back key.
        if (Build.VERSION.SDK_INT >= 17) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            Point realSize = new Point();
            display.getSize(size);
            display.getRealSize(realSize);
            return realSize.y != size.y;
        } else {
            boolean menu = ViewConfiguration.get(activity).hasPermanentMenuKey();
            boolean back = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            if (menu || back) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Receives the buy button view and whether WeChat Pay (true) or Alipay (false) is selected.
     */
    public interface OnBuyClickListener {
        void onItemClick(View view, boolean isWx);
    }
}
