/*
 * On a click, passes the text view, the name "maxLines", a one-element array holding 500 and 100L
 * to a helper, then hides the show-more button.
 */
package com.valmerix.adapter;

import android.view.View;
import android.widget.TextView;

public final class ShowMoreClickListener implements View.OnClickListener {
    public final TextView text;
    public final TextView showMoreButton;

    public ShowMoreClickListener(TextView tv, TextView tv2) {
        this.text = tv;
        this.showMoreButton = tv2;
    }

    @Override
    public final void onClick(View view) {
        int[] maxLines = {500};
        androidx.compose.runtime.external.kotlinx.collections.immutable.internal.c.l(text, "maxLines", maxLines, 100L);

        // Hiding the button keeps a second tap from repeating the call.
        showMoreButton.setVisibility(View.GONE);
    }
}
