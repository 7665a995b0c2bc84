/*
 * Logs tab selection and reselection for the VIP screen's tab layout under the "VipActivity" tag;
 * neither callback changes any state.
 */
package com.velmetia.paizhaofanyi.activity;

import android.util.Log;

import com.flyco.tablayout.listener.OnTabSelectListener;

public final class VipTabSelectListener implements OnTabSelectListener {
    VipTabSelectListener() {
    }

    @Override
    public void onTabSelect(int position) {
        Log.d("VipActivity", "onTabSelect");
    }

    @Override
    public void onTabReselect(int position) {
        Log.d("VipActivity", "onTabReselect");
    }
}
