/*
 * Holds the placeholder views for the loading, no-internet, no-result and infinity-banner states.
 * bind checks an existing RelativeLayout tree and fills the second constructor (variant 1); the
 * first constructor maps a card-rooted layout's views into the same fields with variant 0. Field
 * names are shared, so what a field holds depends on variant, and getRoot picks llNoInternet or
 * root accordingly.
 */
package com.valmerix.databinding

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.valmerix.ViewIds
import com.valmerix.util.LatoRegularText
import com.valmerix.util.ProgressWheel
import com.makeramen.roundedimageview.RoundedImageView
import androidx.viewbinding.ViewBindings

// Shared by two layouts; variant 0 has a card root, variant 1 a relative layout root.
class PlaceholderStateBinding : ViewBinding {
  /**
   * Set by whichever constructor ran: 0 for the card layout, 1 for bind's layout; getRoot reads
   * it.
   */
  @JvmField
  val variant: Int
  @JvmField
  val root: RelativeLayout
  @JvmField
  val ivPlaceholder: ImageView
  /**
   * Typed as ViewGroup so it can hold a LinearLayout in variant 1 or the CardView root in variant
   * 0.
   */
  @JvmField
  val llNoInternet: ViewGroup
  /**
   * Typed as View because variant 0 stores a CardView here and variant 1 a ProgressWheel.
   */
  @JvmField
  val progressWheel: View
  @JvmField
  val rlLoading: RelativeLayout
  @JvmField
  val rlNoResultFound: View
  @JvmField
  val rlInfinityBanner: View
  @JvmField
  val tvExploreCourse: TextView
  @JvmField
  val tvPlaceholder: TextView
  @JvmField
  val tvTryAgain: View

  /**
   * Each argument lands in a field named for the other layout, for example the RoundedImageView in
   * rlNoResultFound and the two LatoRegularText labels in rlInfinityBanner and tvPlaceholder.
   */
  constructor(
    cardRoot: CardView,
    roundedImage: RoundedImageView,
    image: ImageView,
    card: CardView,
    layout: RelativeLayout,
    secondLayout: RelativeLayout,
    title: TextView,
    label: LatoRegularText,
    secondLabel: LatoRegularText,
    extra: View
  ) {
    variant = 0
    // The card root goes here, which is why getRoot casts llNoInternet back to CardView for
    // variant 0.
    llNoInternet = cardRoot
    rlNoResultFound = roundedImage
    ivPlaceholder = image
    progressWheel = card
    root = layout
    rlLoading = secondLayout
    tvExploreCourse = title
    rlInfinityBanner = label
    tvPlaceholder = secondLabel
    tvTryAgain = extra
  }

  constructor(
    root: RelativeLayout,
    ivPlaceholder: ImageView,
    llNoInternet: LinearLayout,
    progressWheel: ProgressWheel,
    rlLoading: RelativeLayout,
    rlNoResultFound: RelativeLayout,
    rlInfinityBanner: RelativeLayout,
    tvExploreCourse: TextView,
    tvPlaceholder: TextView,
    tvTryAgain: TextView
  ) {
    variant = 1
    this.root = root
    this.ivPlaceholder = ivPlaceholder
    this.llNoInternet = llNoInternet
    this.progressWheel = progressWheel
    this.rlLoading = rlLoading
    this.rlNoResultFound = rlNoResultFound
    this.rlInfinityBanner = rlInfinityBanner
    this.tvExploreCourse = tvExploreCourse
    this.tvPlaceholder = tvPlaceholder
    this.tvTryAgain = tvTryAgain
  }

  /**
   * Variant 0 returns the stored card; variant 1 returns root, which bind sets to the view it was
   * given.
   */
  override fun getRoot(): View = when (variant) {
    0 -> llNoInternet as CardView
    else -> root
  }

