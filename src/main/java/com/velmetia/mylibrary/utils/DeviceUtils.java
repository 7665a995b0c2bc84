package com.velmetia.mylibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.UUID;

/**
 * Facts about the device sent with every request.
 */
public class DeviceUtils {
    private static final String PREFS = "mylibrary_device";
    private static final String KEY_UUID = "uuid";

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * An id made once per installation and kept in the app's preferences, so every request of this
     * install carries the same uuid.
     */
    public static synchronized String getUUID(Context context) {
        // The application context is used, so every caller reads the same preferences file.
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uuid = sp.getString(KEY_UUID, "");
        // Empty means no id is stored yet. synchronized stops two first calls from each making an
        // id, even though apply() writes later.
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }
}
