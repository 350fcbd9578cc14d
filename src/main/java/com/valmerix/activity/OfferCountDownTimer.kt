/*
 * Counts an offer deadline down once per second and writes the remaining time as "Offer ends in:
 * HHh MMm SSs" into one of three screens, chosen by type and reached by casting context on every
 * callback. Each tick also stores the remaining whole seconds in the target's infinityTimeMillis,
 * and onFinish hides the timer view and resets that field to 0. The secondary constructor builds a
 * LearnFragmentNew timer from a Ref.LongRef that holds the total milliseconds.
 */
package com.valmerix.activity

import android.os.CountDownTimer
import android.view.View
import com.valmerix.fragment.LearnFragment
import com.valmerix.fragment.LearnFragmentNew
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

// Offer countdown shared by the home screen and the learn fragments; type selects the target.
class OfferCountDownTimer(
    val context: Any,
    val type: Int,
    totalTime: Long
) : CountDownTimer(totalTime, 1000) {

    /**
     * Reads l.element once, so later changes to the LongRef do not change this timer's length;
     * type 2 takes the else branches below.
     */
    constructor(l: Ref.LongRef, learnFragmentNew: LearnFragmentNew) :
            this(learnFragmentNew, 2, l.element)

    override fun onFinish() {
        // Type 0 expects HomeActivity_Depriicated, 1 expects LearnFragment, and any other value
        // expects LearnFragmentNew; a context of another class throws ClassCastException here and
        // in onTick.
        when (type) {
            0 -> {
                val activity = context as HomeActivity_Depriicated
                activity.binding.contentHome.offerLayout.tvOfferTimer.visibility = View.GONE
                activity.infinityTimeMillis = 0
            }

            1 -> {
                val fragment = context as LearnFragment
                val infinityTimeMillis = fragment.infinityTimeMillis
                fragment.binding.layoutInfinityAd1.tvOfferTimer.visibility = View.GONE
                fragment.infinityTimeMillis = 0
            }

            else -> {
                val fragment = context as LearnFragmentNew
                val infinityTimeMillis = fragment.infinityTimeMillis
                val bindInfyAd1 = fragment.learnViewModel.bindInfyAd_1
                // Like onTick, this skips the binding when it is absent at the end of the countdown.
                bindInfyAd1?.tvOfferTimer?.visibility = View.GONE
                fragment.infinityTimeMillis = 0
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        val f: String
        when (type) {
            0 -> {
                val activity = context as HomeActivity_Depriicated
                // Stores whole seconds, not milliseconds: 90500 ms left gives 90.
                activity.infinityTimeMillis = millisUntilFinished / 1000
                // Each field subtracts the larger units already shown, e.g. 3725000 ms gives
                // toHours 1, 62 - 60 = 2 minutes and 3725 - 3720 = 5 seconds, so "01h 02m 05s";
                // hours do not wrap at 24.
                f = String.format(
                    Locale.ENGLISH,
                    "Offer ends in: %02dh %02dm %02ds",
                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                )
                activity.binding.contentHome.offerLayout.tvOfferTimer.text = f
            }

            1 -> {
                val fragment = context as LearnFragment
                fragment.infinityTimeMillis = millisUntilFinished / 1000
                f = String.format(
                    Locale.ENGLISH,
                    "Offer ends in: %02dh %02dm %02ds",
                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                )
                fragment.binding.layoutInfinityAd1.tvOfferTimer.text = f
                // Both ad layouts show the same text.
                fragment.binding.layoutInfinityAd2.tvOfferEndTime.text = f
            }

            else -> {
                val fragment = context as LearnFragmentNew
                fragment.infinityTimeMillis = millisUntilFinished / 1000
                f = String.format(
                    Locale.ENGLISH,
                    "Offer ends in: %02dh %02dm %02ds",
                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                )
                // The safe calls skip the update while either binding is null.
                fragment.learnViewModel.bindInfyAd_1?.tvOfferTimer?.text = f
                fragment.learnViewModel.bindInfyAd_2?.tvOfferEndTime?.text = f
            }
        }
    }
}
