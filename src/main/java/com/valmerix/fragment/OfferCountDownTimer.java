/*
 * Counts down an offer banner's remaining time once per second, writing "Offer ends in" text to
 * the banner's promo view on each tick. Each tick also saves the remaining milliseconds in the
 * learn view model's default preferences, and the promo text is hidden when the count reaches
 * zero.
 */
package com.valmerix.fragment;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.valmerix.databinding.PromoBinding;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class OfferCountDownTimer extends CountDownTimer {
  public final PromoBinding bannerBinding;
  public final LearnFragmentNew fragment;

  public OfferCountDownTimer(long millisInFuture, PromoBinding bannerBinding, LearnFragmentNew fragment) {
    // The second argument is the tick interval, so onTick runs about every 1000 ms.
    super(millisInFuture, 1000L);
    this.bannerBinding = bannerBinding;
    this.fragment = fragment;
  }

  @Override
  public final void onFinish() {
    ((TextView) this.bannerBinding.getPromoText()).setVisibility(4);
  }

  @Override
  public final void onTick(long millis) {
    Locale locale = Locale.ENGLISH;
    String str = "Offer ends in: %02dh %02dm %02ds";
    Object[] args = new Object[3];
    // Hours are the whole total, not capped at 24. Example: 90000000 ms formats as "25h".
    args[0] = Long.valueOf(TimeUnit.MILLISECONDS.toHours(millis));
    args[1] = androidx.concurrent.futures.a.e(TimeUnit.MILLISECONDS, millis, TimeUnit.HOURS, TimeUnit.MILLISECONDS.toMinutes(millis));
    args[2] = Long.valueOf(androidx.appcompat.view.menu.d.i(TimeUnit.MILLISECONDS, millis, TimeUnit.MINUTES, TimeUnit.MILLISECONDS.toSeconds(millis)));
    String format = String.format(locale, str, args);
    ((TextView) this.bannerBinding.getPromoText()).setText(format);
    // Saving on every tick keeps "banner_timer" within about a second of the real remaining time.
    this.fragment.getLearnViewModel().getDefaultPreferences().edit().putLong("banner_timer", millis).apply();
  }
}
