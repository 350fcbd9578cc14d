package androidx.concurrent.futures;

import java.util.concurrent.TimeUnit;

/** App code the shrinker outlined into a library package: the minutes part of a countdown. */
public final class a {
    private a() {}

    /** minutes less the whole hours of duration (in unit), e.g. 3,725,000 ms: 62 - 60 = 2. */
    public static Long e(TimeUnit unit, long duration, TimeUnit hours, long minutes) {
        return minutes - hours.toMinutes(unit.toHours(duration));
    }

    /** Adds value under key and builds the request's fields. */
    public static com.valmerix.retrofit2.CommonParams f(com.valmerix.retrofit2.CommonParams.Builder builder, String key,
                                                       String value, com.valmerix.retrofit2.CommonParams.Builder same) {
        return builder.add(value, key).build();
    }

    /** A list laid into a scrolling screen: the screen does the scrolling. */
    public static void m(androidx.recyclerview.widget.RecyclerView list) {
        list.setNestedScrollingEnabled(false);
    }
}
