package androidx.appcompat.view.menu;

import com.valmerix.retrofit2.CommonParams;
import com.valmerix.util.UserCacheManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * App code the shrinker outlined into a library package: the seconds part of a countdown, a count
 * with its unit, the n-th item from a list's end, the user's credentials of a request.
 */
public final class d {
    private d() {}

    /** seconds less the whole minutes of duration (in unit), e.g. 3,725,000 ms: 3725 - 3720 = 5. */
    public static long i(TimeUnit unit, long duration, TimeUnit minutes, long seconds) {
        return seconds - minutes.toSeconds(unit.toMinutes(duration));
    }

    /** A count with its unit, e.g. 12 and " Mnts": "12 Mnts". */
    public static String m(long value, String unit) {
        return value + unit;
    }

    /** The n-th item from the end of list (1: the last). */
    public static Object l(int n, List<?> list) {
        return list.get(list.size() - n);
    }

    /** Adds the signed-in user's token under tokenKey and the app's api key under apiKeyKey. */
    public static void r(UserCacheManager cacheManager, CommonParams.Builder builder, String tokenKey,
                         String apiKeyKey, String apiKey) {
        builder.add(cacheManager.getToken(), tokenKey);
        builder.add(apiKey, apiKeyKey);
    }
}
