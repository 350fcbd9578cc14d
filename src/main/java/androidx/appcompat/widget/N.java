package androidx.appcompat.widget;

import android.widget.TextView;

import com.valmerix.retrofit2.CommonParams;
import com.valmerix.util.CommonUtil;

/**
 * App code the shrinker outlined into a library package: a page number's request, an HTML label, a value with a suffix,
 * a failed stream that tells why.
 */
public final class N {
    private N() {
    }

    /** Adds page under key and builds the request's fields. */
    public static CommonParams b(int page, CommonParams.Builder builder, String key, CommonParams.Builder same) {
        return builder.add(page, key).build();
    }

    /** Shows the HTML source as styled text in view. */
    public static void j(CommonUtil.Companion util, String html, TextView view) {
        view.setText(util.fromHtml(html));
    }

    public static void l(String value, String suffix, TextView view) {
        view.setText(value + suffix);
    }

    /** A stream that fails at once with a timeout that says message (what a request's timeout becomes). */
    public static io.reactivex.rxjava3.core.Observable<Object> f(String message) {
        return io.reactivex.rxjava3.core.Observable.error(new java.util.concurrent.TimeoutException(message));
    }
}
