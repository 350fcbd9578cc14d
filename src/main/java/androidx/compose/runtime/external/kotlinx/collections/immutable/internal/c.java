package androidx.compose.runtime.external.kotlinx.collections.immutable.internal;

import android.widget.TextView;

/** App code the shrinker parked here: appends a suffix to a text being built and shows it. */
public final class c {
    private c() {
    }

    public static void o(StringBuilder text, String suffix, TextView view) {
        text.append(suffix);
        view.setText(text.toString());
    }
}
