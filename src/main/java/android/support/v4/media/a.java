package android.support.v4.media;

/**
 * App code the shrinker parked here: a number after a prefix ("+" and 5 give "+5"); the backend
 * service a request's parameters go to; a window's background.
 */
public final class a {
    private a() {
    }

    public static String g(int value, String prefix) {
        return prefix + value;
    }

    public static com.valmerix.retrofit2.ApiService f(com.valmerix.retrofit2.CommonParams params) {
        return com.valmerix.retrofit2.RestClient.getApi();
    }

    /** A dialog window's background in one colour (0: transparent, so the layout's card shows). */
    public static void j(int color, android.view.Window window) {
        window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(color));
    }
}
