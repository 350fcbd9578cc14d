/*
 * Serves two layouts through one binding class: a dialog with a ConstraintLayout root (variant 0)
 * and a grid row with a RelativeLayout root (variant 1). Each constructor assigns its layout's
 * views to the same broadly typed fields, and the alias getters give the variant-1 names for those
 * fields, casting where a narrower type is needed. inflate builds only variant 0, from
 * dialog_locked_course_bottom, after checking fifteen child IDs in order, and keeps eleven of
 * those views. getRoot casts rootView back according to layoutVariant.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.facebook.shimmer.ShimmerFrameLayout
import com.makeramen.roundedimageview.RoundedImageView
import androidx.viewbinding.ViewBindings

public class LockedCourseBottomDialogBinding : ViewBinding {
  // Which of the layouts sharing this binding class is bound
  public val layoutVariant: Int
  public val rootView: ViewGroup
  /**
   * Fields are typed View, ViewGroup or TextView so both variants fit; popupBackground, for
   * example, holds a ConstraintLayout in variant 0 and a LottieAnimationView in variant 1.
   */
  public val popupBackground: View
  public val claimOfferView: View
  public val couponBackgroundImage: View
  public val unlockImage: View
  public val plansRecycler: ViewGroup
  public val shimmerLayout: View
  public val tvViewMorePlan: View
  public val tvCouponCode: TextView
  public val tvDialogText: TextView
  public val tvRemove: TextView
  public val tvSavedExtra: TextView

  // CourseAdapter3's names for the views of its grid row (variant 1).
  public val handAnimationView: LottieAnimationView get() = popupBackground as LottieAnimationView
  /**
   * On a variant-0 binding this getter, pbCourseProgress and handAnimationView above throw
   * ClassCastException, because there the fields hold a CardView, a ShimmerFrameLayout and a
   * ConstraintLayout.
   */
  public val ivCourseImage: RoundedImageView get() = claimOfferView as RoundedImageView
  /**
   * Getters without a cast return whatever the field holds, so on variant 0 they give the dialog's
   * views without error; llProgressLayout, for instance, returns the RecyclerView.
   */
  public val llLetsStart: View get() = couponBackgroundImage
  public val llMain: View get() = unlockImage
  public val llProgressLayout: ViewGroup get() = plansRecycler
  public val pbCourseProgress: ProgressBar get() = shimmerLayout as ProgressBar
  public val rlCourseItem: View get() = tvViewMorePlan
  public val tvCourseHead: TextView get() = tvCouponCode
  public val tvLetsStart: TextView get() = tvDialogText
  public val tvProgress: TextView get() = tvRemove
  public val tvTitle: TextView get() = tvSavedExtra

  /**
   * Variant 0, the dialog layout, and the only constructor that inflate calls.
   */
  public constructor(
    rootView: ConstraintLayout,
    claimOfferView: CardView,
    couponBackgroundImage: ImageView,
    unlockImage: ImageView,
    popupBackground: ConstraintLayout,
    plansRecycler: RecyclerView,
    shimmerLayout: ShimmerFrameLayout,
    tvCouponCode: TextView,
    tvDialogText: TextView,
    tvRemove: TextView,
    tvSavedExtra: TextView,
    tvViewMorePlan: TextView
  ) {
    layoutVariant = 0
    this.rootView = rootView
    this.claimOfferView = claimOfferView
    this.couponBackgroundImage = couponBackgroundImage
    this.unlockImage = unlockImage
    this.popupBackground = popupBackground
    this.plansRecycler = plansRecycler
    this.shimmerLayout = shimmerLayout
    this.tvCouponCode = tvCouponCode
    this.tvDialogText = tvDialogText
    this.tvRemove = tvRemove
    this.tvSavedExtra = tvSavedExtra
    this.tvViewMorePlan = tvViewMorePlan
  }

  /**
   * Variant 1, the grid row; here the fields hold other view classes than in variant 0, such as
   * tvViewMorePlan holding a RelativeLayout.
   */
  public constructor(
    rootView: RelativeLayout,
    popupBackground: LottieAnimationView,
    claimOfferView: RoundedImageView,
    couponBackgroundImage: LinearLayout,
    unlockImage: LinearLayout,
    plansRecycler: LinearLayout,
    shimmerLayout: ProgressBar,
    tvViewMorePlan: RelativeLayout,
    tvCouponCode: TextView,
    tvDialogText: TextView,
    tvRemove: TextView,
    tvSavedExtra: TextView
  ) {
    layoutVariant = 1
    this.rootView = rootView
    this.popupBackground = popupBackground
    this.claimOfferView = claimOfferView
    this.couponBackgroundImage = couponBackgroundImage
    this.unlockImage = unlockImage
    this.plansRecycler = plansRecycler
    this.shimmerLayout = shimmerLayout
    this.tvViewMorePlan = tvViewMorePlan
    this.tvCouponCode = tvCouponCode
    this.tvDialogText = tvDialogText
    this.tvRemove = tvRemove
    this.tvSavedExtra = tvSavedExtra
  }

  /**
   * Values other than 0 and 1 expect a RelativeLayout root.
   */
  public override fun getRoot(): View = when (layoutVariant) {
    0 -> rootView as ConstraintLayout
    1 -> rootView as RelativeLayout
    else -> rootView as RelativeLayout
  }

  public companion object {
    @JvmStatic
    public fun inflate(inflater: LayoutInflater): LockedCourseBottomDialogBinding {
      // Inflated with no parent and not attached, so this call does not apply the root's layout_
      // attributes.
      val root = inflater.inflate(LayoutIds.dialog_locked_course_bottom, null, false)
      var id: Int
      missingId@ do {
        // barrier, ivCouponBG, tvPayablePrice and tvUpgradeToUnlock are required for inflate to
        // succeed, but no field keeps them.
        id = ViewIds.barrier
        val barrier = ViewBindings.findChildViewById<View>(root, id) as Barrier?
        if (barrier == null) {
          break@missingId
        }

        id = ViewIds.cvClaimOffer
        val cvClaimOffer = ViewBindings.findChildViewById<View>(root, id) as CardView?
        if (cvClaimOffer == null) {
          break@missingId
        }

        id = ViewIds.ivBGCoupon
        val ivBgCoupon = ViewBindings.findChildViewById<View>(root, id) as ImageView?
        if (ivBgCoupon == null) {
          break@missingId
        }

        id = ViewIds.ivCouponBG
        // Expected to be a ConstraintLayout; a view of another class with this ID throws
        // ClassCastException.
        val ivCouponBg = ViewBindings.findChildViewById<View>(root, id) as ConstraintLayout?
        if (ivCouponBg == null) {
          break@missingId
        }

        id = ViewIds.ivUnlock
        val ivUnlock = ViewBindings.findChildViewById<View>(root, id) as ImageView?
        if (ivUnlock == null) {
          break@missingId
        }

        id = ViewIds.popupbg
        val popupbg = ViewBindings.findChildViewById<View>(root, id) as ConstraintLayout?
        if (popupbg == null) {
          break@missingId
        }

        id = ViewIds.rvPlans
        val rvPlans = ViewBindings.findChildViewById<View>(root, id) as RecyclerView?
        if (rvPlans == null) {
          break@missingId
        }

        id = ViewIds.shimmerFrameLayout
        val shimmerFrameLayout = ViewBindings.findChildViewById<View>(root, id) as ShimmerFrameLayout?
        if (shimmerFrameLayout == null) {
          break@missingId
        }

        id = ViewIds.tvCouponCode
        val tvCouponCode = ViewBindings.findChildViewById<View>(root, id) as TextView?
        if (tvCouponCode == null) {
          break@missingId
        }

        id = ViewIds.tvDialogText
        val tvDialogText = ViewBindings.findChildViewById<View>(root, id) as TextView?
        if (tvDialogText == null) {
          break@missingId
        }

        id = ViewIds.tvPayablePrice
        val tvPayablePrice = ViewBindings.findChildViewById<View>(root, id) as TextView?
        if (tvPayablePrice == null) {
          break@missingId
        }

        id = ViewIds.tvRemove
        val tvRemove = ViewBindings.findChildViewById<View>(root, id) as TextView?
        if (tvRemove == null) {
          break@missingId
        }

        id = ViewIds.tvSavedExtra
        val tvSavedExtra = ViewBindings.findChildViewById<View>(root, id) as TextView?
        if (tvSavedExtra == null) {
          break@missingId
        }

        id = ViewIds.tvUpgradeToUnlock
        val tvUpgradeToUnlock = ViewBindings.findChildViewById<View>(root, id) as TextView?
        if (tvUpgradeToUnlock == null) {
          break@missingId
        }

        id = ViewIds.tvViewMorePlan
        val tvViewMorePlan = ViewBindings.findChildViewById<View>(root, id) as TextView?
        if (tvViewMorePlan == null) {
          break@missingId
        }

        // The root must be a ConstraintLayout. Arguments go by position, so cvClaimOffer becomes
        // claimOfferView, ivBgCoupon couponBackgroundImage, ivUnlock unlockImage, popupbg
        // popupBackground, rvPlans plansRecycler and shimmerFrameLayout shimmerLayout.
        return LockedCourseBottomDialogBinding(root as ConstraintLayout, cvClaimOffer, ivBgCoupon,
            ivUnlock, popupbg, rvPlans, shimmerFrameLayout, tvCouponCode, tvDialogText, tvRemove,
            tvSavedExtra, tvViewMorePlan)
      } while (false)
      // If tvPayablePrice is the first lookup to return null, id still holds its ID and the
      // message names that resource.
      val missingId = root.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
  }
}
