package androidx.compose.foundation.gestures;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.squareup.picasso.Callback;

import com.valmerix.R;

/**
 * App code the shrinker parked in a library package: what a screen does when an action needs the
 * network and the device is offline, showing and hiding a view, and the end of a picture's load
 * (kind 16: a profile picture, which needs nothing more either way).
 */
public final class H implements Callback {
    private final int kind;

    public H(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Exception e) {
    }

    /** Shows view. */
    public static void T(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /** Shows view. */
    public static void U(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /** Hides view, taking no room. */
    public static void G(View view) {
        view.setVisibility(View.GONE);
    }

    /** Tells the user there is no internet connection. */
    public static void W(Activity activity) {
        Toast.makeText(activity, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
    }
}
