/*
 * Flags a call made within 1000 ms of the previous call; every call, rapid or not, becomes the new
 * reference time.
 */
package com.velmetia.paizhaofanyi.util;

public class ClickGuard {

    private static long lastClickTime = 0;

    public static synchronized boolean isRapidClick() {
        long currentTime = System.currentTimeMillis();
        long elapsedTime = (currentTime - lastClickTime);
        boolean rapidClick = (elapsedTime <= 1000);
        lastClickTime = currentTime;
        return rapidClick;
    }
}
