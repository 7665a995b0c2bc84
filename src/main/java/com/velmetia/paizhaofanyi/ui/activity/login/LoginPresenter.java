/*
 * Drives the phone login flow over LoginModel. onSendVerifyCode requests a code and reports the
 * outcome through showYzm, while onUserLogin posts the mobile and code and, on success, writes the
 * raw response, account id and token into SpUtils before calling onGetAccountInformation. That
 * second request stores the profile and VIP fields in SpUtils and only then calls showLoginData,
 * so the view sees a completed login only after both requests succeed. Each request runs on the IO
 * scheduler with its callbacks on the Android main thread. Server-side failures reach showError
 * with the server's message, while parse and request failures use fixed messages.
 */
package com.velmetia.paizhaofanyi.ui.activity.login;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.velmetia.mylibrary.mvp.BasePresenter;
import com.velmetia.mylibrary.utils.AppUtils;
import com.velmetia.mylibrary.utils.DeviceUtils;
import com.velmetia.paizhaofanyi.bean.LoginResBean;
import com.velmetia.paizhaofanyi.bean.ProductListReqBean;
import com.velmetia.paizhaofanyi.bean.SendVerifyCodeReqBean;
import com.velmetia.paizhaofanyi.bean.SendVerifyCodeResBean;
import com.velmetia.paizhaofanyi.bean.UserAccountInfoResBean;
import com.velmetia.paizhaofanyi.bean.UserLoginReqBean;
import com.velmetia.paizhaofanyi.constant.MyConstant;
import com.velmetia.paizhaofanyi.utils.SpUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

public class LoginPresenter extends BasePresenter<LoginContract.Model, LoginContract.View> {

    @Override
    protected LoginContract.Model createModel() {
        return new LoginModel();
    }

