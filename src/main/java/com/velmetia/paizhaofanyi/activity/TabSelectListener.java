package com.velmetia.paizhaofanyi.activity;

import android.util.Log;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * Only logs under the TransDocResultActivity tag; selecting a tab does no other work here.
 */
public final class TabSelectListener implements OnTabSelectListener {
    TabSelectListener() {
    }

    @Override
    public void onTabSelect(int i) {
        Log.d("TransDocResultActivity", "onTabSelect");
    }

    @Override
    public void onTabReselect(int i) {
        Log.d("TransDocResultActivity", "onTabReselect");
    }
}
