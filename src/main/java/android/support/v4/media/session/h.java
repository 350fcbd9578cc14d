package android.support.v4.media.session;

/** App code the shrinker parked here: a text builder started with two parts. */
public final class h {
    private h() {
    }

    public static StringBuilder e(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder;
    }

    public static String b(String first, String second, String third, String fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }
}
