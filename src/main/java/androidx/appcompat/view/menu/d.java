package androidx.appcompat.view.menu;

import java.util.concurrent.TimeUnit;

/** App code the shrinker outlined into a library package: the seconds part of a countdown, a count with its unit. */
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
}
