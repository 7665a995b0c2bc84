package com.velmetia.paizhaofanyi.activity;

import android.util.Log;

import com.flyco.tablayout.a.b_2;

/**
 * The tab select and reselect callbacks only log, and position is not used.
 */
public final class VipTabSelectListener implements b_2 {
    VipTabSelectListener() {
    }

    @Override // com.flyco.tablayout.a.b_2
    public void a(int position) {
        Log.d("VipActivity", "onTabSelect");
    }

    @Override // com.flyco.tablayout.a.b_2
    public void b(int position) {
        Log.d("VipActivity", "onTabReselect");
    }
}
