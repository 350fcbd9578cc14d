package androidx.exifinterface.media;

import androidx.fragment.app.Fragment;

import com.valmerix.util.CommonUtil;

/** App code the shrinker outlined into a library package: the network check of a fragment's step. */
public final class a {
    private a() {}

    /**
     * Whether the fragment's activity is online; message is what a null activity would have been
     * reported as (requireActivity throws first).
     */
    public static boolean h(Fragment fragment, String message, CommonUtil.Companion companion) {
        return companion.isNetworkAvailable(fragment.requireActivity());
    }
}
