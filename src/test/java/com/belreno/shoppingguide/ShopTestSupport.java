package com.belreno.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belreno.shoppingguide.stub.ShopApiServer;

import java.util.concurrent.Callable;

/**
 * Starts the shop API stand-in once for all tests and points the app at it; waits for rx answers
 * on the paused main looper.
 */
public final class ShopTestSupport {
    public static ShopApiServer server;

    private ShopTestSupport() {
    }

    public static ShopApiServer startServer() {
        if (server == null) {
            server = ShopApiServer.start();
        }
        System.setProperty("shop.api.url", server.url());
        return server;
    }

    /**
     * Runs the main looper's clock forward by the given milliseconds.
     */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /**
     * Idles the main looper until the condition holds, for at most ten seconds.
     */
    public static boolean waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }
}
