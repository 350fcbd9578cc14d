package com.valmerix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's backend, which cannot be had here: a small HTTP server on the loopback
 * interface that answers the endpoints the app's ApiService calls (POST, form-encoded, path = the
 * method name) from its own in-memory store. The store starts from seed.json beside this file
 * (users, devices, categories, courses, tests with questions) and keeps what the app posts.
 * Answers are JSON; a refusal is a non-2xx status with {"message": ...}.
 */
public final class BackendServer {
    /** What the app's device report may say about the device. */
    private static final String[] DEVICE_FIELDS = {"androidId", "androidVersion", "appVersion",
            "carrierName", "connectionMode", "brand", "model", "manufacturer"};

    private static BackendServer running;

    private final JsonObject store;
    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new HashMap<>();

    private interface Endpoint {
        JsonElement answer(Map<String, String> form);
    }

    /** Ends a request with a non-2xx status. */
    private static final class Refusal extends RuntimeException {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private BackendServer(int port) throws IOException {
        try (InputStream seed = BackendServer.class.getResourceAsStream("seed.json")) {
            store = JsonParser.parseReader(new InputStreamReader(seed, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        endpoints.put("POST checkDeviceUseAllowed", this::checkDeviceUseAllowed);
        endpoints.put("POST saveSharedPreferences", this::saveSharedPreferences);
        endpoints.put("POST getUserInfo", this::getUserInfo);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /**
     * Starts the server once for this JVM on a free loopback port and points the app at it (the
     * system property that overrides BuildConfig.API_BASE_URL); later calls return that server.
     */
    public static synchronized BackendServer start() throws IOException {
        if (running == null) {
            running = new BackendServer(0);
            System.setProperty("valmerix.api.url", running.url());
        }
        return running;
    }

    /** Runs the server by itself on the port of BuildConfig.API_BASE_URL (8089) or the one given. */
    public static void main(String[] args) throws IOException {
        System.out.println("backend (stand-in): " + new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089).url());
    }

    public String url() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort() + "/";
    }

    /** The first record of a collection whose field has the given value, as JSON text; null if none. */
    public synchronized String find(String collection, String field, String value) {
        JsonObject record = first(collection, field, value);
        return record == null ? null : record.toString();
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonElement body;
        try {
            Endpoint endpoint = endpoints.get(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath().substring(1));
            if (endpoint == null) {
                throw new Refusal(404, "no such endpoint");
            }
            Map<String, String> form = form(exchange);
            synchronized (this) {
                body = endpoint.answer(form);
            }
        } catch (Refusal refusal) {
            status = refusal.status;
            body = message(refusal.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            body = message(String.valueOf(e));
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The query's and the form-encoded body's fields. */
    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
            if (!part.isEmpty()) {
                int eq = part.indexOf('=');
                String key = eq < 0 ? part : part.substring(0, eq);
                String value = eq < 0 ? "" : part.substring(eq + 1);
                form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private JsonObject first(String collection, String field, String value) {
        JsonArray records = store.getAsJsonArray(collection);
        for (JsonElement record : records == null ? new JsonArray() : records) {
            JsonElement v = record.getAsJsonObject().get(field);
            if (v != null && v.isJsonPrimitive() && v.getAsString().equals(value)) {
                return record.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user the token names; none for no token unless one is required. An unknown token is refused. */
    private JsonObject user(Map<String, String> form, boolean required) {
        String token = form.getOrDefault("token", "");
        if (token.isEmpty()) {
            if (required) {
                throw new Refusal(401, "sign in first");
            }
            return null;
        }
        JsonObject user = first("users", "token", token);
        if (user == null) {
            throw new Refusal(401, "unknown token");
        }
        return user;
    }

    /**
     * Records the device (found by its androidId; a new one gets a new UUID) with what the report
     * says about it, and answers whether it is blocked and, if not, its UUID.
     */
    private JsonElement checkDeviceUseAllowed(Map<String, String> form) {
        JsonObject user = user(form, false);
        String androidId = form.getOrDefault("androidId", "");
        JsonObject device = androidId.isEmpty() ? null : first("devices", "androidId", androidId);
        if (device == null) {
            device = new JsonObject();
            device.addProperty("uuid", UUID.randomUUID().toString());
            device.addProperty("blocked", false);
            store.getAsJsonArray("devices").add(device);
        }
        for (String field : DEVICE_FIELDS) {
            if (form.containsKey(field)) {
                device.addProperty(field, form.get(field));
            }
        }
        if (user != null) {
            device.add("userId", user.get("id"));
        }
        device.addProperty("lastSeen", Instant.now().toString());
        boolean blocked = device.get("blocked").getAsBoolean();
        JsonObject answer = new JsonObject();
        answer.addProperty("isBlocked", blocked);
        if (!blocked) {
            answer.addProperty("uuid", device.get("uuid").getAsString());
        }
        return answer;
    }

    /** Keeps the signed-in user's preference values (two JSON objects) on the user's record. */
    private JsonElement saveSharedPreferences(Map<String, String> form) {
        JsonObject user = user(form, true);
        JsonObject saved = new JsonObject();
        for (String key : new String[] {"JSONValues", "JSONValuesWithstring"}) {
            saved.add(key, jsonObject(form, key));
        }
        saved.addProperty("savedAt", Instant.now().toString());
        user.add("sharedPreferences", saved);
        return message("saved");
    }

    private static JsonObject jsonObject(Map<String, String> form, String key) {
        try {
            JsonElement value = JsonParser.parseString(form.getOrDefault(key, ""));
            if (value.isJsonObject()) {
                return value.getAsJsonObject();
            }
        } catch (JsonParseException ignored) {
            // refused below
        }
        throw new Refusal(400, key + " must be a JSON object");
    }

    private static JsonObject message(String text) {
        JsonObject message = new JsonObject();
        message.addProperty("message", text);
        return message;
    }

    /** The signed-in user's record as the app keeps it (without what the app saved on it). */
    private JsonElement getUserInfo(Map<String, String> form) {
        JsonObject user = user(form, true).deepCopy();
        user.remove("sharedPreferences");
        return user;
    }
}
