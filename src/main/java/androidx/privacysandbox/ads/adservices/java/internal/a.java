package androidx.privacysandbox.ads.adservices.java.internal;

import android.graphics.Typeface;
import android.widget.TextView;

/** App code the shrinker outlined into a library package: text joins and an option's colouring. */
public final class a {
    private a() {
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
