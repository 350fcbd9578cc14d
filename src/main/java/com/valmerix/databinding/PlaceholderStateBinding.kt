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

// Shared by two layouts; variant 0 has a card root, variant 1 a relative layout root.
class PlaceholderStateBinding : ViewBinding {
  /**
   * The variant records which constructor filled the fields, and so what each field actually
   * holds.
   */
  @JvmField
  val variant: Int
  @JvmField
  val root: RelativeLayout
  @JvmField
  val ivPlaceholder: ImageView
  @JvmField
  val llNoInternet: ViewGroup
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
   * Variant 0 fills fields from a card-based layout. Slots hold views of other kinds: the card
   * root in llNoInternet, a RoundedImageView in rlNoResultFound and LatoRegularText views in
   * rlInfinityBanner and tvPlaceholder.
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
    // getRoot reads llNoInternet back as the CardView root, so this slot must keep the card root.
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

  /**
   * Variant 1 keeps each view in the field of the same name.
   */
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
   * Variant 0 returns the card held in llNoInternet, and variant 1 returns root.
   */
  override fun getRoot(): View = when (variant) {
    0 -> llNoInternet as CardView
    else -> root
  }

  companion object {
    /**
     * bind only builds variant 1 and needs a RelativeLayout root.
     */
    @JvmStatic
    fun bind(view: View): PlaceholderStateBinding {
      // btnOk, cvRetry, cvTryAgain, ivPlaceholder1, llOr, progress_wheel_small, tvNoInternet,
      // tvPlaceholder1, tvPlaceholder_Loading and tvRetry must exist but are not kept.
      kotlin.jvm.internal.l.e(ViewIds.btnOk, view) as Button? ?: missingId(ViewIds.btnOk, view)
      kotlin.jvm.internal.l.e(ViewIds.cvRetry, view) as CardView? ?: missingId(ViewIds.cvRetry, view)
      kotlin.jvm.internal.l.e(ViewIds.cvTryAgain, view) as CardView? ?: missingId(ViewIds.cvTryAgain, view)
      val ivPlaceholderView = kotlin.jvm.internal.l.e(ViewIds.ivPlaceholder, view) as ImageView? ?:
          missingId(ViewIds.ivPlaceholder, view)
      kotlin.jvm.internal.l.e(ViewIds.ivPlaceholder1, view) as LottieAnimationView? ?:
          missingId(ViewIds.ivPlaceholder1, view)
      val llNoInternetView = kotlin.jvm.internal.l.e(ViewIds.llNoInternet, view) as LinearLayout? ?:
          missingId(ViewIds.llNoInternet, view)
      kotlin.jvm.internal.l.e(ViewIds.llOr, view) as LinearLayout? ?: missingId(ViewIds.llOr, view)
      val progressWheelView = kotlin.jvm.internal.l.e(ViewIds.progress_wheel, view) as ProgressWheel? ?:
          missingId(ViewIds.progress_wheel, view)
      kotlin.jvm.internal.l.e(ViewIds.progress_wheel_small, view) as ProgressWheel? ?:
          missingId(ViewIds.progress_wheel_small, view)
      val rlLoadingView = kotlin.jvm.internal.l.e(ViewIds.rlLoading, view) as RelativeLayout? ?: missingId(ViewIds.rlLoading,
          view)
      val rlNoResultFoundView = kotlin.jvm.internal.l.e(ViewIds.rlNoResultFound, view) as RelativeLayout? ?:
          missingId(ViewIds.rlNoResultFound, view)
      // The root is cast after the earlier lookups, so missing ids are reported before a wrong
      // root type. This same view is passed as both root and rlInfinityBanner.
      val rlInfinityBannerView = view as RelativeLayout
      val tvExploreCourseView = kotlin.jvm.internal.l.e(ViewIds.tvExploreCourse, view) as TextView? ?:
          missingId(ViewIds.tvExploreCourse, view)
      kotlin.jvm.internal.l.e(ViewIds.tvNoInternet, view) as TextView? ?: missingId(ViewIds.tvNoInternet,
          view)
      val tvPlaceholderView = kotlin.jvm.internal.l.e(ViewIds.tvPlaceholder, view) as TextView? ?: missingId(ViewIds.tvPlaceholder,
          view)
      kotlin.jvm.internal.l.e(ViewIds.tvPlaceholder1, view) as TextView? ?: missingId(ViewIds.tvPlaceholder1,
          view)
      kotlin.jvm.internal.l.e(ViewIds.tvPlaceholder_Loading, view) as TextView? ?:
          missingId(ViewIds.tvPlaceholder_Loading, view)
      kotlin.jvm.internal.l.e(ViewIds.tvRetry, view) as TextView? ?: missingId(ViewIds.tvRetry, view)
      val tvTryAgainView = kotlin.jvm.internal.l.e(ViewIds.tvTryAgain, view) as TextView? ?: missingId(ViewIds.tvTryAgain,
          view)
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
