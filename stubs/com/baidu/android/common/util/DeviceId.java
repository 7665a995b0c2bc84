// Stand-in for Baidu's com.baidu.android.common.util.DeviceId: the device ids the speech client signs
// its requests with. The CUID is the device's ANDROID_ID; there is no phone modem here, so no IMEI.
package com.baidu.android.common.util;

import android.content.Context;
import android.provider.Settings;

public class DeviceId {

    public static String getCUID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getIMEI(Context context) {
        return "";
    }
}
