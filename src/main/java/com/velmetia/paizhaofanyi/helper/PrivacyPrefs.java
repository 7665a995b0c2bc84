/*
 * Static accessors over the KeyValueStore singleton. agree_privacy reads false until it is stored,
 * and version reads -1 until it is stored.
 */
package com.velmetia.paizhaofanyi.helper;

import com.velmetia.paizhaofanyi.util.KeyValueStore;

/**
 * 偏好存储：隐私协议同意状态与版本号
 */

public class PrivacyPrefs {
    public static boolean isPrivacyAgreed() {
        // The cast unboxes whatever object is stored, so the key must hold a Boolean, as the
        // setter writes.
        return (boolean) KeyValueStore.getInstance().get("agree_privacy", false);
    }

    public static void setPrivacyAgreed(boolean agreed) {
        KeyValueStore.getInstance().put("agree_privacy", agreed);
    }

    public static int getVersion() {
        return (int) KeyValueStore.getInstance().get("version", -1);
    }

    public static void setVersion(int version) {
        KeyValueStore.getInstance().put("version", version);
    }
}
