package android.support.v4.media;

/** App code the shrinker parked here: a number after a prefix ("+" and 5 give "+5"). */
public final class a {
    private a() {
    }

    public static String g(int value, String prefix) {
        return prefix + value;
    }
}
