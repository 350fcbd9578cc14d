package androidx.concurrent.futures;

import java.util.concurrent.TimeUnit;

/** App code the shrinker outlined into a library package: the minutes part of a countdown. */
public final class a {
    private a() {}

    /** minutes less the whole hours of duration (in unit), e.g. 3,725,000 ms: 62 - 60 = 2. */
    public static Long e(TimeUnit unit, long duration, TimeUnit hours, long minutes) {
        return minutes - hours.toMinutes(unit.toHours(duration));
    }
}
