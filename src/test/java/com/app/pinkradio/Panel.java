/*
 * Starts PanelServer on the port taken from Config.BASE_URL, so the app's own requests reach it.
 * idleUntil waits for asynchronous results by alternating real sleeps with main-looper time.
 */
package com.app.pinkradio;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URI;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.PanelServer;

/** Test helper: the panel stand-in on the port of Config.BASE_URL, and a wait for its answer. */
public class Panel {
    public static HttpServer start(Path file) throws IOException {
        // If BASE_URL has no explicit port, getPort gives -1, which the server's socket address
        // rejects.
        return PanelServer.start(URI.create(Config.BASE_URL).getPort(), file);
    }

    /** Idles the main looper, SPLASH_DURATION at a time, until Volley has delivered and done holds. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 50 ms each, about 10 s of real waiting before giving up.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Config.SPLASH_DURATION));
        }
        // Checks once more after the loop, so a timeout fails the test instead of returning
        // quietly.
        assertTrue(done.getAsBoolean());
    }
}
