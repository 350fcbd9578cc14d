package androidx.activity;

import android.content.SharedPreferences;

/** App code the shrinker outlined into a library package: a preference flag saved. */
public final class b {
    private b() {}

    public static void k(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
