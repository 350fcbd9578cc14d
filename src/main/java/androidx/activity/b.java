package androidx.activity;

import android.content.SharedPreferences;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

/**
 * App code the shrinker outlined into a library package: a preference flag saved; the parameters of a request begun;
 * (kind 10) the fallback of a failed list request: the stream ends without items.
 */
public final class b<T> implements Function<Throwable, ObservableSource<T>> {
    private final int kind;

    private b() {
        this(0);
    }

    public b(int kind) {
        this.kind = kind;
    }

    @Override
    public ObservableSource<T> apply(Throwable throwable) {
        return Observable.empty();
    }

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

    /** The view's text put under key (an analytics event's value). */
    public static void l(android.widget.TextView view, android.os.Bundle bundle, String key) {
        bundle.putString(key, view.getText().toString());
    }

    /** A request's parameters, begun with value under key (the app's api key). */
    public static com.valmerix.retrofit2.CommonParams.Builder f(String key, String value) {
        return new com.valmerix.retrofit2.CommonParams.Builder().add(value, key);
    }
}
