package androidx.activity;

import android.content.SharedPreferences;

/** App code the shrinker outlined into a library package: a preference flag saved; the parameters of a request begun. */
public final class b {
    private b() {}

    public static void k(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /** A request's parameters, begun with value under key (the app's api key). */
    public static com.valmerix.retrofit2.CommonParams.Builder f(String key, String value) {
        return new com.valmerix.retrofit2.CommonParams.Builder().add(value, key);
    }
}
