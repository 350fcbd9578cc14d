/*
 * Binds two layouts, a rating prompt and a video dialog, each reduced to a root plus a left and a
 * right view. bindRatingView works on a root the caller has already inflated. inflateShortsDialog
 * inflates its own layout without a parent. Both check their required children, then call the
 * generic constructor with an explicit variant, which getRoot later uses to cast rootView.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

// Shared by several layouts; variant tells which root view type is held.
public class RatingAndShortsBinding : ViewBinding {
  /**
   * 0 and 3 come from the generic constructor with a LinearLayout root, 1 from the RelativeLayout
   * form and 2 from the CardView form.
   */
  public val variant: Int
  public val rootView: ViewGroup
  public val leftView: View
  public val rightView: View

  public constructor(rootView: LinearLayout, leftView: View, rightView: View, variant: Int) {
    this.variant = variant
    this.rootView = rootView
    this.leftView = leftView
    this.rightView = rightView
  }

  public constructor(
    rootView: RelativeLayout,
    view: TextView,
    view1: TextView,
    view2: TextView,
    rightView: ImageView,
    leftView: TextView,
  ) {
    variant = 1
    this.rootView = rootView
    this.rightView = rightView
    this.leftView = leftView
  }

  public constructor(rootView: CardView, leftView: CardView, rightView: ImageView, view: TextView) {
    variant = 2
    this.rootView = rootView
    this.leftView = leftView
    this.rightView = rightView
  }

  /**
   * Variant 3, set by inflateShortsDialog, has no branch of its own and reaches the LinearLayout
   * cast through else.
   */
  public override fun getRoot(): View = when(variant) {
  		0 -> rootView as LinearLayout
  		1 -> rootView as RelativeLayout
  		2 -> rootView as CardView
  		else -> rootView as LinearLayout
  	}

  public companion object {
    @JvmStatic
    public fun bindRatingView(root: View): RatingAndShortsBinding {
      val llPlayStoreRating = ViewBindings.findChildViewById<View>(root, ViewIds.llPlayStoreRating) as LinearLayout? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.llPlayStoreRating)))

      val mCardView = ViewBindings.findChildViewById<View>(root, ViewIds.mCardView) as CardView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.mCardView)))

      val tvNotNow = ViewBindings.findChildViewById<View>(root, ViewIds.tvNotNow) as TextView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.tvNotNow)))

      val tvOkay = ViewBindings.findChildViewById<View>(root, ViewIds.tvOkay) as TextView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.tvOkay)))

      // leftView receives tvNotNow and rightView receives tvOkay. llPlayStoreRating and mCardView
      // must still be present with the right classes, or the bind throws before reaching this
      // line.
      return RatingAndShortsBinding(root as LinearLayout, tvNotNow, tvOkay, 0)
    }

    @JvmStatic
    public fun inflateShortsDialog(inflater: LayoutInflater): RatingAndShortsBinding {
      // Passing a null parent with attachToRoot false returns the inflated root detached, so the
      // caller must add it to a window or dialog.
      val root = inflater.inflate(LayoutIds.youtubeshorts_dialog, null, false)
      val pbPlayerLoad = ViewBindings.findChildViewById<View>(root, ViewIds.pbPlayerLoad) as ProgressBar? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.pbPlayerLoad)))

      val wvVideo = ViewBindings.findChildViewById<View>(root, ViewIds.wvVideo) as WebView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.wvVideo)))

      // Here leftView is a ProgressBar and rightView a WebView, so the same fields hold different
      // types than after bindRatingView, and callers must cast by variant.
      return RatingAndShortsBinding(root as LinearLayout, pbPlayerLoad, wvVideo, 3)
    }
  }
}
