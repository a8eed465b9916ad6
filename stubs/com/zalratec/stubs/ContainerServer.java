// Stands in for the tag manager's container server (the base URL in tagmanager/BaseUrlHolder):
// GET /r?id=<container id>&v=...[&pv=<version the client has>] answers with the served container
// (a serialized FileListProto) put here for that id, an empty body when the client already has
// that version, and 404 for an unknown id.
package com.zalratec.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ContainerServer {
    private final HttpServer server;
    private final Map<String, byte[]> bodies = new ConcurrentHashMap<String, byte[]>();
    private final Map<String, String> versions = new ConcurrentHashMap<String, String>();

    private ContainerServer(HttpServer server) {
        this.server = server;
    }

    /** Starts on a free loopback port. */
    public static ContainerServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final ContainerServer containers = new ContainerServer(server);
        server.createContext("/r", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                containers.serve(exchange);
            }
        });
        server.start();
        return containers;
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + this.server.getAddress().getPort();
    }

    public void putContainer(String containerId, String version, byte[] served) {
        this.bodies.put(containerId, served);
        this.versions.put(containerId, version);
    }

    public void stop() {
        this.server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<String, String>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String part : raw.split("&")) {
                int eq = part.indexOf('=');
                if (eq > 0) {
                    query.put(part.substring(0, eq), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
                }
            }
        }
        String id = query.get("id");
        byte[] body = id == null ? null : this.bodies.get(id);
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        if (this.versions.get(id).equals(query.get("pv"))) {
            body = new byte[0];
        }
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
