package androidx.appcompat.widget;

import com.valmerix.retrofit2.CommonParams;
import com.valmerix.util.UserCacheManager;

/** App code the shrinker outlined into a library package: the user's credentials of a request. */
public final class O {
    private O() {}

    /** Adds the signed-in user's token under tokenKey and the app's api key under apiKeyKey. */
    public static void o(UserCacheManager cacheManager, CommonParams.Builder builder, String tokenKey,
                         String apiKeyKey, String apiKey) {
        builder.add(cacheManager.getToken(), tokenKey);
        builder.add(apiKey, apiKeyKey);
    }
}
