/*
 * Shows a bottom-anchored popup from the pop_open_vip_succeed layout whose buttons only close it.
 * The constructor inflates the layout and looks up its views. It adds bottom padding when
 * checkDeviceHasNavigationBar reports a navigation bar, sizes the window to full width and display
 * height, and then wires the positive button and the close icon to dismiss. showPopupWindow
 * toggles the popup between shown and dismissed; the class defines no callback of its own.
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

public class OpenVipSucceedPopupWindow extends PopupWindow {

    private Context mContext;

    private View conentView;

    private ImageView image_logo;
    private TextView tv_title;
    private TextView tv_zan_like;
    private TextView tv_continue_browse;
    private TextView tv_positive;
    private ImageView image_close;

    public OpenVipSucceedPopupWindow(Activity context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.pop_open_vip_succeed, null);

        image_logo = conentView.findViewById(R.id.image_logo);
        tv_title = conentView.findViewById(R.id.title);
        tv_zan_like = conentView.findViewById(R.id.tv_zan_like);
        tv_continue_browse = conentView.findViewById(R.id.tv_continue_browse);
        tv_positive = conentView.findViewById(R.id.positive);
        image_close = conentView.findViewById(R.id.image_close);

        // Display height in pixels; it is passed to setHeight below, so the popup spans the whole
        // screen height.
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, h / 2);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The navigation bar check runs during construction, so it reflects the activity window's
        // layout at the moment the popup is created.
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
        // Outside touches dismiss the popup; this works together with the non-null background
        // drawable set further down.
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
        // Both the positive button and the close icon only call dismiss, so closing has no other
        // effect.
        tv_positive.setOnClickListener(v -> dismiss());
        image_close.setOnClickListener(v -> dismiss());
    }

    /**
     * 显示popupWindow
     *
     * @param parent
     */
    public void showPopupWindow(View parent) {
        // Calling this while the popup is visible hides it. Otherwise it is shown at the bottom
        // center of the window that holds parent, with no offset.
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
        // Returns true when the real display size differs from the window's usable area. In
        // landscape it compares the width with android.R.id.content; in portrait it compares the
        // visible frame bottom with the real height. For a portrait display of 1080x2400 whose
        // visible frame ends at 2274, 2274 != 2400 gives true.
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
}
