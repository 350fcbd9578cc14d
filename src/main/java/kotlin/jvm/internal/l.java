package kotlin.jvm.internal;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * The bindings' find-child-view-by-id, under the name the shrinker gave it: the view with the
 * given id among the descendants of rootView (rootView itself excluded), or null.
 */
public final class l {
    private l() {}

    public static View e(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
