/*
 * Tab listener for the document result screen's tab layout. Selecting or reselecting a tab only
 * writes a debug log; this class switches nothing itself.
 */
package com.velmetia.paizhaofanyi.activity;

import android.util.Log;

import com.flyco.tablayout.listener.OnTabSelectListener;

public final class TabSelectListener implements OnTabSelectListener {
    TabSelectListener() {
    }

    @Override
    public void onTabSelect(int position) {
        Log.d("TransDocResultActivity", "onTabSelect");
    }

    @Override
    public void onTabReselect(int position) {
        Log.d("TransDocResultActivity", "onTabReselect");
    }
}
