package androidx.compose.foundation.layout;

import android.content.SharedPreferences;
import android.widget.TextView;

import com.valmerix.fragment.LearnFragmentNew;

/**
 * App code the shrinker outlined into a library package: an edit of the learn tab's preferences,
 * and a text set on a view followed by a new builder for the next one.
 */
public final class E {
    private E() {}

    public static SharedPreferences.Editor a(LearnFragmentNew fragment) {
        return fragment.getLearnViewModel().getDefaultPreferences().edit();
    }

    public static StringBuilder e(TextView textView, String text) {
        textView.setText(text);
        return new StringBuilder();
    }
}
