package androidx.concurrent.futures;

import android.widget.EditText;

import com.valmerix.retrofit2.CommonParams;

import java.util.concurrent.TimeUnit;

/**
 * App code the shrinker outlined into a library package: the minutes part of a countdown, a typed
 * text, and the last value of a request's parameters; made, it is the class leaderboard's page
 * transformer (a page fades as it slides away).
 */
public final class a implements androidx.viewpager.widget.ViewPager.PageTransformer {
    public a() {}

    @Override
    public void transformPage(android.view.View page, float position) {
        page.setAlpha(1 - Math.min(1f, Math.abs(position)));
    }

    /** minutes less the whole hours of duration (in unit), e.g. 3,725,000 ms: 62 - 60 = 2. */
    public static Long e(TimeUnit unit, long duration, TimeUnit hours, long minutes) {
        return minutes - hours.toMinutes(unit.toHours(duration));
    }

    public static String g(EditText editText) {
        return editText.getText().toString();
    }

    /** Adds value under key and makes the parameters of the request. */
    public static CommonParams f(CommonParams.Builder builder, String key, String value, CommonParams.Builder built) {
        builder.add(value, key);
        return built.build();
    }

    /** A list laid into a scrolling screen: the screen does the scrolling. */
    public static void m(androidx.recyclerview.widget.RecyclerView list) {
        list.setNestedScrollingEnabled(false);
    }
}
