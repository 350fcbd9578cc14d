/*
 * Holds the views of a coupon bottom sheet or of a scrolling list layout in six shared fields,
 * with variant telling getRoot which field is the root and how to cast it. inflate builds the
 * bottom sheet's binding, checking seven child ids in order and keeping five of them. The other
 * constructors cover a caller-chosen variant and a scroll-view layout fixed at variant 1.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

public class CouponUnlockedSheetBinding : ViewBinding {
  // Which of the shared layouts this binding holds; selects the root type.
  public val variant: Int
  public val rootView: ViewGroup
  public val ivCouponTop: View
  public val ivBGCoupon: View
  public val tvApply: View
  public val tvCouponCode: Any
  public val tvUpgradeNow: View

  /**
   * The caller's variant must match the types given: variant 0 makes getRoot cast rootView to
   * LinearLayout, while 2 and any other value cast it to ConstraintLayout.
   */
  public constructor(
    group: ViewGroup,
    textView: TextView,
    imageView: ImageView,
    firstView: View,
    item: Any,
    lastView: View,
    variant: Int
  ) {
    this.variant = variant
    rootView = group
    ivCouponTop = textView
    ivBGCoupon = imageView
    tvApply = firstView
    tvCouponCode = item
    tvUpgradeNow = lastView
  }

  /**
   * Variant 1 stores the ScrollView in ivCouponTop, which getRoot returns as the root, while the
   * inner LinearLayout goes into rootView and the header binding into tvCouponCode.
   */
  public constructor(
    scrollView: ScrollView,
    linearLayout: LinearLayout,
    listView: ListView,
    header: ScrollListHeaderBinding,
    firstText: TextView,
    secondText: TextView
  ) {
    variant = 1
    ivCouponTop = scrollView
    rootView = linearLayout
    ivBGCoupon = listView
    tvCouponCode = header
    tvApply = firstText
    tvUpgradeNow = secondText
  }

  public constructor(
    rootView: ConstraintLayout,
    ivBGCoupon: ImageView,
    ivCouponTop: ImageView,
    tvApply: TextView,
    tvCouponCode: TextView,
    tvUpgradeNow: TextView
  ) {
    // Fixed at variant 2, so getRoot returns rootView as a ConstraintLayout.
    variant = 2
    this.rootView = rootView
    this.ivBGCoupon = ivBGCoupon
    this.ivCouponTop = ivCouponTop
    this.tvApply = tvApply
    this.tvCouponCode = tvCouponCode
    this.tvUpgradeNow = tvUpgradeNow
  }

  public override fun getRoot(): View {
    when (variant) {
      0 -> return rootView as LinearLayout
      1 -> return ivCouponTop as ScrollView
      2 -> return rootView as ConstraintLayout
      else -> return rootView as ConstraintLayout
    }
  }

  public companion object {
    @JvmStatic
    public fun inflate(inflater: LayoutInflater): CouponUnlockedSheetBinding {
      // Inflated with no parent, so the sheet's root gets no layout params from a container.
      val rootView = inflater.inflate(LayoutIds.bottom_sheet_coupon_unlocked, null, false)
      // Id of the view being looked up; names the missing one if a lookup fails.
      var missingId = ViewIds.ivBGCoupon
      run {
        val ivBGCoupon = ViewBindings.findChildViewById<View>(rootView, missingId) as ImageView? ?: return@run
        missingId = ViewIds.ivCouponTop
        val ivCouponTop = ViewBindings.findChildViewById<View>(rootView, missingId) as ImageView? ?: return@run
        missingId = ViewIds.tvApply
        val tvApply = ViewBindings.findChildViewById<View>(rootView, missingId) as TextView? ?: return@run
        missingId = ViewIds.tvCouponCode
        val tvCouponCode = ViewBindings.findChildViewById<View>(rootView, missingId) as TextView? ?: return@run
        missingId = ViewIds.tvCouponUnlocked
        // tvCouponUnlocked and tvDiscount must exist but are not stored.
        if (ViewBindings.findChildViewById<View>(rootView, missingId) as TextView? == null) return@run
        missingId = ViewIds.tvDiscount
        if (ViewBindings.findChildViewById<View>(rootView, missingId) as TextView? == null) return@run
        missingId = ViewIds.tvUpgradeNow
        val tvUpgradeNow = ViewBindings.findChildViewById<View>(rootView, missingId) as TextView? ?: return@run
        // Reached only after all seven lookups succeed; a root that is not a ConstraintLayout
        // throws on this cast.
        return CouponUnlockedSheetBinding(rootView as ConstraintLayout, ivBGCoupon, ivCouponTop,
            tvApply, tvCouponCode, tvUpgradeNow)
      }
      // missingId still holds the id whose lookup returned null, so the message names that view.
      val resourceName = rootView.resources.getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: " + resourceName)
    }
  }
}