  companion object {
    @JvmStatic
    fun bind(view: View): PlaceholderStateBinding {
      // Many lookups in bind only assert that a child exists with the right type, and their
      // results are dropped.
      ViewBindings.findChildViewById<View>(view, ViewIds.btnOk) as Button? ?: missingId(ViewIds.btnOk, view)
      ViewBindings.findChildViewById<View>(view, ViewIds.cvRetry) as CardView? ?: missingId(ViewIds.cvRetry, view)
      ViewBindings.findChildViewById<View>(view, ViewIds.cvTryAgain) as CardView? ?: missingId(ViewIds.cvTryAgain, view)
      val ivPlaceholderView = ViewBindings.findChildViewById<View>(view, ViewIds.ivPlaceholder) as ImageView? ?:
          missingId(ViewIds.ivPlaceholder, view)
      ViewBindings.findChildViewById<View>(view, ViewIds.ivPlaceholder1) as LottieAnimationView? ?:
          missingId(ViewIds.ivPlaceholder1, view)
      val llNoInternetView = ViewBindings.findChildViewById<View>(view, ViewIds.llNoInternet) as LinearLayout? ?:
          missingId(ViewIds.llNoInternet, view)
      ViewBindings.findChildViewById<View>(view, ViewIds.llOr) as LinearLayout? ?: missingId(ViewIds.llOr, view)
      // Must be a ProgressWheel; the small wheel below is checked but not kept.
      val progressWheelView = ViewBindings.findChildViewById<View>(view, ViewIds.progress_wheel) as ProgressWheel? ?:
          missingId(ViewIds.progress_wheel, view)
      ViewBindings.findChildViewById<View>(view, ViewIds.progress_wheel_small) as ProgressWheel? ?:
          missingId(ViewIds.progress_wheel_small, view)
      val rlLoadingView = ViewBindings.findChildViewById<View>(view, ViewIds.rlLoading) as RelativeLayout? ?: missingId(ViewIds.rlLoading,
          view)
      val rlNoResultFoundView = ViewBindings.findChildViewById<View>(view, ViewIds.rlNoResultFound) as RelativeLayout? ?:
          missingId(ViewIds.rlNoResultFound, view)
      // The passed view itself serves as both root and rlInfinityBanner.
      val rlInfinityBannerView = view as RelativeLayout
      val tvExploreCourseView = ViewBindings.findChildViewById<View>(view, ViewIds.tvExploreCourse) as TextView? ?:
          missingId(ViewIds.tvExploreCourse, view)
      ViewBindings.findChildViewById<View>(view, ViewIds.tvNoInternet) as TextView? ?: missingId(ViewIds.tvNoInternet,
          view)
      val tvPlaceholderView = ViewBindings.findChildViewById<View>(view, ViewIds.tvPlaceholder) as TextView? ?: missingId(ViewIds.tvPlaceholder,
          view)
      ViewBindings.findChildViewById<View>(view, ViewIds.tvPlaceholder1) as TextView? ?: missingId(ViewIds.tvPlaceholder1,
          view)
      ViewBindings.findChildViewById<View>(view, ViewIds.tvPlaceholder_Loading) as TextView? ?:
          missingId(ViewIds.tvPlaceholder_Loading, view)
      ViewBindings.findChildViewById<View>(view, ViewIds.tvRetry) as TextView? ?: missingId(ViewIds.tvRetry, view)
      val tvTryAgainView = ViewBindings.findChildViewById<View>(view, ViewIds.tvTryAgain) as TextView? ?: missingId(ViewIds.tvTryAgain,
          view)
      // Passing the same view twice makes getRoot and rlInfinityBanner return the identical
      // RelativeLayout.
      return PlaceholderStateBinding(rlInfinityBannerView, ivPlaceholderView, llNoInternetView, progressWheelView,
          rlLoadingView, rlNoResultFoundView, rlInfinityBannerView, tvExploreCourseView, tvPlaceholderView,
          tvTryAgainView)
    }

    private fun missingId(id: Int, view: View): Nothing {
      val resourceName = view.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: $resourceName")
    }
  }
}
