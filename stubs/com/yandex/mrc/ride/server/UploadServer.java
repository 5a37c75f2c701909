// Stand-in for the MRC upload server (not available): a small HTTP server on loopback that keeps what the MRC replacement uploads.
package com.yandex.mrc.ride.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Takes POSTs of photos (/photos), ride tracks (/tracks), placemark images (/placemarks/images)
 * and placemarks (/placemarks), their fields in the query. Each is kept in memory and, when a
 * directory is given, written there with a line in uploads.log.
 */
public class UploadServer {
    public static final int DEFAULT_PORT = 8080;
    static final String PHONE_REQUIRED = "LEGAL_REASON_PHONE_REQUIRED";

    /** One request as received. */
    public static final class Upload {
        public final String path;
        public final Map<String, String> params;
        public final byte[] body;

        Upload(String path, Map<String, String> params, byte[] body) {
            this.path = path;
            this.params = params;
            this.body = body;
        }
    }

    private final HttpServer server;
    private final File dir;
    private final List<Upload> received = new ArrayList<>();
    private volatile boolean phoneRequired;

    /** Port 0 takes a free one; dir may be null to keep uploads in memory only. */
    public UploadServer(int port, File dir) throws IOException {
        this.dir = dir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String getUrl() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public synchronized List<Upload> getReceived() {
        return new ArrayList<>(received);
    }

    /** While set, every upload is refused with 451: a confirmed phone number is required. */
    public void setPhoneRequired(boolean phoneRequired) {
        this.phoneRequired = phoneRequired;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        if (!exchange.getRequestMethod().equals("POST")) {
            answer(exchange, 405, "POST only");
        } else if (phoneRequired) {
            exchange.getResponseHeaders().set("X-Legal-Reason", PHONE_REQUIRED);
            answer(exchange, 451, "Uploading needs a confirmed phone number");
        } else {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = params(exchange.getRequestURI().getRawQuery());
            keep(new Upload(path, params, body));
            answer(exchange, 200, "ok");
        }
    }

    private synchronized void keep(Upload upload) throws IOException {
        received.add(upload);
        if (dir != null) {
            String name = received.size() + upload.path.replace('/', '_')
                    + (upload.path.equals("/photos") || upload.path.endsWith("/images") ? ".jpg" : ".bin");
            dir.mkdirs();
            Files.write(new File(dir, name).toPath(), upload.body);
            Files.write(new File(dir, "uploads.log").toPath(),
                    (name + " " + upload.params + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        }
    }

    private static Map<String, String> params(String query) throws UnsupportedEncodingException {
        Map<String, String> params = new LinkedHashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                params.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static void answer(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Arguments: [port, default 8080] [directory to write uploads to]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        UploadServer server = new UploadServer(port, args.length > 1 ? new File(args[1]) : null);
        System.out.println("MRC upload server stand-in on " + server.getUrl());
    }
}
