package androidx.appcompat.widget;

import android.widget.TextView;

import com.valmerix.util.CommonUtil;

/** App code the shrinker outlined into a library package: HTML shown in a text view. */
public final class N {
    private N() {
    }

    public static void j(CommonUtil.Companion util, String html, TextView view) {
        view.setText(util.fromHtml(html));
    }

    /** Shows text in view, or fallback when text is empty. */
    public static void l(String text, String fallback, TextView view) {
        view.setText(text == null || text.isEmpty() ? fallback : text);
    }
}
