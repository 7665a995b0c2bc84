/*
 * Presents the pop_opened_vip_title popup and hands its open button to a caller-supplied
 * OnBuyClickListener. The constructor inflates the layout and looks up the views. It pads the
 * bottom when checkDeviceHasNavigationBar detects a navigation bar, sizes the window to full width
 * and display height, and wires the clicks. The caller registers the listener with
 * setOnBuyClickListener before the user can tap the open button, then calls showPopupWindow, which
 * toggles between shown and dismissed.
 */
package com.velmetia.paizhaofanyi.pop;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velmetia.mylibrary.utils.status.StatusBarUtil;
import com.velmetia.paizhaofanyi.R;

public class OpenedVipTitlePopupWindow extends PopupWindow {

    private Context mContext;
    private View conentView;

    private ImageView image_logo;
    private TextView tv_title;
    private TextView tv_support_all_language;
    private TextView tv_unlimited_words_num_translate;
    private TextView tv_unlimited_language_num_translate;
    private TextView tv_unlimited_take_photos_num_translate;
    private TextView tv_wipe_off_advertising;
    private TextView tv_immediately_opened;
    private ImageView image_close;

    /**
     * Receiver for the open button. It is invoked without a null check, so it has to be set before
     * the popup is shown.
     */
    private OpenedVipTitlePopupWindow.OnBuyClickListener mOnBuyClickListener;

    public OpenedVipTitlePopupWindow(Activity context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.pop_opened_vip_title, null);

        image_logo = conentView.findViewById(R.id.image_logo);
        tv_title = conentView.findViewById(R.id.title);
        tv_support_all_language = conentView.findViewById(R.id.tv_support_all_language);
        tv_unlimited_words_num_translate = conentView.findViewById(R.id.tv_unlimited_words_num_translate);
        tv_unlimited_language_num_translate = conentView.findViewById(R.id.tv_unlimited_language_num_translate);
        tv_unlimited_take_photos_num_translate = conentView.findViewById(R.id.tv_unlimited_take_photos_num_translate);
        tv_wipe_off_advertising = conentView.findViewById(R.id.tv_wipe_off_advertising);
        tv_immediately_opened = conentView.findViewById(R.id.tv_immediately_opened);
        image_close = conentView.findViewById(R.id.image_close);

        // Height in pixels of the default display, later used as the popup height.
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, h / 2);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // When a navigation bar is found, the bottom padding is taken from
        // StatusBarUtil.getStatusBarHeight; otherwise all four paddings are zero.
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
        // Outside-touch dismissal works together with setFocusable above and the background
        // drawable set below.
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x30000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        initViewAndListener();
    }

    private void initViewAndListener() {
        // The popup is dismissed before the listener runs, so the listener's work starts with this
        // popup already closed.
        tv_immediately_opened.setOnClickListener(v -> {
            dismiss();
            mOnBuyClickListener.onItemClick(v);
        });
        image_close.setOnClickListener(v -> dismiss());
    }

    /**
     * 显示popupWindow
     *
     * @param parent
     */
    public void showPopupWindow(View parent) {
        // A call while the popup is showing dismisses it; a call while hidden shows it at the
        // bottom center with zero offsets.
        if (!this.isShowing()) {
            // 在底部居中显示popupwindow
            this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            this.dismiss();
        }
    }

    public void setOnBuyClickListener(OpenedVipTitlePopupWindow.OnBuyClickListener mOnBuyClickListener) {
        this.mOnBuyClickListener = mOnBuyClickListener;
    }

    /**
     * 校验是否有底部虚拟导航键的方法
     *
     * @return true: 有, false: 无
     */
    public boolean checkDeviceHasNavigationBar(Activity activity) {
        // Landscape compares the real display width with the content view width; portrait compares
        // the visible frame bottom with the real display height. Any mismatch counts as a
        // navigation bar: a portrait real height of 2400 with a frame bottom of 2280 returns true.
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

    /**
     * Callback fired by the open button with the clicked view, after the popup has been dismissed.
     */
    public interface OnBuyClickListener {
        void onItemClick(View view);
    }
}
