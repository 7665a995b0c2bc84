/*
 * One ResultBean holds the profile fields (headImg, mobile, nickname) together with the membership
 * type, its expiry and any pending cancellation.
 */
package com.velmetia.paizhaofanyi.bean;

import com.velmetia.mylibrary.net.BaseHttpResult;

/**
 * 用户信息: the profile and membership of the signed-in account.
 */
public class UserAccountInfoResBean extends BaseHttpResult<UserAccountInfoResBean.ResultBean> {

    public static class ResultBean {
        private String headImg;
        private String mobile;
        private String nickname;
        private String type;
        private String vipExpireTime;
        /**
         * The expiry is given two ways: as a time string and as a count of days.
         */
        private int vipExpireDays;
        /**
         * Read as a string as the server sends it.
         */
        private String applyCancelTime;

        public String getHeadImg() {
            return headImg;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public String getType() {
            return type;
        }

        public String getVipExpireTime() {
            return vipExpireTime;
        }

        public int getVipExpireDays() {
            return vipExpireDays;
        }

        public String getApplyCancelTime() {
            return applyCancelTime;
        }
    }
}
