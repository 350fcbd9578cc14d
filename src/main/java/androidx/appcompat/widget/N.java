package androidx.appcompat.widget;

import android.widget.TextView;

import com.valmerix.util.CommonUtil;

/** App code the shrinker outlined into a library package: HTML shown in a text view; a value with a suffix. */
public final class N {
    private N() {
    }

    public static void j(CommonUtil.Companion util, String html, TextView view) {
        view.setText(util.fromHtml(html));
    }

    public static void l(String value, String suffix, TextView view) {
        view.setText(value + suffix);
    }
}
