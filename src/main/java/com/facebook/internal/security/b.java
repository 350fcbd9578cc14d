package com.facebook.internal.security;

import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * App code the shrinker parked in a library package: the error of a refused backend request, read
 * from its body ({"message": ...}).
 */
public final class b {
    private final String message;

    private b(String message) {
        this.message = message;
    }

    /** Reads the error body; throws when it holds no message. */
    public static b x(Response<?> response) throws IOException {
        try (ResponseBody body = response.errorBody()) {
            return new b(JsonParser.parseString(body.string()).getAsJsonObject().get("message").getAsString());
        }
    }

    /** The backend's message. */
    public String a() {
        return message;
    }
}
