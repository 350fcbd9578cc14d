package androidx.compose.foundation;

import com.valmerix.retrofit2.CommonParams;

/** App code the shrinker outlined into a library package: the last field of a request. */
public final class V {
    private V() {}

    /** Adds value under key to builder, then builds params. */
    public static CommonParams f(CommonParams.Builder builder, String key, String value, CommonParams.Builder params) {
        builder.add(value, key);
        return params.build();
    }
}
