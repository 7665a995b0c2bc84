/*
 * Reads this app's version from PackageManager. If the app's own package info cannot be found, it
 * returns "" for the name or 0 for the code instead of throwing.
 */
package com.velmetia.paizhaofanyi.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.velmetia.paizhaofanyi.BApp;

/**
 * The installed version of this app, as the manifest declares it.
 */
public final class AppInfo {

    public static String getVersionName() {
        // Uses the application instance rather than a caller's context.
        PackageInfo info = packageInfo(BApp.getApp());
        return info != null ? info.versionName : "";
    }

    public static long getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // versionCode is the int field of PackageInfo, widened to long here.
        return info != null ? info.versionCode : 0;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
