package com.velmetia.paizhaofanyi;

import android.os.Looper;

import backend.BackendServer;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The backend stand-in for tests: started once per JVM and never stopped, because the app's
 * BManager keeps the base URL it was first built with. The app's settings point at it.
 */
public final class TestBackend {

    private TestBackend() {
    }

    public static synchronized String start() {
        String url = BackendServer.start();
        System.setProperty("paizhaofanyi.server", url);
        System.setProperty("paizhaofanyi.aesKey", "0123456789abcdef");
        return url;
    }

    /** Runs the main looper until the condition holds (network answers arrive on it), at most 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
