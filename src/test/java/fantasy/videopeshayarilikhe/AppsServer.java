package fantasy.videopeshayarilikhe;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * The promo-apps server for tests, on the address that apps_server_url names: /apps.json answers
 * the given body and counts its requests.
 */
final class AppsServer implements AutoCloseable {
    /**
     * The icon URLs point at this same server, which has no handler under /icons.
     */
    static final String APPS = "[{\"app_name\":\"One\",\"url\":\"market://details?id=one\",\"app_img\":\"http://127.0.0.1:8765/icons/app1.png\"},"
            + "{\"app_name\":\"Two\",\"url\":\"market://details?id=two\",\"app_img\":\"http://127.0.0.1:8765/icons/app2.png\"}]";

    /**
     * Atomic because the server's own thread increments it while the test thread reads it.
     */
    final AtomicInteger requests = new AtomicInteger();
    private final HttpServer server;

    AppsServer(String body) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
        server.createContext("/apps.json", exchange -> {
            requests.incrementAndGet();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    static boolean await(BooleanSupplier condition) throws InterruptedException {
        // 250 rounds of a 20 ms sleep make up the five seconds; time spent idling the looper comes
        // on top.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
