package com.velmetia.mylibrary.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about the installed app.
 */
public class AppUtils {

    /**
     * The versionCode of this app's package, or 0 when the package can't be read.
     */
    public static int getVersionCode(Context context) {
        try {
            // Flags 0 ask only for the basic package info.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A version of 0 means the package info could not be read.
            return 0;
        }
    }
}
