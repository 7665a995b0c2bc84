package com.velmetia.paizhaofanyi.util;

import android.content.Context;

import java.util.UUID;

/**
 * Consent-gated start-up work of the app itself: gives this installation its device id, which
 * every backend request carries as "uuid".
 */
public final class AppInitializer {

    private static final AppInitializer INSTANCE = new AppInitializer();

    public static AppInitializer getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Only makes sure the id exists; the value is dropped here.
     */
    public void init() {
        getUuid();
    }

    /**
     * Returns the stored id, or on first call makes a random UUID and stores it, so later calls
     * get the same value.
     */
    public static String getUuid() {
        KeyValueStore store = KeyValueStore.getInstance();
        String uuid = (String) store.get("uuid", "");
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            store.put("uuid", uuid);
        }
        return uuid;
    }
}
