package com.google.firebase.crashlytics;

import com.google.firebase.inject.Provider;

/**
 * Stand-in for Firebase Crashlytics' AnalyticsDeferredProxy (firebase-crashlytics is not served
 * here), as the app's merged CourseClickListener calls it: a (the deferred handler's body) takes
 * the Analytics connector once Firebase hands it over, and keeps it. Nothing here reports crashes.
 */
public class AnalyticsDeferredProxy {
    private Object analyticsConnector;

    public static void a(AnalyticsDeferredProxy proxy, Provider<?> provider) {
        proxy.analyticsConnector = provider.get();
    }
}
