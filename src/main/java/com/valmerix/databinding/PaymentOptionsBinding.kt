/*
 * Uses one binding class for three layout shapes that share six field slots, with variant
 * recording which shape was built. bind checks the cards, images and text views of one layout and
 * builds variant 1 around a LinearLayout root. bindGpay checks the layout with the llGpay,
 * llPhonePe and llUpi rows and builds variant 2 around a ConstraintLayout root. The second
 * constructor builds variant 0 from a RelativeLayout and include bindings. Because a slot holds
 * different objects per variant, fields are typed as ViewGroup, View or Any and should be cast
 * only after reading variant.
 */
package com.valmerix.databinding

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

public class PaymentOptionsBinding : ViewBinding {
  // Which of the three layouts this binding holds: 0, 1 (from bind) or 2 (from bindGpay)
  @JvmField public val variant: Int

  /**
   * rootGroup receives the root argument in each constructor. The other slots are filled by
   * position, so what a slot holds depends on which constructor or factory built the binding.
   */
  @JvmField public val rootGroup: ViewGroup
  @JvmField public val image: View
  @JvmField public val ivEmpty: Any
  @JvmField public val llNoData: ViewGroup
  @JvmField public val tvButton: TextView
  @JvmField public val tvNoData: Any

  /**
   * Both factories use this primary constructor. variant is stored as given and must match the
   * class of rootGroup, because getRoot casts by it. For example, variant 1 with a
   * ConstraintLayout root would throw ClassCastException from getRoot.
   */
  public constructor(
    rootGroup: ViewGroup,
    image: View,
    ivEmpty: View,
    llNoData: LinearLayout,
    tvButton: TextView,
    tvNoData: View,
    variant: Int,
  ) {
    this.variant = variant
    this.rootGroup = rootGroup
    this.image = image
    this.ivEmpty = ivEmpty
    this.llNoData = llNoData
    this.tvButton = tvButton
    this.tvNoData = tvNoData
  }

  /**
   * This is the variant 0 constructor. The RelativeLayout goes to rootGroup, the
   * SwipeRefreshLayout to image, the RecyclerView to llNoData, the TextView to tvButton, and the
   * two include bindings to ivEmpty and tvNoData, so those two slots hold bindings rather than
   * views.
   */
  public constructor(
    rootView: RelativeLayout,
    swipeRefreshLayout: SwipeRefreshLayout,
    commonInclude: CommonIncludeBinding,
    recyclerView: RecyclerView,
    listInclude: ListIncludeBinding,
    textView: TextView,
  ) {
    this.variant = 0
    this.rootGroup = rootView
    this.image = swipeRefreshLayout
    this.ivEmpty = commonInclude
    this.llNoData = recyclerView
    this.tvNoData = listInclude
    this.tvButton = textView
  }

  /**
   * The casts match each path that builds a binding: the variant 0 constructor only accepts a
   * RelativeLayout, bind passes a LinearLayout with 1, and bindGpay passes a ConstraintLayout with
   * 2. Every value other than 0 and 1 takes the ConstraintLayout branch.
   */
  override fun getRoot(): View {
    when (variant) {
      0 -> return rootGroup as RelativeLayout
      1 -> return rootGroup as LinearLayout
      else -> return rootGroup as ConstraintLayout
    }
  }

