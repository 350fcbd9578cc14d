package androidx.activity.result;

/** App code the shrinker parked in a library package: a number between a prefix and a suffix. */
public final class d {
    private d() {
    }

    public static String h(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
