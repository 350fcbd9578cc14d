package androidx.compose.foundation.layout;

import android.content.SharedPreferences;

import com.valmerix.fragment.LearnFragmentNew;

/** App code the shrinker outlined into a library package: an edit of the learn tab's preferences. */
public final class E {
    private E() {}

    public static SharedPreferences.Editor a(LearnFragmentNew fragment) {
        return fragment.getLearnViewModel().getDefaultPreferences().edit();
    }
}
