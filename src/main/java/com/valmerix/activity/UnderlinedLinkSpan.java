/*
 * ClickableSpan that opens a gift's URL with an ACTION_VIEW intent and draws its text underlined.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.valmerix.datamodels.GiftInfo;

public final class UnderlinedLinkSpan extends ClickableSpan {
    public final UnAttemptedTestActivity activity;
    public final GiftInfo link;

    public UnderlinedLinkSpan(UnAttemptedTestActivity unAttemptedTestActivity, GiftInfo giftInfo) {
        this.activity = unAttemptedTestActivity;
        this.link = giftInfo;
    }

    @Override
    public final void onClick(View view) {
        // If no installed app handles the parsed URI, startActivity throws
        // ActivityNotFoundException.
        this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.link.getUrl())));
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // super applies ClickableSpan's default link color and underline; setting the underline
        // after it keeps the text underlined.
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(true);
    }
}
