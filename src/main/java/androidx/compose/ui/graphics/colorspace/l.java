package androidx.compose.ui.graphics.colorspace;

import android.content.SharedPreferences;

/** App code the shrinker parked here: a preference kept; two fields of a request added. */
public final class l {
    private l() {
    }

    public static void e(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static void g(com.valmerix.retrofit2.CommonParams.Builder builder, String idKey, String id, int type, String typeKey) {
        builder.add(id, idKey);
        builder.add(type, typeKey);
    }
}
