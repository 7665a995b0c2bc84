/*
 * Helpers that style an activity's status bar. They can draw the content under a transparent bar,
 * switch between dark and light icons, set the bar color, and set whether the root content view
 * pads itself for system windows. Each call acts directly on the activity's window or views.
 */
package com.velmetia.paizhaofanyi.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar styling for the screens: a translucent bar drawn over the content, with light or
 * dark icons.
 */
public final class StatusBarUtils {

    /**
     * Child 0 of android.R.id.content is the root of the layout set on the activity; before a
     * layout is set there is no child, and the call does nothing.
     */
    public static void setRootViewFitsSystemWindows(Activity activity, boolean fitSystemWindows) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitSystemWindows);
        }
    }

    public static void setTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        // The older translucent flag is cleared so that the color set below is used, and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the window to draw that color at all.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // These flags let the content extend up under the status bar.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // A color of 0 is fully transparent, so the content drawn underneath shows through.
        window.setStatusBarColor(0);
    }

    /**
     * Dark icons need API 23; returns false where the bar cannot show them.
     */
    public static boolean setStatusBarDarkTheme(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        // Reads the current flags so that only the light-status-bar bit changes: dark sets the
        // bit, and false clears it while keeping the other flags.
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
