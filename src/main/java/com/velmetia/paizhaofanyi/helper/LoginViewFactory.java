/*
 * Builds the shanyan SDK's login authorisation page configuration from app drawables, colours, the
 * user-protocol and privacy strings with their pages, and a custom text view. The custom view is a
 * centred "log in with another phone number" label. Clicking it opens LoginActivity with the
 * caller's context rather than the one the SDK supplies. Each call creates new views and a new
 * configuration object, so one is needed per page.
 */
package com.velmetia.paizhaofanyi.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.activity.LoginActivity;
import com.velmetia.paizhaofanyi.util.AppUtils;
import com.velmetia.paizhaofanyi.util.DisplayUtil;

public class LoginViewFactory {
    public static com.chuanglan.shanyan_sdk.f.b_2 createLoginAuthPageConfig(Context context) {
        Drawable loginButtonDrawable = ContextCompat.getDrawable(context, R.drawable.btn_green_selector);
        Drawable logoDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_logo);
        TextView otherNumberView = new TextView(context);
        otherNumberView.setText("其他手机号登录");
        otherNumberView.setTextColor(Color.parseColor("#71798F"));
        otherNumberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The label wraps its text and sits 320dp below the top of its parent, converted to pixels
        // and truncated to int; at a density of 3 that is 960 px.
        RelativeLayout.LayoutParams otherNumberParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // 添加自定义控件,设置控件的偏移量
        otherNumberParams.setMargins(0, (int) DisplayUtil.INSTANCE.dpToPx(context, 320f), 0, 0);
        otherNumberParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        otherNumberView.setLayoutParams(otherNumberParams);

        // The user-protocol string is paired with a page bundled in the app's assets, and the
        // privacy string with AppUtils.getPrivacyUrl().
        return new com.chuanglan.shanyan_sdk.f.b_2.a_2()
                .a("")
                .a(false)
                .a(logoDrawable)
                .a(150).b(20).d(true)
                .c(250).b(loginButtonDrawable)
                .a(otherNumberView, true, false,(sdkContext, view) -> openLoginPage(context, sdkContext, view))
                .d(12)
                .a(0, 18)
                .b(Color.parseColor("#595959"), Color.parseColor("#4B6DF8"))
                .a(context.getString(R.string.user_protocol), "file:///android_asset/network.html")
                .b(context.getString(R.string.privacy), AppUtils.INSTANCE.getPrivacyUrl())
                .b(true)
                .c(true)
                .a("同意", "授权\n\r勾选代表您已同意", " & ", "", "")
                .a();

    }

    /**
     * sdkContext and view are ignored; the context captured when the config was built starts
     * LoginActivity.
     */
    private static void openLoginPage(Context context, Context sdkContext, View view) {
        LoginActivity.start(context);
    }
}
