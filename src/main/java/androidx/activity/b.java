package androidx.activity;

import android.content.SharedPreferences;

/** App code the shrinker outlined into a library package: a preference flag saved; the parameters of a request begun; two flag arguments. */
public final class b {
    private b() {}

    /** Arguments of two flags, e.g. a screen's default_selection and show_all_courses. */
    public static android.os.Bundle a(String key1, String key2, boolean value1, boolean value2) {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putBoolean(key1, value1);
        bundle.putBoolean(key2, value2);
        return bundle;
    }

    public static void k(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /** A request's parameters, begun with value under key (the app's api key). */
    public static com.valmerix.retrofit2.CommonParams.Builder f(String key, String value) {
        return new com.valmerix.retrofit2.CommonParams.Builder().add(value, key);
    }
}