  public companion object {
    @JvmStatic
    public fun bind(view: View): PaymentOptionsBinding {
      // Each check looks up one id under view and throws a NullPointerException naming that id
      // when it is absent. The first missing id in this order is the one reported. The card ids
      // here are required but not kept.
      if ((ViewBindings.findChildViewById<View>(view, ViewIds.attemptTest) as CardView?) == null) {
        val missingId = view.resources.getResourceName(ViewIds.attemptTest)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      if ((ViewBindings.findChildViewById<View>(view, ViewIds.cvExploreRecommended) as CardView?) == null) {
        val missingId = view.resources.getResourceName(ViewIds.cvExploreRecommended)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      if ((ViewBindings.findChildViewById<View>(view, ViewIds.exploreCourse) as CardView?) == null) {
        val missingId = view.resources.getResourceName(ViewIds.exploreCourse)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      // image and ivEmpty must be ImageViews in this layout, even though the primary constructor
      // accepts any View for these slots.
      val image = ViewBindings.findChildViewById<View>(view, ViewIds.image) as ImageView?
      if (image == null) {
        val missingId = view.resources.getResourceName(ViewIds.image)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      val ivEmpty = ViewBindings.findChildViewById<View>(view, ViewIds.ivEmpty) as ImageView?
      if (ivEmpty == null) {
        val missingId = view.resources.getResourceName(ViewIds.ivEmpty)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      val llNoData = ViewBindings.findChildViewById<View>(view, ViewIds.llNoData) as LinearLayout?
      if (llNoData == null) {
        val missingId = view.resources.getResourceName(ViewIds.llNoData)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      if ((ViewBindings.findChildViewById<View>(view, ViewIds.llOptions) as LinearLayout?) == null) {
        val missingId = view.resources.getResourceName(ViewIds.llOptions)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      if ((ViewBindings.findChildViewById<View>(view, ViewIds.llOr) as LinearLayout?) == null) {
        val missingId = view.resources.getResourceName(ViewIds.llOr)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      if ((ViewBindings.findChildViewById<View>(view, ViewIds.tv1) as TextView?) == null) {
        val missingId = view.resources.getResourceName(ViewIds.tv1)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      if ((ViewBindings.findChildViewById<View>(view, ViewIds.tv2) as TextView?) == null) {
        val missingId = view.resources.getResourceName(ViewIds.tv2)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      val tvButton = ViewBindings.findChildViewById<View>(view, ViewIds.tvButton) as TextView?
      if (tvButton == null) {
        val missingId = view.resources.getResourceName(ViewIds.tvButton)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      val tvNoData = ViewBindings.findChildViewById<View>(view, ViewIds.tvNoData) as TextView?
      if (tvNoData == null) {
        val missingId = view.resources.getResourceName(ViewIds.tvNoData)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      if ((ViewBindings.findChildViewById<View>(view, ViewIds.viewDoc) as CardView?) == null) {
        val missingId = view.resources.getResourceName(ViewIds.viewDoc)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      if ((ViewBindings.findChildViewById<View>(view, ViewIds.watchVid) as CardView?) == null) {
        val missingId = view.resources.getResourceName(ViewIds.watchVid)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      // The root is cast to LinearLayout only after all checks pass, and variant 1 tells getRoot
      // to cast it back to the same class.
      return PaymentOptionsBinding(view as LinearLayout, image, ivEmpty, llNoData, tvButton,
          tvNoData, 1)
    }

    /**
     * Binds the payment layout and keeps llGpay, llPhonePe, llUpi, tvOtherOptions and
     * viewSeparator. The title and label text views only have to exist with the cast class.
     */
    @JvmStatic
    public fun bindGpay(view: View): PaymentOptionsBinding {
      val llGpay = ViewBindings.findChildViewById<View>(view, ViewIds.llGpay) as LinearLayout?
      if (llGpay == null) {
        val missingId = view.resources.getResourceName(ViewIds.llGpay)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      val llPhonePe = ViewBindings.findChildViewById<View>(view, ViewIds.llPhonePe) as LinearLayout?
      if (llPhonePe == null) {
        val missingId = view.resources.getResourceName(ViewIds.llPhonePe)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      val llUpi = ViewBindings.findChildViewById<View>(view, ViewIds.llUpi) as LinearLayout?
      if (llUpi == null) {
        val missingId = view.resources.getResourceName(ViewIds.llUpi)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      if ((ViewBindings.findChildViewById<View>(view, ViewIds.tvContentTitle) as TextView?) == null) {
        val missingId = view.resources.getResourceName(ViewIds.tvContentTitle)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      if ((ViewBindings.findChildViewById<View>(view, ViewIds.tvGpay) as TextView?) == null) {
        val missingId = view.resources.getResourceName(ViewIds.tvGpay)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      val tvOtherOptions = ViewBindings.findChildViewById<View>(view, ViewIds.tvOtherOptions) as TextView?
      if (tvOtherOptions == null) {
        val missingId = view.resources.getResourceName(ViewIds.tvOtherOptions)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      if ((ViewBindings.findChildViewById<View>(view, ViewIds.tvPhonePe) as TextView?) == null) {
        val missingId = view.resources.getResourceName(ViewIds.tvPhonePe)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      if ((ViewBindings.findChildViewById<View>(view, ViewIds.tvUpi) as TextView?) == null) {
        val missingId = view.resources.getResourceName(ViewIds.tvUpi)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      // viewSeparator is read with no cast, so any view class under that id is accepted. It ends
      // up in the tvNoData slot.
      val viewSeparator = ViewBindings.findChildViewById<View>(view, ViewIds.viewSeparator)
      if (viewSeparator == null) {
        val missingId = view.resources.getResourceName(ViewIds.viewSeparator)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      // Arguments fill the slots by position, so llGpay lands in image, llPhonePe in ivEmpty,
      // llUpi in llNoData and tvOtherOptions in tvButton. Variant 2 makes getRoot cast the root to
      // ConstraintLayout.
      return PaymentOptionsBinding(view as ConstraintLayout, llGpay, llPhonePe, llUpi,
          tvOtherOptions, viewSeparator, 2)
    }
  }
}
