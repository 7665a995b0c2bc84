package com.velmetia.paizhaofanyi;

import android.os.Looper;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test steps against the backend stand-in that AppTestRunner starts once per JVM and points the
 * app at.
 */
public final class TestBackend {

    private TestBackend() {
    }

    /** Starts the stand-in (AppTestRunner already has) and points the app at it. */
    public static synchronized String start() {
        // Sets the same two properties as AppTestRunner, for callers that run outside it.
        String url = BackendServer.start();
        System.setProperty("paizhaofanyi.server", url);
        System.setProperty("paizhaofanyi.aesKey", "0123456789abcdef");
        return url;
    }

    /** Signs the mobile in at the stand-in and stores the user as the login screen does. */
    public static BackendServer.Session signIn(String mobile) {
        BackendServer.Session session = BackendServer.signIn(mobile);
        com.velmetia.paizhaofanyi.entity.XUser user = new com.velmetia.paizhaofanyi.entity.XUser();
        user.accountId = session.accountId;
        user.token = session.token;
        // Stored through XUser.save, so the app then treats this account and token as signed in.
        com.velmetia.paizhaofanyi.entity.XUser.save(user);
        return session;
    }

    /** Orders the product for the account at the stand-in and has it paid, as a test's own call. */
    public static void buy(String accountId, String productId) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("accountId", accountId);
        body.addProperty("productId", productId);
        HttpURLConnection connection = (HttpURLConnection) new URL(BackendServer.baseUrl() + "/app/pay/create").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            // The order id comes back in result and is marked paid. An HTTP error status makes
            // getInputStream throw, which fails the test.
            BackendServer.markPaid(JsonParser.parseReader(in).getAsJsonObject().get("result").getAsString());
        }
    }

    /** The mobile's orders at the stand-in, oldest first. */
    public static List<BackendServer.Order> orders(String mobile) {
        List<BackendServer.Order> list = new ArrayList<>();
        for (BackendServer.Order o : BackendServer.orders()) {
            // mobile must not be null. Orders with a null mobile never match.
            if (mobile.equals(o.mobile)) {
                list.add(o);
            }
        }
        return list;
    }

    /** Waits (without running the app's main thread) for the order the app creates after {@code before} others. */
    public static BackendServer.Order newOrder(String mobile, int before) {
        // before is the number of the mobile's orders counted before the action. With before = 2,
        // the third order (index 2) is returned. Gives up after 10 s.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            List<BackendServer.Order> list = orders(mobile);
            if (list.size() > before) {
                return list.get(before);
            }
            Thread.yield();
        }
        throw new AssertionError("no order");
    }

    /** Waits out ClickGuard's one second, as a user between two taps on guarded rows. */
    public static void pause() throws InterruptedException {
        // 10 ms past the one second, so the next tap falls outside it.
        Thread.sleep(1010);
    }

    /** Runs the main looper until the condition holds (network answers arrive on it), at most 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idles before every check, so a condition met by the first idle returns without
            // sleeping.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a condition that turns true on the last pass still
            // passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
