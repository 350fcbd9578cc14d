package androidx.appcompat.graphics.drawable;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

/**
 * App code the shrinker outlined into a library package: an option row shown as chosen or not,
 * and (kind 7) a search across everything that failed read as no answer.
 */
public final class d<T> implements Function<Throwable, ObservableSource<T>> {
    public final int kind;

    public d(int kind) {
        this.kind = kind;
    }

    @Override
    public ObservableSource<T> apply(Throwable error) {
        return Observable.empty();
    }

    public static void h(Context context, int colorRes, TextView text, View row, boolean selected) {
        text.setTextColor(ContextCompat.getColor(context, colorRes));
        row.setSelected(selected);
    }
}
