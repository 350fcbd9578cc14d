// Stand-in for com.google.firebase:firebase-analytics's FirebaseAnalytics, which no registry here
// serves: one instance per process that keeps, in order, the events the app logs to it, and the
// user id and user properties it is given (nothing leaves the device).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
    /** One logged event: its name and a copy of its parameters (null when none were given). */
    public static final class Event {
        public final String name;
        @Nullable
        public final Bundle params;

        Event(String name, @Nullable Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    private static FirebaseAnalytics instance;

    private final List<Event> events = new ArrayList<>();
    private final Map<String, String> userProperties = new HashMap<>();
    private String userId;

    private FirebaseAnalytics() {
    }

    @NonNull
    public static synchronized FirebaseAnalytics getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(@NonNull String name, @Nullable Bundle params) {
        synchronized (events) {
            events.add(new Event(name, params == null ? null : new Bundle(params)));
        }
    }

    /** The events logged so far, oldest first. */
    @NonNull
    public List<Event> getLoggedEvents() {
        synchronized (events) {
            return Collections.unmodifiableList(new ArrayList<>(events));
        }
    }

    public void setUserId(@Nullable String id) {
        userId = id;
    }

    public void setUserProperty(@NonNull String name, @Nullable String value) {
        synchronized (userProperties) {
            userProperties.put(name, value);
        }
    }

    /** The user id last set, or null. */
    @Nullable
    public String getUserId() {
        return userId;
    }

    /** The value of a user property as last set, or null. */
    @Nullable
    public String getUserProperty(@NonNull String name) {
        synchronized (userProperties) {
            return userProperties.get(name);
        }
    }
}
