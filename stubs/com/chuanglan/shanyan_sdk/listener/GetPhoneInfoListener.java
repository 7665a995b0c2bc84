// Stand-in for a Shanyan one-key login SDK callback (sign-in service, not rebuilt).
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
