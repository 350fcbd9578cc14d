package androidx.appcompat.graphics.drawable;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/** App code the shrinker outlined into a library package: an option row shown as chosen or not. */
public final class d {
    private d() {
    }

    public static void h(Context context, int colorRes, TextView text, View row, boolean selected) {
        text.setTextColor(ContextCompat.getColor(context, colorRes));
        row.setSelected(selected);
    }
}
