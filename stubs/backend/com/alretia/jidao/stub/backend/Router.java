// Stand-in for the app's own backend, which does not exist here: dispatches each request by path and writes the answer.
package com.alretia.jidao.stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Routes by path, written as the *WebUrl classes build it (no leading '/', e.g.
 * "jd-car-login/login/loginOrReg"), whatever the method. The answer envelope is the one
 * com.cc680.http reads: on success HTTP 200 with the task's ResJO itself as the JSON body (an
 * object, or an array for list results; a handler that returns null answers {}); on failure the
 * Failure's status with {"code", "msg"}. Response headers a handler sets through
 * Request.replyHeader go out URL-encoded, as the app decodes them.
 */
public final class Router implements HttpHandler {

    /**
     * One path's work: read the request, change the store, return the answer body (anything Gson
     * writes, or a Raw for bytes), or throw a Failure.
     */
    public interface Handler {
        Object handle(Request request);
    }

    /**
     * Bytes answered as they are, e.g. a stored file.
     */
    public static final class Raw {
        final byte[] bytes;
        final String contentType;

        public Raw(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    static final Gson GSON = new Gson();

    private final Store mStore;
    private final Map<String, Handler> mRoutes = new LinkedHashMap<>();
    private final Map<String, Handler> mPrefixRoutes = new LinkedHashMap<>();

    Router(Store store) {
        mStore = store;
    }

    public void route(String path, Handler handler) {
        mRoutes.put(path, handler);
    }

    /**
     * Routes every path that starts with the prefix, when no exact route matches.
     */
    public void routePrefix(String prefix, Handler handler) {
        mPrefixRoutes.put(prefix, handler);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            Request request = new Request(exchange, path, mStore);
            Object answer;
            int status = 200;
            try {
                Handler handler = find(path);
                if (handler == null) {
                    throw new Failure(Failure.NOT_FOUND, "no such path: " + path);
                }
                answer = handler.handle(request);
            } catch (Failure failure) {
                status = failure.status;
                JsonObject error = new JsonObject();
                error.addProperty("code", failure.status);
                error.addProperty("msg", failure.getMessage());
                answer = error;
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                JsonObject error = new JsonObject();
                error.addProperty("code", 500);
                error.addProperty("msg", String.valueOf(e));
                answer = error;
            }
            for (Map.Entry<String, String> header : request.replyHeaders.entrySet()) {
                exchange.getResponseHeaders().set(header.getKey(),
                        URLEncoder.encode(header.getValue(), "UTF-8"));
            }
            byte[] bytes;
            if (answer instanceof Raw) {
                bytes = ((Raw) answer).bytes;
                exchange.getResponseHeaders().set("Content-Type", ((Raw) answer).contentType);
            } else {
                bytes = (answer == null ? "{}" : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            }
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }

    private Handler find(String path) {
        Handler handler = mRoutes.get(path);
        if (handler != null) {
            return handler;
        }
        String best = null;
        for (String prefix : mPrefixRoutes.keySet()) {
            if (path.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                best = prefix;
            }
        }
        return best == null ? null : mPrefixRoutes.get(best);
    }
}
