// Stand-in for the app's own backend, which does not exist here: starts the HTTP server and registers every area's handlers.
package com.alretia.jidao.stub.backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * One HTTP server on 127.0.0.1 that answers the paths the app's *WebUrl classes build, relative to
 * the gate address. In tests: {@code BackendStub.start(0)} picks a free port, {@code baseUrl()}
 * is the gate address to hand to BackendServerManager, {@code stop()} ends it and drops its state.
 * Standalone: {@code java ... BackendStub [port]} (port 18080 by default).
 */
public final class BackendStub {

    public static final int DEFAULT_PORT = 18080;

    private static HttpServer sServer;
    private static Store sStore;

    private BackendStub() {
    }

    /**
     * Starts the server on the port (0 picks a free one) with an empty store and returns the port.
     * A running server is stopped first.
     */
    public static synchronized int start(int port) {
        stop();
        Store store = new Store();
        Router router = new Router(store);
        UserHandlers.register(router);
        CarHandlers.register(router);
        TeamHandlers.register(router);
        TraceHandlers.register(router);
        VideoHandlers.register(router);
        MessageHandlers.register(router);
        FeeHandlers.register(router);
        WebHandlers.register(router);
        HomeHandlers.register(router);
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", router);
            server.start();
            sServer = server;
            sStore = store;
            return server.getAddress().getPort();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized void stop() {
        if (sServer != null) {
            sServer.stop(0);
            sServer = null;
            sStore = null;
        }
    }

    public static synchronized int port() {
        return sServer == null ? -1 : sServer.getAddress().getPort();
    }

    /**
     * The gate address of the running server, ending with '/' as Retrofit needs.
     */
    public static synchronized String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /**
     * The running server's state, for a test that needs to read an issued SMS code or add what
     * only an operator would (ads, app versions).
     */
    public static synchronized Store store() {
        return sStore;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("[backend] listening on " + baseUrl());
    }
}
