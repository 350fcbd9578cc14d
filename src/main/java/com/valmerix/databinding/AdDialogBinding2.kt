/*
 * Keeps typed references to the child views of one inflated layout, with variant recording which
 * layout shape was bound so getRoot can cast the right field back to the root. The three
 * constructors fill the same seven fields with different view roles: one takes the variant from
 * the caller, the card one fixes 2, and the RelativeLayout one fixes 1. bind looks up nine child
 * ids in order and builds variant 1, throwing if any of them is absent.
 */
package com.valmerix.databinding

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

public class AdDialogBinding2 : ViewBinding {
  // Which of the shared layouts this binding holds; selects the root type.
  public val variant: Int
  public val container: ViewGroup
  public val frame: View
  public val ivArrow: View
  public val ivHideDialog3: View
  /**
   * ivImage is typed Any, so it can hold a TextView for variant 2 as well as an ImageView for
   * variant 1.
   */
  public val ivImage: Any
  public val tvAdMainText31: View

  public constructor(
    container: ViewGroup,
    frame: TextView,
    ivArrow: View,
    ivHideDialog3: View,
    ivImage: Any,
    tvAdMainText31: View,
    variant: Int
  ) {
    this.variant = variant
    this.container = container
    this.frame = frame
    this.ivArrow = ivArrow
    this.ivHideDialog3 = ivHideDialog3
    this.ivImage = ivImage
    this.tvAdMainText31 = tvAdMainText31
  }

  /**
   * Variant 2: the outer card goes in container, the inner card in frame, the image in ivArrow,
   * and the three texts fill the next three fields in order.
   */
  public constructor(
    imageView: ImageView,
    firstText: TextView,
    secondText: TextView,
    thirdText: TextView,
    rootCard: CardView,
    innerCard: CardView
  ) {
    variant = 2
    container = rootCard
    ivArrow = imageView
    frame = innerCard
    ivHideDialog3 = firstText
    ivImage = secondText
    tvAdMainText31 = thirdText
  }

  /**
   * Variant 1 puts the RelativeLayout root in frame and the ad's LinearLayout in container, so
   * getRoot reads frame for this variant.
   */
  public constructor(
    rootView: RelativeLayout,
    ivArrow: ImageView,
    ivHideDialog3: ImageView,
    ivImage: ImageView,
    linearLayoutAd3: LinearLayout,
    tvAdMainText31: TextView
  ) {
    variant = 1
    frame = rootView
    this.ivArrow = ivArrow
    this.ivHideDialog3 = ivHideDialog3
    this.ivImage = ivImage
    container = linearLayoutAd3
    this.tvAdMainText31 = tvAdMainText31
  }

  public override fun getRoot(): View {
    // A variant that does not match the stored types throws ClassCastException here; values other
    // than 0, 1 or 2 expect a RelativeLayout container.
    when (variant) {
      0 -> return container as LinearLayout
      1 -> return frame as RelativeLayout
      2 -> return container as CardView
      else -> return container as RelativeLayout
    }
  }

  public companion object {
    @JvmStatic
    public fun bind(rootView: View): AdDialogBinding2 {
      // Id of the view being looked up; names the missing one if a lookup fails.
      var missingId = ViewIds.ivArrow
      run {
        // Each failed lookup leaves run with missingId naming that view; rlBottomAd and the last
        // three texts are only checked, not stored.
        val ivArrow = ViewBindings.findChildViewById<View>(rootView, missingId) as ImageView? ?: return@run
        missingId = ViewIds.ivHideDialog3
        val ivHideDialog3 = ViewBindings.findChildViewById<View>(rootView, missingId) as ImageView? ?: return@run
        missingId = ViewIds.ivImage
        val ivImage = ViewBindings.findChildViewById<View>(rootView, missingId) as ImageView? ?: return@run
        missingId = ViewIds.linearLayoutAd3
        val linearLayoutAd3 = ViewBindings.findChildViewById<View>(rootView, missingId) as LinearLayout? ?: return@run
        missingId = ViewIds.rlBottomAd
        if (ViewBindings.findChildViewById<View>(rootView, missingId) as RelativeLayout? == null) return@run
        missingId = ViewIds.tvAdMainText31
        val tvAdMainText31 = ViewBindings.findChildViewById<View>(rootView, missingId) as TextView? ?: return@run
        missingId = ViewIds.tvAdSubText32
        if (ViewBindings.findChildViewById<View>(rootView, missingId) as TextView? == null) return@run
        missingId = ViewIds.tvJoinNow
        if (ViewBindings.findChildViewById<View>(rootView, missingId) as TextView? == null) return@run
        missingId = ViewIds.tvTimer3
        if (ViewBindings.findChildViewById<View>(rootView, missingId) as TextView? == null) return@run
        return AdDialogBinding2(rootView as RelativeLayout, ivArrow, ivHideDialog3, ivImage,
            linearLayoutAd3, tvAdMainText31)
      }
      val resourceName = rootView.resources.getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: " + resourceName)
    }
  }
}
