/*
 * Receives callbacks from the WeChat Open SDK in an activity that WeChat launches or relaunches.
 * Each incoming intent goes to an IWXAPI instance created in onCreate, which dispatches it to
 * onReq or onResp on this activity. onResp closes the activity on any non-OK result. On success it
 * either shows a share toast and closes, or hands the login authorization code to getAccessToken.
 * ToastUtils is initialized in onCreate before any intent is handled.
 */
package com.velmetia.paizhaofanyi.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.velmetia.mylibrary.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created once in onCreate and reused by onNewIntent, so onNewIntent depends on onCreate
     * having run first.
     */
    private IWXAPI api;

    //微信登录，上次登录时间
    private void onLastTime(String openId) {

    }

    //注册
    public void onRegister(String openId, String unionId, String nickname, String headimgUrl) {

    }

    //登录
    public void onLogin(String openId, String unionId) {

    }

    //拿到微信用户信息
    public void onUserInfo(String openId, String nickName, String headUrl) {

    }


    private void getAccessToken(final String code) {

    }

    private String getUserInfo(final String accessToken, final String openId) {

        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 通过WXAPIFactory工厂获取IWXApI的示例
        ToastUtils.init(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Parses the launching intent and dispatches it to onReq or onResp on this activity.
        api.handleIntent(getIntent(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return this newer intent rather than
        // the one from onCreate.
        setIntent(intent);
        api.handleIntent(intent, this);// 必须调用此句话

    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
        Log.d("WXEntryActivity", req.openId);

    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        // A non-OK result closes the activity without showing a toast.
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            finish();
        } else {
            // Only ERR_OK reaches this switch, because the check above finishes on any other code.
            // So the cancel, failure and default branches below never run from here, and a share
            // always shows "分享成功".
            switch (resp.getType()) {
                case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                    //分享
                    String message = "";
                    switch (resp.errCode) {
                        case BaseResp.ErrCode.ERR_OK:
                            message = "分享成功";
                            break;
                        case BaseResp.ErrCode.ERR_USER_CANCEL:
                            message = "取消分享";
                            break;
                        case BaseResp.ErrCode.ERR_SENT_FAILED:
                            message = "分享失败";
                            break;
                        default:
                            message = "未知原因";
                            break;
                    }
                    // The toast is shown first, and then the activity closes.
                    ToastUtils.showShort(message);
                    finish();
                    break;
                case ConstantsAPI.COMMAND_SENDAUTH://登录微信
                    switch (resp.errCode) {
                        case BaseResp.ErrCode.ERR_OK:
                            // The login response arrives as SendAuth.Resp, whose code field is
                            // handed to getAccessToken. This branch does not call finish, so the
                            // activity stays open.
                            getAccessToken(((SendAuth.Resp) resp).code);
                            break;
                        case BaseResp.ErrCode.ERR_USER_CANCEL:
                            ToastUtils.showShort("取消授权");
                            finish();
                            break;
                        case BaseResp.ErrCode.ERR_AUTH_DENIED:
                            ToastUtils.showShort("授权被拒绝");
                            finish();
                            break;
                        default:
                            ToastUtils.showShort("未知原因");
                            finish();
                            break;
                    }
                    break;
                // Other response types are ignored and leave the activity open.
                default:
                    break;
            }
        }
    }
}
