package androidx.appcompat.view.menu;

import java.util.concurrent.TimeUnit;

/** App code the shrinker outlined into a library package: the seconds part of a countdown. */
public final class d {
    private d() {}

    /** seconds less the whole minutes of duration (in unit), e.g. 3,725,000 ms: 3725 - 3720 = 5. */
    public static long i(TimeUnit unit, long duration, TimeUnit minutes, long seconds) {
        return seconds - minutes.toSeconds(unit.toMinutes(duration));
    }
}
