/*
 * Binds the placeholder screen that offers retry, a downloads shortcut, a no-internet message and
 * progress indicators, checking every expected child in a fixed order before building the binding.
 * bind walks the hierarchy once, stops at the first missing view and reports its resource name. On
 * success the fields give direct, typed access to the views, and the root is exposed as both
 * rootView and rootContainer.
 */
package com.valmerix.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.valmerix.ViewIds
import com.valmerix.util.ProgressWheel
import androidx.viewbinding.ViewBindings

/**
 * Every field is non-null once constructed. rootView and rootContainer refer to the same
 * RelativeLayout, because bind passes that one view for both.
 */
class PlaceholderRetryBinding(
  @JvmField val rootView: RelativeLayout,
  @JvmField val btnOk: Button,
  @JvmField val cvRetry: CardView,
  @JvmField val cvViewDownloads: CardView,
  @JvmField val ivPlaceholder: ImageView,
  @JvmField val llNoInternet: LinearLayout,
  @JvmField val progressWheel: ProgressWheel,
  @JvmField val progressWheelSmall: ProgressWheel,
  @JvmField val rootContainer: RelativeLayout,
  @JvmField val testResultAnimation: LottieAnimationView,
  @JvmField val tvDownload: TextView,
  @JvmField val tvPlaceholder: TextView,
  @JvmField val tvTryAgain: TextView,
) : ViewBinding {
  override fun getRoot(): View = rootView

  companion object {
    @JvmStatic
    fun bind(view: View): PlaceholderRetryBinding {
      // Each lookup first stores its ID in id and then casts the result. If a child has the right
      // ID but the wrong type, the cast throws ClassCastException instead of reaching the
      // missing-view error.
      var id = ViewIds.btnOk
      val btnOk = ViewBindings.findChildViewById<View>(view, id) as Button?
      if (btnOk != null) {
        id = ViewIds.clPlaceholder
        // clPlaceholder, pbtryagain, tvNoInternet and tvRetry must exist but have no field, so a
        // layout without any of them still fails to bind.
        if ((ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout?) != null) {
          id = ViewIds.cvRetry
          val cvRetry = ViewBindings.findChildViewById<View>(view, id) as CardView?
          if (cvRetry != null) {
            id = ViewIds.cvViewDownloads
            val cvViewDownloads = ViewBindings.findChildViewById<View>(view, id) as CardView?
            if (cvViewDownloads != null) {
              id = ViewIds.ivPlaceholder
              val ivPlaceholder = ViewBindings.findChildViewById<View>(view, id) as ImageView?
              if (ivPlaceholder != null) {
                id = ViewIds.llNoInternet
                val llNoInternet = ViewBindings.findChildViewById<View>(view, id) as LinearLayout?
                if (llNoInternet != null) {
                  id = ViewIds.pbtryagain
                  // The ProgressBar is only checked; the two ProgressWheel views that follow are
                  // the ones kept.
                  if ((ViewBindings.findChildViewById<View>(view, id) as ProgressBar?) != null) {
                    id = ViewIds.progress_wheel
                    val progressWheel = ViewBindings.findChildViewById<View>(view, id) as ProgressWheel?
                    if (progressWheel != null) {
                      id = ViewIds.progress_wheel_small
                      val progressWheelSmall = ViewBindings.findChildViewById<View>(view, id) as ProgressWheel?
                      if (progressWheelSmall != null) {
                        // The root cast happens between lookups, so a root that is not a
                        // RelativeLayout throws ClassCastException here, even when all the later
                        // children exist.
                        val rootContainer = view as RelativeLayout
                        // The Lottie view is stored under the field name testResultAnimation,
                        // while the layout ID it is found by is testResultCalcylated.
                        id = ViewIds.testResultCalcylated
                        val testResultAnimation =
                            ViewBindings.findChildViewById<View>(view, id) as LottieAnimationView?
                        if (testResultAnimation != null) {
                          id = ViewIds.tvDownload
                          val tvDownload = ViewBindings.findChildViewById<View>(view, id) as TextView?
                          if (tvDownload != null) {
                            id = ViewIds.tvNoInternet
                            if ((ViewBindings.findChildViewById<View>(view, id) as TextView?) != null) {
                              id = ViewIds.tvPlaceholder
                              val tvPlaceholder = ViewBindings.findChildViewById<View>(view, id) as TextView?
                              if (tvPlaceholder != null) {
                                id = ViewIds.tvRetry
                                if ((ViewBindings.findChildViewById<View>(view, id) as TextView?) != null) {
                                  id = ViewIds.tvTryAgain
                                  val tvTryAgain = ViewBindings.findChildViewById<View>(view, id) as TextView?
                                  if (tvTryAgain != null) {
                                    // rootContainer fills both the first and the ninth constructor
                                    // slots.
                                    return PlaceholderRetryBinding(
                                      rootContainer,
                                      btnOk,
                                      cvRetry,
                                      cvViewDownloads,
                                      ivPlaceholder,
                                      llNoInternet,
                                      progressWheel,
                                      progressWheelSmall,
                                      rootContainer,
                                      testResultAnimation,
                                      tvDownload,
                                      tvPlaceholder,
                                      tvTryAgain
                                    )
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Reached only when a lookup returned null, and id then holds that lookup's ID. For example,
      // if tvDownload is absent, the message names tvDownload's resource, because every later
      // assignment was skipped.
      throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }
  }
}
