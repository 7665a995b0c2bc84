package com.velmetia.mylibrary.utils;

import android.content.Context;

/**
 * Screen size and unit conversions.
 */
public class DisplayUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Pixels to scaled pixels (sp), rounded to the nearest whole sp.
     */
    public static int px2sp(Context context, float pxValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncating rounds to the nearest sp; for example, 47px at
        // scaledDensity 3 gives 16.
        return (int) (pxValue / fontScale + 0.5f);
    }
}
