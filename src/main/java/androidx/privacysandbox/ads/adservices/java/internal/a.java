package androidx.privacysandbox.ads.adservices.java.internal;

import android.graphics.Typeface;
import android.widget.TextView;

import com.valmerix.datamodels.CourseResponse;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

/**
 * App code the shrinker parked in a library package: text joins, an option's colouring, and a
 * request that failed read as an empty answer: kind 16 a course search (no courses), else a page
 * of courses (an empty last page).
 */
public final class a<T> implements Function<Throwable, ObservableSource<T>> {
    public final int kind;

    public a(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public ObservableSource<T> apply(Throwable error) {
        return Observable.just((T) (kind == 16 ? new java.util.ArrayList<>() : new CourseResponse()));
    }

    public static String i(String first, String second) {
        return first + second;
    }

    /** Colours an option's text, and its letter in the given typeface and colour. */
    public static void n(TextView text, int textColor, TextView label, Typeface labelTypeface, int labelColor) {
        text.setTextColor(textColor);
        label.setTypeface(labelTypeface);
        label.setTextColor(labelColor);
    }
}
