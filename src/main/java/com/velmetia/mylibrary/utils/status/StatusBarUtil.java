package com.velmetia.mylibrary.utils.status;

import android.app.Activity;

/**
 * Status bar facts.
 */
public class StatusBarUtil {

    /**
     * The height of the system status bar in pixels, or 0 when the system doesn't say.
     */
    public static int getStatusBarHeight(Activity activity) {
        // The dimension is looked up by name in the platform's resources. A missing resource gives
        // id 0, hence the check below.
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }
}
