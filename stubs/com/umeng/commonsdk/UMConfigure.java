// Stand-in for Umeng's analytics SDK (not served here): analytics is not rebuilt; this only
// records which start-up calls the app made.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {

    public static boolean preInitialized;
    public static boolean initialized;

    public static void preInit(Context context, String appKey, String channel) {
        preInitialized = true;
    }

    /**
     * This only sets a flag, while Umeng's SDK starts its analytics here.
     */
    public static void init(Context context, int deviceType, String pushSecret) {
        initialized = true;
    }
}
