package androidx.browser.trusted;

import android.text.Html;
import android.text.Spanned;

/** App code the shrinker parked here: HTML source as styled text (API 24+ form). */
public final class c {
    private c() {
    }

    public static Spanned c(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
