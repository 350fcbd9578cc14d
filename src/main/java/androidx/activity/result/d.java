package androidx.activity.result;

/** App code the shrinker parked in a library package: a number between a prefix and a suffix. */
public final class d {
    private d() {
    }

    public static String h(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** Adds the signed-in user's token under tokenKey and value under key. */
    public static void r(com.valmerix.util.UserCacheManager cacheManager, com.valmerix.retrofit2.CommonParams.Builder builder,
                         String tokenKey, String key, String value) {
        androidx.appcompat.widget.O.o(cacheManager, builder, tokenKey, key, value);
    }
}
