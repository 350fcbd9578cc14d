package android.support.v4.media;

import com.valmerix.retrofit2.CommonParams;
import com.valmerix.util.UserCacheManager;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

/**
 * App code the shrinker parked here: a number after a prefix ("+" and 5 give "+5"), the user's
 * token added to a request's fields, and a stream's error turned into an empty stream.
 */
public final class a<T> implements Function<Throwable, ObservableSource<T>> {
    private final int kind;

    public a(int kind) {
        this.kind = kind;
    }

    /** The error is dropped: the stream ends without an item. */
    @Override
    public ObservableSource<T> apply(Throwable error) {
        return Observable.empty();
    }

    public static String g(int value, String prefix) {
        return prefix + value;
    }

    /** The fields of builder with the signed-in user's token under key. */
    public static CommonParams c(UserCacheManager userCacheManager, CommonParams.Builder builder, String key, CommonParams.Builder same) {
        builder.add(userCacheManager.getToken(), key);
        return new CommonParams(same);
    }
}
