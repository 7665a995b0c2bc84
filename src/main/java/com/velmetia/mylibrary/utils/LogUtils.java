/*
 * Passes debug and info messages straight to Android's Log, with no switch to silence them.
 */
package com.velmetia.mylibrary.utils;

import android.util.Log;

/**
 * Log shortcuts.
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
