package android.support.v4.media;

/**
 * App code the shrinker parked here: a number after a prefix ("+" and 5 give "+5"); the backend
 * service a request's parameters go to; a window's background.
 */
public final class a<T> implements io.reactivex.rxjava3.functions.Function<Throwable, io.reactivex.rxjava3.core.ObservableSource<T>> {
    private final int kind;

    private a() {
        this(0);
    }

    /** A stream's error handler (kind 15: the attempted tests' page): the stream ends with nothing more. */
    public a(int kind) {
        this.kind = kind;
    }

    @Override
    public io.reactivex.rxjava3.core.ObservableSource<T> apply(Throwable error) {
        return io.reactivex.rxjava3.core.Observable.empty();
    }

    /** The request's fields with the signed-in user's token under key added. */
    public static com.valmerix.retrofit2.CommonParams c(com.valmerix.util.UserCacheManager userCacheManager,
            com.valmerix.retrofit2.CommonParams.Builder builder, String key, com.valmerix.retrofit2.CommonParams.Builder params) {
        builder.add(userCacheManager.getToken(), key);
        return new com.valmerix.retrofit2.CommonParams(params);
    }

    public static String g(int value, String prefix) {
        return prefix + value;
    }

    public static com.valmerix.retrofit2.ApiService f(com.valmerix.retrofit2.CommonParams params) {
        return com.valmerix.retrofit2.RestClient.getApi();
    }

    /** A debug log line: text appended to builder, logged under tag. */
    public static void n(StringBuilder builder, String text, String tag) {
        builder.append(text);
        android.util.Log.d(tag, builder.toString());
    }

    /** A dialog window's background in one colour (0: transparent, so the layout's card shows). */
    public static void j(int color, android.view.Window window) {
        window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(color));
    }
}
