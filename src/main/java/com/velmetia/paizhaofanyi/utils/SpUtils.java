/*
 * Wraps one private SharedPreferences file behind a lazily created shared instance, adding typed
 * getters and setters plus account and app-state lookups. Whichever getInstance runs first creates
 * the instance, and later calls return it whatever context they pass. Setters write with apply, so
 * reads in this process see the value at once while the disk write runs in the background. The
 * account helpers read fixed MyConstant keys; name and phone are parsed from a stored JSON account
 * record.
 */
package com.velmetia.paizhaofanyi.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.velmetia.mylibrary.utils.LogUtils;
import com.velmetia.paizhaofanyi.BApp;
import com.velmetia.paizhaofanyi.bean.UserAccountInfoResBean;
import com.velmetia.paizhaofanyi.constant.MyConstant;

import org.json.JSONException;
import org.json.JSONObject;

public class SpUtils {

    /**
     * Shared across the process; set once by whichever getInstance call runs first.
     */
    private static SpUtils preferenceUtils;

    private String FILE_NAME = "weimei";

    private SharedPreferences sp;

    protected SpUtils(Context context) {

        // Private mode keeps the file readable only by this app.
        sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);

    }

    /**
     * The first caller creates the instance; BApp.getApp() must already be set by
     * then.
     */
    public synchronized static SpUtils getInstance() {

        if (preferenceUtils == null) {
            preferenceUtils = new SpUtils(BApp.getApp());
        }

        return preferenceUtils;
    }

    public synchronized static SpUtils getInstance(Context context) {

        if (preferenceUtils == null) {
            // The context is used only when no instance exists yet; once one does, this argument
            // is ignored.
            preferenceUtils = new SpUtils(context);
        }

        return preferenceUtils;
    }


    public void setString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        // A key never written reads as the empty string.
        return sp.getString(key, "");
    }


    public void setBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public boolean getBoolean(String key) {
        // Defaults to true, so a key never written reads as true here but as the passed default in
        // the two-argument form.
        return getBoolean(key, true);
    }


    public void setInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public int getInt(String key) {
        // A key never written reads as 0.
        return sp.getInt(key, 0);
    }

    /*登录*/
    public boolean isLogin(){
        String loginSuccessData = getString(MyConstant.LOGIN_SUCCESS_DATA);
        // Any non-empty stored login data counts as logged in; its content is only logged, never
        // checked.
        if (!TextUtils.isEmpty(loginSuccessData)) {
            LogUtils.d("userinfo", loginSuccessData);
            return true;
        } else {

            return false;
        }
    }

    /*id*/
    public String getAccountId(){
        String accountId = getString(MyConstant.USER_ACCOUNT_ID);
        // Both branches give a non-null string, empty when nothing is stored.
        if (!TextUtils.isEmpty(accountId)) {
            return accountId;
        } else {
            return "";
        }
    }

    /*登录token*/
    public String getToken(){
        String token = getString(MyConstant.USER_TOKEN);
        if (!TextUtils.isEmpty(token)) {
            return token;
        } else {
            return "";
        }
    }

    /* 获取用户名字 */
    public String getUserName(){
        String accountInfo = getString(MyConstant.USER_ACCOUNT_INFO);
        if (!TextUtils.isEmpty(accountInfo)) {
            try {
                // Parsing with JSONObject first makes malformed text throw JSONException, which is
                // caught and turned into an empty name; Gson then reads the same text into the
                // bean.
                new JSONObject(accountInfo);
                UserAccountInfoResBean userAccountInfoResBean = new Gson().fromJson(accountInfo, UserAccountInfoResBean.class);
                LogUtils.d("userinfo", userAccountInfoResBean.toString());
                return userAccountInfoResBean.getResult().getNickname();
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }
        } else {
            return "";
        }
    }

    /* 获取用户电话 */
    public String getUserPhone(){
        String accountInfo = getString(MyConstant.USER_ACCOUNT_INFO);
        if (!TextUtils.isEmpty(accountInfo)) {
            try {
                // Same check-then-parse step as getUserName, here returning the mobile field.
                new JSONObject(accountInfo);
                UserAccountInfoResBean userAccountInfoResBean = new Gson().fromJson(accountInfo, UserAccountInfoResBean.class);
                return userAccountInfoResBean.getResult().getMobile();
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }
        } else {
            return "";
        }
    }

    /* 头像 */
    public String getUserImg(){
        String headImg = getString(MyConstant.USER_HEAD_IMG);
        if (!TextUtils.isEmpty(headImg)) {
            return headImg;
        } else {
            return "";
        }
    }

    /* 是否开通会员 */
    public boolean isVip(){
        // Membership is a boolean stored under the PAY_ORDER_NO key, false when never written.
        boolean payTag = getBoolean(MyConstant.PAY_ORDER_NO,false);
        return payTag;
    }

    /* APP 是否第一次启动 */
    public boolean isAppFirst(){
        // Counts as first launch until any non-empty value is stored under APP_IS_FIRST; the value
        // itself is not read.
        if (TextUtils.isEmpty(getString(MyConstant.APP_IS_FIRST))) {
            return true;
        } else {
            return false;
        }
    }

    /* APP 是否第一次登陆同意 */
    public boolean isAppFirstAgree(){
        // Same rule as isAppFirst, keyed on APP_IS_FIRST_AGREE.
        if (TextUtils.isEmpty(getString(MyConstant.APP_IS_FIRST_AGREE))) {
            return true;
        } else {
            return false;
        }
    }

    /* 最后一次登录时间，未保存时返回默认值 */
    public String isLastLoginTime(){
        String lastTime = getString(MyConstant.APP_LAST_LOGIN_TIME);
        // With nothing stored, a fixed fallback date string is returned instead of empty.
        if (TextUtils.isEmpty(lastTime)) {
            return "2020-01-01";
        } else {
            return lastTime;
        }
    }

    /* 查询朗读使用天数 */
    public int isSpeakDay(){
        // Both usage counters read 0 until first written.
        int speakDay = getInt(MyConstant.APP_SPEAK_NUMBER);
        return speakDay;
    }

    /* 查询翻译使用天数 */
    public int isTranDay(){
        int tranDay = getInt(MyConstant.APP_TRAN_NUMBER);
        return tranDay;
    }

}
