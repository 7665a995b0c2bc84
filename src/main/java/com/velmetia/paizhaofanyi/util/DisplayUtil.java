/*
 * Converts density-independent units to pixels and reads the screen size, all from the display
 * metrics of the given context's resources, through the single INSTANCE.
 */
package com.velmetia.paizhaofanyi.util;

import android.content.Context;

public final class DisplayUtil {
    public static final DisplayUtil INSTANCE;

    public final int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public final int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public final float dpToPx(Context context, float dp) {
        // With density 2.0, 16 dp gives 32.0 px; the result is not rounded.
        return context.getResources().getDisplayMetrics().density * dp;
    }

    public final float spToPx(Context context, float sp) {
        // scaledDensity also includes the user's font scale, so text sizes follow that setting.
        return context.getResources().getDisplayMetrics().scaledDensity * sp;
    }

    private DisplayUtil() {
    }

    static {
        INSTANCE = new DisplayUtil();
    }
}
