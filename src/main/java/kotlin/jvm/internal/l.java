package kotlin.jvm.internal;

import android.view.View;
import android.view.ViewGroup;

/**
 * The bindings' find-child-view-by-id, under the name the shrinker gave it: the view with the
 * given id among the descendants of rootView (rootView itself excluded), or null.
 */
public final class l {
    private l() {}

    public static View e(int id, View rootView) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
