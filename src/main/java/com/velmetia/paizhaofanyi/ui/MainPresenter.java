/*
 * Builds request beans from fixed app values, device data and account data stored in SpUtils,
 * sends them through MainModel on the io scheduler and handles the replies on the main thread.
 * Each reply body is read once as text and parsed with Gson into a result bean. A successful
 * logout wipes the stored login, VIP and usage values before the view is told. A successful upload
 * stores its result under USER_HEAD_IMG and then sends an account edit, so the order of those two
 * steps matters.
 */
package com.velmetia.paizhaofanyi.ui;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.velmetia.mylibrary.mvp.BasePresenter;
import com.velmetia.mylibrary.utils.AppUtils;
import com.velmetia.mylibrary.utils.DeviceUtils;
import com.velmetia.paizhaofanyi.bean.BaseInformationReqBean;
import com.velmetia.paizhaofanyi.bean.BaseInformationResBean;
import com.velmetia.paizhaofanyi.bean.EditUserInforReqBean;
import com.velmetia.paizhaofanyi.bean.LogoutResBean;
import com.velmetia.paizhaofanyi.bean.UploadFileResBean;
import com.velmetia.paizhaofanyi.bean.UserLogoutReqBean;
import com.velmetia.paizhaofanyi.constant.MyConstant;
import com.velmetia.paizhaofanyi.utils.SpUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * createModel supplies a MainModel, and getModel and getView, used by every request below, come
 * from BasePresenter.
 */
public class MainPresenter extends BasePresenter<MainContract.Model, MainContract.View> {
    @Override
    protected MainContract.Model createModel() {
        return new MainModel();
    }

    /**
     * The version goes up as the numeric version code turned into text: for example, code 12 is
     * sent as "12".
     */
    public void requestBaseInformationData(Context context){
        BaseInformationReqBean reqBean = new BaseInformationReqBean();
        reqBean.setAppName("PAIZHAOFANYI_KEYI");
        reqBean.setBrand(DeviceUtils.getBrand());
        reqBean.setChannel("mkqt");
        reqBean.setDeviceModel(DeviceUtils.getDeviceModel());
        reqBean.setDeviceType("ANDROID");
        reqBean.setUuid(DeviceUtils.getUUID(context));
        reqBean.setVersion(AppUtils.getVersionCode(context) + "");
        // subscribeOn(io) moves the network call off the main thread, and observeOn(mainThread)
        // brings onNext back to it so the view can be touched.
        getModel().onBaseInformation(reqBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    // The Disposable is not stored, so nothing here cancels the request once it
                    // has started.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() consumes the body and can be read only once, so the text is
                            // kept in a local before it is checked and parsed.
                            String string = responseBody.string();
                            // An empty body leads to no view call at all.
                            if(!TextUtils.isEmpty(string)){
                                Gson gson = new Gson();
                                BaseInformationResBean resBean = gson.fromJson(string, BaseInformationResBean.class);
                                getView().showBaseInformationData(resBean);
                            }

                        } catch (Exception e) {
                            // Read and parse failures are only printed, and the view is not told.
                            e.printStackTrace();
                        }
                    }

