/*
 * UserProfile is the signed-in user's profile, kept as one Gson JSON string in KeyValueStore under
 * the key "user_profile". read, save and clear are the only paths to that entry, and isVip and
 * isForeverVip each read it afresh, so they reflect whatever was last saved. save ignores null, so
 * clear is the way to drop the profile.
 */
package com.velmetia.paizhaofanyi.entity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.velmetia.paizhaofanyi.util.KeyValueStore;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class UserProfile implements Serializable {
    private static final String KEY = "user_profile";
    /**
     * 出生日期
     */
    public String birthday;
    /**
     * 个人简介
     */
    public String autograph;
    /**
     * 邮箱地址
     */
    public String email;
    /**
     * 头像
     */
    public String headImg;
    /**
     * 手机号
     */
    public String mobile;

    /**
     * 用户昵称
     */
    public String nickname;

    /**
     * 用户性别
     */
    public String sexual;

    /**
     * 账户类型
     */
    public String type;

    public String registerTime;
    /**
     * vip过期时间
     */
    public String vipExpireTime;
    /**
     * 距离Vip过期时间的天数
     */
    public int vipExpireDays;

    /**
     * 次数
     */
    public int times;
    public String dataId;

    public List<VipGroup> vipGroupInfos;

    /**
     * 邀请码
     */
    public String inviteCode;

    /**
     * 注销申请时间
     */
    public String applyCancelTime;

    /**
     * Masks the middle four digits of an 11-character all-digit number, e.g. "12345678901" becomes
     * "123****8901"; any other value, including null, empty or non-digit strings, is returned
     * unchanged.
     */
    public String mobileEncrypt() {
        if (!TextUtils.isEmpty(mobile) && mobile.length() == 11) {
            String regex = "(\\d{3})\\d{4}(\\d{4})";
            return mobile.replaceAll(regex, "$1****$2");
        }
        return mobile;
    }

    /**
     * A missing profile or type "NORMAL" is not VIP, "FOREVER_VIP" is; any other type counts as
     * VIP only if some group in vipGroupInfos has groupType "TYPE_ONE".
     */
    public static boolean isVip() {
        UserProfile profile = read();
        boolean isVip = false;
        if (profile == null || "NORMAL".equals(profile.type)) {
            isVip = false;
        } else if ("FOREVER_VIP".equals(profile.type)) {
            // 永久vip
            isVip = true;
        } else {
            for (VipGroup vipGroup : profile.vipGroupInfos) {
                if ("TYPE_ONE".equals(vipGroup.groupType)) {
                    isVip = true;
                    break;
                }
            }
        }

        return isVip;
    }

    public static boolean isForeverVip() {
        UserProfile profile = read();
        if (profile == null || "NORMAL".equals(profile.type)) {
            return false;
        }
        return "FOREVER_VIP".equals(profile.type);
    }

    /**
     * The default "" yields null from Gson, so callers must handle a null profile when nothing has
     * been saved.
     */
    public static UserProfile read() {
        String userJson = (String) KeyValueStore.getInstance().get(KEY, "");
        return new Gson().fromJson(userJson, UserProfile.class);
    }

    public static void save(UserProfile profile) {
        if (profile == null) {
            return;
        }
        KeyValueStore.getInstance().put(KEY, new Gson().toJson(profile));
    }

    public static boolean clear() {
        return KeyValueStore.getInstance().remove(KEY);
    }
}
