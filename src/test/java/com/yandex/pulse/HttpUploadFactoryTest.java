/*
 * Runs HttpUploadFactory uploads against a JDK HttpServer on a loopback port picked by the system.
 * The server records the request method, chosen headers, the first word of the User-Agent and the
 * gunzipped body, and the test checks the response code given to the callback. A second upload
 * after the server stops covers the failure path. upload() runs the POST on the calling thread,
 * then idles the main looper so the callback has delivered its code before the assertions.
 */
package com.yandex.pulse;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;
import com.yandex.pulse.metrics.UploadFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpUploadFactoryTest {

    /**
     * Response codes in the order the callback delivered them, shared by both uploads in the test.
     */
    private final List<Integer> codes = new ArrayList<>();

    private void upload(String url, byte[] body) {
        // A same-thread executor: the POST finishes inside upload(), the code arrives by message.
        final UploadFactory factory = new HttpUploadFactory(Runnable::run, url);
        // The third argument names the header that carries the key passed to upload; the server
        // sees X-Api-Key set to "secret".
        factory.createUpload(factory.getUrl(), "application/x-protobuf", "X-Api-Key", codes::add)
                .upload(body, "secret");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void postsTheGzippedBodyAndReportsTheCode() throws IOException {
        final ByteArrayOutputStream gzipped = new ByteArrayOutputStream();
        // The body is gzipped here. The assertions expect it sent unchanged, with Content-Encoding
        // gzip and a Content-Length equal to the gzipped size.
        try (GZIPOutputStream out = new GZIPOutputStream(gzipped)) {
            out.write("histograms".getBytes(StandardCharsets.UTF_8));
        }
        final List<String> seen = new ArrayList<>();
        final byte[][] received = new byte[1][];
        final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/report", exchange -> {
            final Headers headers = exchange.getRequestHeaders();
            seen.add(exchange.getRequestMethod());
            for (String name : new String[] {"Content-Type", "Content-Encoding", "X-Api-Key", "Content-Length"}) {
                seen.add(headers.getFirst(name));
            }
            seen.add(headers.getFirst("User-Agent").split(" ")[0]);
            try (GZIPInputStream in = new GZIPInputStream(exchange.getRequestBody())) {
                received[0] = in.readAllBytes();
            }
            // -1 as the length sends the 202 with no response body.
            exchange.sendResponseHeaders(202, -1);
            exchange.close();
        });
        server.start();
        final String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/report";
        try {
            upload(url, gzipped.toByteArray());
        } finally {
            // Stopped in finally so a failed upload can't leave the port bound. The later upload
            // relies on the port being closed.
            server.stop(0);
        }
        assertEquals(List.of("POST", "application/x-protobuf", "gzip", "secret",
                String.valueOf(gzipped.size()), "com.yandex.pulse/1.0.8"), seen);
        assertArrayEquals("histograms".getBytes(StandardCharsets.UTF_8), received[0]);
        assertEquals(List.of(202), codes);

        // Nothing listens on the port any more.
        upload(url, gzipped.toByteArray());
        // With no listener the callback gets -1, and seen keeps its six entries because no request
        // arrived.
        assertEquals(List.of(202, -1), codes);
        assertEquals(6, seen.size());
    }
}
