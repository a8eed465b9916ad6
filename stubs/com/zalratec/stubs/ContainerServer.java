// Stands in for the tag manager's container server (the base URL in tagmanager/BaseUrlHolder):
// GET /r?id=<container id>&v=...[&pv=<version the client has>] answers with the served container
// (a serialized FileListProto) put here for that id, an empty body when the client already has
// that version, and 404 for an unknown id.
package com.zalratec.stubs;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import servers.LoopbackServer;

public final class ContainerServer {
    private final Map<String, byte[]> bodies = new ConcurrentHashMap<String, byte[]>();
    private final Map<String, String> versions = new ConcurrentHashMap<String, String>();
    private final LoopbackServer server = new LoopbackServer() {
        @Override
        protected void serve(HttpExchange exchange) throws IOException {
            Map<String, String> query = query(exchange);
            String id = query.get("id");
            byte[] body = id == null || !exchange.getRequestURI().getPath().startsWith("/r") ? null : bodies.get(id);
            if (body == null) {
                send(exchange, 404, null, null);
            } else {
                send(exchange, 200, null, versions.get(id).equals(query.get("pv")) ? null : body);
            }
        }
    };

    private ContainerServer() {
    }

    /** Starts on a free loopback port. */
    public static ContainerServer start() throws IOException {
        ContainerServer containers = new ContainerServer();
        containers.server.start();
        return containers;
    }

    public String getBaseUrl() {
        return this.server.origin();
    }

    public void putContainer(String containerId, String version, byte[] served) {
        this.bodies.put(containerId, served);
        this.versions.put(containerId, version);
    }

    public void stop() {
        this.server.stop();
    }
}
