package androidx.exifinterface.media;

import androidx.fragment.app.Fragment;

import com.valmerix.util.CommonUtil;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

/**
 * App code the shrinker outlined into a library package: the network check of a fragment's step,
 * and (kinds 6, 7) the fallback of a failed list request: the stream ends without items, so its
 * observer sees no error.
 */
public final class a<T> implements Function<Throwable, ObservableSource<T>> {
    private final int kind;

    private a() {
        this(0);
    }

    public a(int kind) {
        this.kind = kind;
    }

    @Override
    public ObservableSource<T> apply(Throwable throwable) {
        return Observable.empty();
    }

    /**
     * Whether the fragment's activity is online; message is what a null activity would have been
     * reported as (requireActivity throws first).
     */
    public static boolean h(Fragment fragment, String message, CommonUtil.Companion companion) {
        return companion.isNetworkAvailable(fragment.requireActivity());
    }
}
