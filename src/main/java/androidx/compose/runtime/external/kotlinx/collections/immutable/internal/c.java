package androidx.compose.runtime.external.kotlinx.collections.immutable.internal;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * App code the shrinker parked here: appends a suffix to a text being built and shows it; logs an
 * event with its parameters and hands them on; animates an int property of a view; reads the
 * content a content screen shows; puts a prefix before a text.
 */
public final class c {
    private c() {
    }

    public static void o(StringBuilder text, String suffix, TextView view) {
        text.append(suffix);
        view.setText(text.toString());
    }

    /** Logs event with params and returns params (a new bundle for none), for the caller to add to and send on. */
    public static Bundle b(FirebaseAnalytics analytics, String event, Bundle params) {
        analytics.logEvent(event, params);
        return params != null ? params : new Bundle();
    }

    /** Animates view's int property (such as "maxLines") through values over duration ms. */
    public static void l(TextView view, String property, int[] values, long duration) {
        ObjectAnimator.ofInt(view, property, values).setDuration(duration).start();
    }

    /** The content the video screen shows (null before it is loaded). */
    public static com.valmerix.contentLearn.model.ContentDetails c(com.valmerix.activity.ContentDisplayActivity activity) {
        return activity.mContVModel.getContentDetails().getValue();
    }

    public static String i(String prefix, String text) {
        return prefix + text;
    }
}
