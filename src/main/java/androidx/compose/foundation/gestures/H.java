package androidx.compose.foundation.gestures;

import android.app.Activity;
import android.widget.Toast;

import com.valmerix.StringRes;

/**
 * App code the shrinker outlined into a library package: what the app does when a step needs the
 * network and the device is offline.
 */
public final class H {
    private H() {}

    /** Tells the user to connect to the internet. */
    public static void W(Activity activity) {
        Toast.makeText(activity, StringRes.please_check_internet, Toast.LENGTH_SHORT).show();
    }
}
