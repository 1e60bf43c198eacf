// Stand-in for the app's HTTP backend (the servers behind ServerConfig.apiUrl, omUrl and baseUrl):
// an in-memory server on 127.0.0.1 that answers with the app's envelope {"status", "msg", payload}.
package com.fenravo.stub.backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Usage: {@code BackendServer server = new BackendServer(); System.setProperty("oa.server", server.start());}
 * Endpoints live in a table: {@link #route(String, boolean, Handler)} with a path pattern such as
 * {@code "login_vc10/{company}/{account}/{pwd}/{ver}"} (relative to /api, /om or /), whether it is
 * open before login (no token check), and a handler returning the payload fields.
 */
public class BackendServer {

    /** Answers one request with the reply's payload fields (status 200 and msg are added). */
    public interface Handler {
        Map<String, Object> handle(Request request) throws Exception;
    }

    /** A non-200 envelope: {"status": status, "msg": msg}. */
    public static class Fail extends RuntimeException {
        final int status;

        public Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** One request: path arguments by name, form/query/multipart fields, uploaded files, the caller. */
    public static class Request {
        public String method;
        public final Map<String, String> path = new HashMap<>();
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, List<Upload>> files = new LinkedHashMap<>();
        /** The user the token was issued to; null on open endpoints called without a valid token. */
        public Map<String, Object> user;

        public String param(String name) {
            String value = params.get(name);
            if (value == null) {
                throw new Fail(400, "缺少参数" + name);
            }
            return value;
        }
    }

    /** An uploaded file part. */
    public static class Upload {
        public String filename;
        public byte[] bytes;
    }

    private static class Route {
        String[] segments;
        boolean open;
        Handler handler;
    }

    public final Store store = new Store();
    private final List<Route> routes = new ArrayList<>();
    private final Gson gson = new Gson();
    private HttpServer server;
    /** The address start() returned, for endpoints that answer with complete addresses. */
    public String baseUrl;

    public BackendServer() {
        StartPathEndpoints.register(this);
        PersonEndpoints.register(this);
        ApprovalEndpoints.register(this);
        WorkcircleEndpoints.register(this);
        MsgEndpoints.register(this);
        PersonDetailEndpoints.register(this);
        CrmEndpoints.register(this);
        CrmModuleEndpoints.register(this);
    }

    public void route(String pattern, boolean open, Handler handler) {
        Route route = new Route();
        route.segments = pattern.split("/");
        route.open = open;
        route.handler = handler;
        routes.add(route);
    }

    /** Starts on 127.0.0.1 and a free port; returns the base url to put in the oa.server property. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        return baseUrl;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            Request request = new Request();
            request.method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getRawPath();
            for (String prefix : new String[] {"/api/", "/om/", "/"}) {
                if (path.startsWith(prefix)) {
                    path = path.substring(prefix.length());
                    break;
                }
            }
            parseForm(exchange.getRequestURI().getRawQuery(), request.params);
            readBody(exchange, request);
            Route route = match(path, request);
            if (route == null) {
                throw new Fail(404, "没有这个接口: " + path);
            }
            String token = exchange.getRequestHeaders().getFirst("token");
            request.user = store.userByToken(token != null ? token : request.params.get("token"));
            if (!route.open && request.user == null) {
                throw new Fail(401, "登录已失效，请重新登录");
            }
            reply.put("status", 200);
            reply.put("msg", "");
            Map<String, Object> payload;
            synchronized (store) {
                payload = route.handler.handle(request);
            }
            if (payload != null) {
                reply.putAll(payload);
            }
        } catch (Fail fail) {
            reply.clear();
            reply.put("status", fail.status);
            reply.put("msg", fail.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply.clear();
            reply.put("status", 500);
            reply.put("msg", String.valueOf(e));
        }
        // A payload with "_raw" bytes (and "_type") is sent as it is: stored files, web pages.
        boolean raw = reply.get("_raw") instanceof byte[];
        byte[] body = raw ? (byte[]) reply.get("_raw") : gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", raw ? String.valueOf(reply.get("_type")) : "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Route match(String path, Request request) {
        String[] parts = path.split("/");
        for (Route route : routes) {
            if (route.segments.length != parts.length) {
                continue;
            }
            Map<String, String> args = new HashMap<>();
            boolean ok = true;
            for (int i = 0; i < parts.length && ok; i++) {
                String segment = route.segments[i];
                String part = URLDecoder.decode(parts[i], StandardCharsets.UTF_8);
                if (segment.startsWith("{")) {
                    args.put(segment.substring(1, segment.length() - 1), part);
                } else {
                    ok = segment.equals(part);
                }
            }
            if (ok) {
                request.path.putAll(args);
                return route;
            }
        }
        return null;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void readBody(HttpExchange exchange, Request request) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            in.transferTo(buffer);
        }
        byte[] body = buffer.toByteArray();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (body.length == 0) {
            return;
        }
        if (type != null && type.startsWith("multipart/")) {
            parseMultipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), request);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), request.params);
        }
    }

    /** Splits a multipart body into text fields (params) and file parts (files, by part name). */
    private static void parseMultipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = headers.replaceAll("(?s).*[^e]name=\"([^\"]*)\".*", "$1");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                Upload upload = new Upload();
                upload.filename = new String(headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1")
                        .getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                upload.bytes = bytes;
                request.files.computeIfAbsent(name, k -> new ArrayList<>()).add(upload);
            } else {
                request.params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
