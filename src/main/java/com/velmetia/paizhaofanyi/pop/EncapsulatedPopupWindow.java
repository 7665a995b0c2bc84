/*
 * Builds a bottom-anchored popup from the pop_encapsulated layout and routes its buttons. The
 * constructor inflates the layout and looks up its views. It pads the bottom when
 * checkDeviceHasNavigationBar reports a navigation bar, sizes the window to full width and display
 * height, and wires clicks in initViewAndListener. Callers register an OnEncapsulatedClickListener
 * with setOnEncapsulatedClickListener and then call showPopupWindow, which toggles the popup
 * between shown and dismissed. Only the negative button reaches the listener; the close icon and
 * the positive button just dismiss.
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

public class EncapsulatedPopupWindow extends PopupWindow {

    private Context mContext;
    private View conentView;

    private ImageView image_logo;
    private ImageView image_close;
    private TextView tv_title;
    private TextView tv_qad;
    private TextView tv_hint1;
    private TextView tv_hint2;

    private TextView tv_negtive;
    private TextView tv_positive;

    private OnEncapsulatedClickListener mOnEncapsulatedClickListener;

    public EncapsulatedPopupWindow(Activity context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.pop_encapsulated, null);

        image_logo = conentView.findViewById(R.id.image_logo);
        image_close = conentView.findViewById(R.id.image_close);
        tv_title = conentView.findViewById(R.id.title);
        tv_qad = conentView.findViewById(R.id.tv_qad);
        tv_hint1 = conentView.findViewById(R.id.tv_hint1);
        tv_hint2 = conentView.findViewById(R.id.tv_hint2);
        tv_negtive = conentView.findViewById(R.id.negtive);
        tv_positive = conentView.findViewById(R.id.positive);

        // Display height in pixels from the activity's default display; it is passed to setHeight
        // below, so the popup spans the whole screen height.
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, h / 2);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Bottom padding comes from StatusBarUtil.getStatusBarHeight only when a navigation bar is
        // detected; otherwise padding is reset to zero on all four sides.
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
        // Together with focusability and the non-null background set below, outside touches and
        // the back key dismiss the popup.
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x30000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // Listeners are wired after the view lookups. Each handler reads
        // mOnEncapsulatedClickListener at click time, so the listener may be set after
        // construction.
        initViewAndListener();
    }

    private void initViewAndListener() {
        image_close.setOnClickListener(v -> dismiss());
        // With no listener registered the negative button does nothing, not even dismiss. With
        // one, the popup is dismissed first and then onLogoutClick receives the clicked view.
        tv_negtive.setOnClickListener(v -> {
            if (mOnEncapsulatedClickListener != null) {
                dismiss();
                mOnEncapsulatedClickListener.onLogoutClick(v);
            }
        });
        tv_positive.setOnClickListener(v -> {
            dismiss();
        });
    }

    /**
     * 显示popupWindow
     *
     * @param parent
     */
    public void showPopupWindow(View parent) {
        // Toggle: a call while the popup is visible dismisses it instead of showing it again; a
        // call while hidden shows it with zero x and y offsets from the bottom-center gravity.
        if (!this.isShowing()) {
            // 在底部居中显示popupwindow
            this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            this.dismiss();
        }
    }

    public void setOnEncapsulatedClickListener(OnEncapsulatedClickListener mOnEncapsulatedClickListener) {
        this.mOnEncapsulatedClickListener = mOnEncapsulatedClickListener;
    }

    /**
     * 校验是否有底部虚拟导航键的方法
     *
     * @return true: 有, false: 无
     */
    public boolean checkDeviceHasNavigationBar(Activity activity) {
        // Detects a navigation bar by comparing the real display size with the space the window
        // gets. In landscape the real width is compared with the content view width. In portrait
        // the bottom of the visible display frame is compared with the real height: a real height
        // of 2340 with a frame bottom of 2214 gives true, and equal values give false.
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
     * Callback for the negative button; it receives the clicked view after the popup has already
     * been dismissed.
     */
    public interface OnEncapsulatedClickListener {
        void onLogoutClick(View view);
    }
}
