package androidx.compose.foundation.gestures;

import android.app.Activity;
import android.widget.Toast;

import com.valmerix.R;

/**
 * App code the shrinker parked in a library package: what a screen does when an action needs the
 * network and the device is offline.
 */
public final class H {
    private H() {
    }

    /** Tells the user there is no internet connection. */
    public static void W(Activity activity) {
        Toast.makeText(activity, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
    }
}
