/*
 * Holds one process-wide token string; writes are synchronized, reads return the stored value.
 */
package com.velmetia.paizhaofanyi.network.token;

public class GlobalToken {
    private static String sToken;

    public static synchronized void updateToken(String token) {
        sToken = token;
    }

    public static String getToken() {
        return sToken;
    }
}
