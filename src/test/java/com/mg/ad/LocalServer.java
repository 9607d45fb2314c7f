/*
 * Starts a JDK HttpServer on loopback at port 0, so the system picks a free port. url reads that
 * port back to build request addresses, and reply sends status, length and body, then closes the
 * exchange.
 */
package com.mg.ad;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

/** An HTTP server on 127.0.0.1 at a free port, for tests; every path goes to the handler. */
public final class LocalServer {
    public static HttpServer start(HttpHandler handler) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", handler);
        server.start();
        return server;
    }

    public static String url(HttpServer server, String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public static void reply(HttpExchange exchange, int code, byte[] body) throws IOException {
        // The exact body length is sent; for an empty body this is 0, which the JDK server treats
        // as chunked, and closing the exchange ends it.
        exchange.sendResponseHeaders(code, body.length);
        exchange.getResponseBody().write(body);
        // Closing completes the exchange, so the client sees the end of the response.
        exchange.close();
    }
}