    /**
     * Builds a UserLoginReqBean from the caller's mobile and code plus the device brand, model,
     * UUID and version code, with fixed app-name, channel and device-type strings; account id and
     * head image go out as empty strings.
     */
    public void onUserLogin(Context context,String mobile,String code){
        UserLoginReqBean loginReqBean =new UserLoginReqBean();
        loginReqBean.setAccountId("");
        loginReqBean.setAppName("PAIZHAOFANYI_KEYI");
        loginReqBean.setBrand(DeviceUtils.getBrand());
        loginReqBean.setChannel("mkqt");
        loginReqBean.setDeviceModel(DeviceUtils.getDeviceModel());
        loginReqBean.setDeviceType("ANDROID");
        loginReqBean.setHeadImg("");
        loginReqBean.setMobile(mobile);
        loginReqBean.setUuid(DeviceUtils.getUUID(context));
        loginReqBean.setVerifyCode(code);
        // Concatenating with "" turns the version code into a string, so 12 becomes "12".
        loginReqBean.setVersion(AppUtils.getVersionCode(context)+"");

        // subscribeOn(Schedulers.io()) moves the HTTP call off the main thread, and
        // observeOn(AndroidSchedulers.mainThread()) brings onNext and onError back to it, which
        // the getView() calls below rely on because Android views are updated on the main thread.
        getModel().onUserLogin(loginReqBean) .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    // string() reads the whole body into memory, and an OkHttp ResponseBody can be
                    // read only once, so the text is kept in bodyHttp and reused for both parsing
                    // and storage.
                    String bodyHttp = body.string();
                    if (!TextUtils.isEmpty(bodyHttp)) {
                        LoginResBean loginResBean=new Gson().fromJson(bodyHttp, LoginResBean.class);
                        // A response whose success flag is false shows the server's errorMsg and
                        // returns before anything is written to SpUtils, so a failed login leaves
                        // previously stored values untouched.
                        if (!loginResBean.isSuccess()) {
                            getView().showError(loginResBean.getErrorMsg());
                            return;
                        }
                        // The raw JSON is stored under LOGIN_SUCCESS_DATA, then the account id and
                        // token from its result are stored under their own keys.
                        SpUtils.getInstance().setString(MyConstant.LOGIN_SUCCESS_DATA,bodyHttp);
                        SpUtils.getInstance().setString(MyConstant.USER_ACCOUNT_ID,loginResBean.getResult().getAccountId());
                        // These writes finish before onGetAccountInformation is called next, and
                        // that method builds its request from
                        // SpUtils.getInstance().getAccountId().
                        SpUtils.getInstance().setString(MyConstant.USER_TOKEN,loginResBean.getResult().getToken());

                        //请求个人信息
                        onGetAccountInformation(context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while reading or parsing, including a result whose fields are
                    // missing, ends here with a fixed error message instead of reaching onError.
                    getView().showError("数据异常");
                }
            }

            @Override
            public void onError(Throwable e) {
                // onError covers failures of the request itself, such as a connection error, and
                // shows a fixed server-error message.
                getView().showError("服务器错误");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Asks the server to send a verification code to mobile. Every outcome except an empty body is
     * reported through showYzm: the server's returnCode on success, or a fixed failure string for
     * an unsuccessful flag, a parse error or a request error.
     */
    public void onSendVerifyCode(Context context,String mobile){
        SendVerifyCodeReqBean codeReqBean =new SendVerifyCodeReqBean();
        codeReqBean.setAppName("PAIZHAOFANYI_KEYI");
        codeReqBean.setMobile(mobile);
        getModel().onSendVerifyCode(codeReqBean) .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String bodyHttp = body.string();
                    if (!TextUtils.isEmpty(bodyHttp)){
                        SendVerifyCodeResBean sendVerifyCodeResBean=new Gson().fromJson(bodyHttp, SendVerifyCodeResBean.class);
                        if (sendVerifyCodeResBean.isSuccess()){
                            getView().showYzm(sendVerifyCodeResBean.getReturnCode());
                        }else{
                            getView().showYzm("失败");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getView().showYzm("失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                getView().showYzm("失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches the profile for the account id stored in SpUtils. It sends the same fixed app-name,
     * channel and device fields as the login request, but no mobile or code.
     */
    public void onGetAccountInformation(Context context){
        ProductListReqBean listReqData=new ProductListReqBean();
        listReqData.setAccountId(SpUtils.getInstance().getAccountId());
        listReqData.setAppName("PAIZHAOFANYI_KEYI");
        listReqData.setBrand(DeviceUtils.getBrand());
        listReqData.setChannel("mkqt");
        listReqData.setDeviceModel(DeviceUtils.getDeviceModel());
        listReqData.setDeviceType("ANDROID");
        listReqData.setHeadImg("");
        listReqData.setUuid(DeviceUtils.getUUID(context));
        listReqData.setVersion(AppUtils.getVersionCode(context)+"");
        getModel().onGetAccountInformation(listReqData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String bodyHttp = body.string();
                    if (!TextUtils.isEmpty(bodyHttp)) {
                        UserAccountInfoResBean bodyResBean=new Gson().fromJson(bodyHttp, UserAccountInfoResBean.class);
                        if(bodyResBean.isSuccess()){
                            // On success the raw JSON and each profile field are written to
                            // SpUtils as strings. Values joined with "" are stored as text, and a
                            // null reference among them is stored as "null".
                            SpUtils.getInstance().setString(MyConstant.USER_ACCOUNT_INFO,bodyHttp);
                            SpUtils.getInstance().setString(MyConstant.USER_HEAD_IMG, bodyResBean.getResult().getHeadImg());
                            SpUtils.getInstance().setString(MyConstant.APPLY_CANCEL_TIME,bodyResBean.getResult().getApplyCancelTime()+"");
                            SpUtils.getInstance().setString(MyConstant.VIP_TYPE,bodyResBean.getResult().getType());
                            SpUtils.getInstance().setString(MyConstant.VIP_EXPIRE_DAYS,bodyResBean.getResult().getVipExpireDays()+"");
                            SpUtils.getInstance().setString(MyConstant.VIP_EXPIRE_TIME,bodyResBean.getResult().getVipExpireTime()+"");

                            // The type maps to the PAY_ORDER_NO flag: "NORMAL" stores false, "VIP"
                            // and "FOREVER_VIP" store true, and any other value leaves the
                            // previous flag in place. A null type makes the switch throw
                            // NullPointerException, which the catch turns into the fixed error
                            // message.
                            switch (bodyResBean.getResult().getType()){
                                case "NORMAL":
                                    SpUtils.getInstance().setBoolean(MyConstant.PAY_ORDER_NO,false);
                                    break;
                                case "VIP":
                                    SpUtils.getInstance().setBoolean(MyConstant.PAY_ORDER_NO,true);
                                    break;
                                case "FOREVER_VIP":
                                    SpUtils.getInstance().setBoolean(MyConstant.PAY_ORDER_NO,true);
                                    break;
                            }
                            // showLoginData is reached only here, after a successful profile
                            // response has been stored, so the whole login flow ends at this call.
                            getView().showLoginData();
                        }else{
                            getView().showError(bodyResBean.getErrorMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getView().showError("数据异常");
                }
            }

            @Override
            public void onError(Throwable e) {
                getView().showError("服务器错误");
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
