package com.velmetia.paizhaofanyi.util;

import android.content.Context;
import android.content.res.Resources;

public final class DisplayUtil {
    public static final DisplayUtil INSTANCE;

    public final int getScreenWidth(Context context) {
        Resources resources = context.getResources();
        return resources.getDisplayMetrics().widthPixels;
    }

    public final int getScreenHeight(Context context) {
        Resources resources = context.getResources();
        return resources.getDisplayMetrics().heightPixels;
    }

    public final float dpToPx(Context context, float dp) {
        Resources resources = context.getResources();
        return resources.getDisplayMetrics().density * dp;
    }

    public final float spToPx(Context context, float sp) {
        Resources resources = context.getResources();
        return resources.getDisplayMetrics().scaledDensity * sp;
    }

    private DisplayUtil() {
    }

    static {
        DisplayUtil displayUtil = new DisplayUtil();
        INSTANCE = displayUtil;
    }
}