                    // Transport errors are ignored on this path, while the upload and edit paths
                    // show an error message.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the stored account id along with an empty head image value.
     */
    public void requestLogoutData(Context context){
        UserLogoutReqBean reqBean = new UserLogoutReqBean();
        reqBean.setAccountId(SpUtils.getInstance().getAccountId());
        reqBean.setAppName("PAIZHAOFANYI_KEYI");
        reqBean.setBrand(DeviceUtils.getBrand());
        reqBean.setChannel("mkqt");
        reqBean.setDeviceModel(DeviceUtils.getDeviceModel());
        reqBean.setDeviceType("ANDROID");
        reqBean.setHeadImg("");
        reqBean.setUuid(DeviceUtils.getUUID(context));
        reqBean.setVersion(AppUtils.getVersionCode(context) + "");
        getModel().onUserLogout(reqBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            if(!TextUtils.isEmpty(string)){
                                Gson gson = new Gson();
                                LogoutResBean resBean = gson.fromJson(string, LogoutResBean.class);
                                // Only a success reply clears local state and reaches the view; a
                                // failure reply is dropped.
                                if(resBean.isSuccess()){
                                    // Blanks the login, token, account, head image, VIP and
                                    // first-run strings, sets PAY_ORDER_NO to false and resets
                                    // both counters to 0.
                                    SpUtils spUtils = SpUtils.getInstance();
                                    spUtils.setString(MyConstant.LOGIN_SUCCESS_DATA,"");
                                    spUtils.setString(MyConstant.USER_ACCOUNT_ID,"");
                                    spUtils.setString(MyConstant.USER_TOKEN,"");
                                    spUtils.setString(MyConstant.USER_ACCOUNT_INFO,"");
                                    spUtils.setString(MyConstant.USER_HEAD_IMG,"");
                                    spUtils.setBoolean(MyConstant.PAY_ORDER_NO, false);
                                    spUtils.setString(MyConstant.VIP_TYPE,"");
                                    spUtils.setString(MyConstant.VIP_EXPIRE_DAYS,"");
                                    spUtils.setString(MyConstant.VIP_EXPIRE_TIME,"");
                                    spUtils.setString(MyConstant.APP_IS_FIRST,"");
                                    spUtils.setString(MyConstant.APP_IS_FIRST_AGREE,"");
                                    spUtils.setString(MyConstant.APP_LAST_LOGIN_TIME,"");
                                    spUtils.setInt(MyConstant.APP_SPEAK_NUMBER,0);
                                    spUtils.setInt(MyConstant.APP_TRAN_NUMBER,0);
                                    // The view is told only after the clearing is done, so
                                    // anything it then reads from SpUtils is already empty.
                                    getView().showLogoutData(resBean);

                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * OkHttp reads the file only while it writes the request body, so a missing or unreadable file
     * shows up later in onError with the server-error message.
     */
    public void onUploadFile(Context context, String filePath) {
        File file = new File(filePath);
        //第一步：使用文件构建RequestBody
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        //第二步：构建MultipartBody，传给后台需要的参数
        MultipartBody.Part part = MultipartBody.Part.createFormData("multipartFile", file.getName(), requestBody);

        // These parts have no media type; "head" goes in the first RequestBody slot of
        // onUploadFile and the app name in the second.
        RequestBody typeBody = RequestBody.create(null, "head");
        RequestBody appNameBody = RequestBody.create(null, "PAIZHAOFANYI_KEYI");

        getModel().onUploadFile(typeBody,appNameBody,part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String responseString = responseBody.string();
                            // An empty reply ends here, with no view call.
                            if (TextUtils.isEmpty(responseString)) {
                                return;
                            }
                            Gson gson = new Gson();
                            UploadFileResBean resBean = gson.fromJson(responseString, UploadFileResBean.class);
                            // The result is stored before onEditAccountInfor runs because that
                            // method builds its request from SpUtils when it is called. The view
                            // is then told as soon as the edit request has started, not when it
                            // finishes.
                            if (resBean.isSuccess()) {
                                SpUtils.getInstance().setString(MyConstant.USER_HEAD_IMG,resBean.getResult());
                                onEditAccountInfor(context);
                                getView().showUploadFile(resBean);
                            }else{
                                // A failure reply passes the server's own error message to the
                                // view.
                                getView().showError(resBean.getErrorMsg());
                            }
                        }catch (Exception exception){
                            // A read or parse failure shows a generic data-error message.
                            exception.printStackTrace();
                            getView().showError("数据异常");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No network, or a non-2xx status (which Retrofit delivers as an error),
                        // shows a server-error message.
                        getView().showError("服务器错误");
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Sends the stored nickname and head image, with autograph, birthday and sexual sent as empty
     * strings on every call.
     */
    public void onEditAccountInfor(Context context) {
        SpUtils spUtils = SpUtils.getInstance();
        EditUserInforReqBean reqBean = new EditUserInforReqBean();
        reqBean.setAccountId(spUtils.getAccountId());
        reqBean.setAppName("PAIZHAOFANYI_KEYI");
        reqBean.setAutograph("");
        reqBean.setBirthday("");
        reqBean.setBrand(DeviceUtils.getBrand());
        reqBean.setChannel("mkqt");
        reqBean.setDeviceModel(DeviceUtils.getDeviceModel());
        reqBean.setDeviceType("ANDROID");
        reqBean.setHeadImg(spUtils.getUserImg());
        reqBean.setNickname(spUtils.getUserName());
        reqBean.setSexual("");
        reqBean.setUuid(DeviceUtils.getUUID(context));
        reqBean.setVersion(AppUtils.getVersionCode(context) + "");
        getModel().onEditAccountInfor(reqBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // Neither a success reply nor a failure reply reaches the view; only a
                        // read error here or a transport error in onError does.
                        try {
                            // the response is read but its content is not used
                            responseBody.string();
                        } catch (Exception e) {
                            e.printStackTrace();
                            getView().showError("数据异常");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // When this edit follows a successful upload, a transport failure here
                        // still shows the server-error message, even though the view has already
                        // been shown the upload result.
                        getView().showError("服务器错误");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



}
