package com.velmetia.mylibrary.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a toast from anywhere once a context is known; the library's base screens hand it the
 * application context when they start.
 */
public class ToastUtils {
    private static Context sContext;

    public static void init(Context context) {
        // Only the application context is kept, so the static field holds no screen.
        sContext = context.getApplicationContext();
    }

    public static void showShort(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(String msg, int duration) {
        // Before init, a toast is dropped without notice.
        if (sContext != null) {
            Toast.makeText(sContext, msg, duration).show();
        }
    }
}
