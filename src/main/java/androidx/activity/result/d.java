package androidx.activity.result;

import com.valmerix.retrofit2.CommonParams;
import com.valmerix.util.UserCacheManager;

/**
 * App code the shrinker parked in a library package: a number between a prefix and a suffix; the
 * user's credentials of a request; made, it is a class test's leaderboard page transformer (a page
 * fades as it slides away).
 */
public final class d implements androidx.viewpager.widget.ViewPager.PageTransformer {
    public d() {
    }

    @Override
    public void transformPage(android.view.View page, float position) {
        page.setAlpha(1 - Math.min(1f, Math.abs(position)));
    }

    public static String h(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** Adds the signed-in user's id under userIdKey. */
    public static void q(UserCacheManager cacheManager, CommonParams.Builder builder, String userIdKey) {
        builder.add(cacheManager.getUserId(), userIdKey);
    }

    /** Adds the signed-in user's token under tokenKey and the app's api key under apiKeyKey. */
    public static void r(UserCacheManager cacheManager, CommonParams.Builder builder, String tokenKey,
                         String apiKeyKey, String apiKey) {
        builder.add(cacheManager.getToken(), tokenKey);
        builder.add(apiKey, apiKeyKey);
    }

    /** Shows prefix, value and suffix together in view. */
    public static void t(String prefix, String value, String suffix, android.widget.TextView view) {
        view.setText(prefix + value + suffix);
    }
}
