/*
 * Holds typed references to the views of a coupon layout so callers read fields instead of looking
 * views up by ID. Two constructors fill the same fields from two differently shaped layouts and
 * record which one in layoutVariant. getRoot reads that value to cast rootView back to the
 * matching root class. bind checks each required child in a fixed order and builds only the
 * ConstraintLayout-rooted variant, throwing a NullPointerException that names the first ID it
 * could not find.
 */
package com.valmerix.databinding

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valmerix.ViewIds
import com.valmerix.util.ExpandableHeightGridView
import androidx.viewbinding.ViewBindings

public class CouponBinding : ViewBinding {
  // Which of the layouts sharing this binding class is bound
  public val layoutVariant: Int
  /**
   * Typed as ViewGroup because the two variants have different root classes; getRoot restores the
   * concrete one.
   */
  public val rootView: ViewGroup
  /**
   * clSaveUpto and ivOff hold different view classes per variant: a ConstraintLayout and an
   * ImageView in variant 1, an ExpandableHeightGridView and a RecyclerView in variant 0.
   */
  public val clSaveUpto: ViewGroup
  public val llViewMoreCoupon: LinearLayout
  public val ivOff: View
  /**
   * Holds a plain View in variant 1 but an IncludedLayoutBinding in variant 0, so callers must
   * check layoutVariant before casting it.
   */
  public val indicatorView: Any
  public val tvApply: TextView
  public val tvCouponName: TextView
  public val tvSaveUpto: TextView

  public constructor(
    rootView: ConstraintLayout,
    clSaveUpto: ConstraintLayout,
    ivOff: ImageView,
    llViewMoreCoupon: LinearLayout,
    tvApply: TextView,
    tvCouponName: TextView,
    tvSaveUpto: TextView,
    indicatorView: View
  ) {
    layoutVariant = 1
    this.rootView = rootView
    this.clSaveUpto = clSaveUpto
    this.ivOff = ivOff
    this.llViewMoreCoupon = llViewMoreCoupon
    this.tvApply = tvApply
    this.tvCouponName = tvCouponName
    this.tvSaveUpto = tvSaveUpto
    this.indicatorView = indicatorView
  }

  /**
   * Variant 0; bind never calls this constructor.
   */
  public constructor(
    rootView: RelativeLayout,
    clSaveUpto: ExpandableHeightGridView,
    llViewMoreCoupon: LinearLayout,
    ivOff: RecyclerView,
    indicatorView: IncludedLayoutBinding,
    tvApply: TextView,
    tvCouponName: TextView,
    tvSaveUpto: TextView
  ) {
    layoutVariant = 0
    this.rootView = rootView
    this.clSaveUpto = clSaveUpto
    this.llViewMoreCoupon = llViewMoreCoupon
    this.ivOff = ivOff
    this.indicatorView = indicatorView
    this.tvApply = tvApply
    this.tvCouponName = tvCouponName
    this.tvSaveUpto = tvSaveUpto
  }

  /**
   * A rootView whose class does not match the variant throws ClassCastException; values other than
   * 0 and 1 are treated as ConstraintLayout.
   */
  public override fun getRoot(): View = when (layoutVariant) {
    0 -> rootView as RelativeLayout
    1 -> rootView as ConstraintLayout
    else -> rootView as ConstraintLayout
  }

  public companion object {
    @JvmStatic
    public fun bind(view: View): CouponBinding {
      var id: Int
      // The block runs once; any break skips the return and leaves id at the lookup that failed.
      missingId@ do {
        id = ViewIds.clSaveUpto
        // The nullable cast lets a missing view through as null, but still throws
        // ClassCastException if a view with this ID has another class.
        val clSaveUpto = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout?
        if (clSaveUpto == null) {
          break@missingId
        }

        // Must be present for bind to succeed, though no field keeps it.
        id = ViewIds.cpnExipredTv
        val cpnExipredTv = ViewBindings.findChildViewById<View>(view, id) as TextView?
        if (cpnExipredTv == null) {
          break@missingId
        }

        id = ViewIds.ivOff
        val ivOff = ViewBindings.findChildViewById<View>(view, id) as ImageView?
        if (ivOff == null) {
          break@missingId
        }

        id = ViewIds.llViewMoreCoupon
        val llViewMoreCoupon = ViewBindings.findChildViewById<View>(view, id) as LinearLayout?
        if (llViewMoreCoupon == null) {
          break@missingId
        }

        id = ViewIds.tvApply
        val tvApply = ViewBindings.findChildViewById<View>(view, id) as TextView?
        if (tvApply == null) {
          break@missingId
        }

        id = ViewIds.tvCouponName
        val tvCouponName = ViewBindings.findChildViewById<View>(view, id) as TextView?
        if (tvCouponName == null) {
          break@missingId
        }

        id = ViewIds.tvSaveUpto
        val tvSaveUpto = ViewBindings.findChildViewById<View>(view, id) as TextView?
        if (tvSaveUpto == null) {
          break@missingId
        }

        id = ViewIds.vvvv
        // No cast here, so any View class is accepted.
        val indicatorView: View? = ViewBindings.findChildViewById<View>(view, id)
        if (indicatorView == null) {
          break@missingId
        }

        return CouponBinding(view as ConstraintLayout, clSaveUpto, ivOff, llViewMoreCoupon, tvApply,
            tvCouponName, tvSaveUpto, indicatorView)
      } while (false)
      // If tvApply were the first lookup to return null, id would still hold its ID and the
      // message would carry that resource's full name.
      val missingId = view.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
  }
}
