/*
 * Shows the pop_zan popup anchored at the bottom of the screen, with three text buttons that all
 * just close it. The constructor inflates the layout and looks up the views. It pads the bottom
 * when checkDeviceHasNavigationBar reports a navigation bar, sizes the window to full width and
 * display height, and wires each button to dismiss. showPopupWindow toggles the popup between
 * shown and dismissed, and the class passes no choice back to its caller.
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

public class ZanPopupWindow extends PopupWindow {

    private Context mContext;

    private View conentView;

    private ImageView image_logo;
    private TextView tv_title;
    private TextView tv_zan_like;
    private TextView tv_continue_browse;
    private TextView tv_zan_dislike;

    public ZanPopupWindow(Activity context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.pop_zan, null);

        image_logo = conentView.findViewById(R.id.image_logo);
        tv_title = conentView.findViewById(R.id.title);
        tv_zan_like = conentView.findViewById(R.id.tv_zan_like);
        tv_continue_browse = conentView.findViewById(R.id.tv_continue_browse);
        tv_zan_dislike = conentView.findViewById(R.id.tv_zan_dislike);

        // Default display height in pixels; it is used below as the popup height, so the popup
        // covers the screen vertically.
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, h / 2);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // When a navigation bar is found, the bottom padding comes from
        // StatusBarUtil.getStatusBarHeight; otherwise every padding is set to zero.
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
        // With the background drawable set below, touches outside the content dismiss the popup.
        // The back key also dismisses it, because the popup is focusable.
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
        // tv_zan_like, tv_continue_browse and tv_zan_dislike all only call dismiss; no choice is
        // recorded or passed on.
        tv_zan_like.setOnClickListener(v -> dismiss());
        tv_continue_browse.setOnClickListener(v -> dismiss());
        tv_zan_dislike.setOnClickListener(v -> dismiss());
    }

    /**
     * 显示popupWindow
     *
     * @param parent
     */
    public void showPopupWindow(View parent) {
        // A call while the popup is visible dismisses it; otherwise the popup is shown at the
        // bottom center of parent's window with zero offsets.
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
        // Decides from size mismatches. Landscape checks the real width against the content view
        // width; portrait checks the visible frame bottom against the real height. A portrait
        // screen 2400 high whose visible frame ends at 2400 returns false, and one ending at 2270
        // returns true.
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
