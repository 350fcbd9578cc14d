/*
 * One holder covers two layouts. inflate builds the no-referral-code dialog and marks it
 * layoutType 0, while bind wraps a caller's ConstraintLayout tree as layoutType 3. Each factory
 * checks the TextViews it needs, keeps one as primaryText and stores the root as a ViewGroup.
 * getRoot casts that root back according to layoutType.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/**
 * primaryText is typed Any, so callers cast it to TextView before use.
 */
class ReferralDialogBinding(
  // Tells which of the bound layouts this instance was created from
  @JvmField val layoutType: Int,
  @JvmField val rootView: ViewGroup,
  @JvmField val primaryText: Any
) : ViewBinding {
  // The category list of the filter sheet's layout (layoutType 3).
  val adapterPri: RecyclerView get() = ViewBindings.findChildViewById<View>(rootView, ViewIds.adapterPri) as RecyclerView

  /**
   * The cast follows layoutType: 0 and 2 expect a RelativeLayout, 1 and 3 a ConstraintLayout, and
   * anything else a LinearLayout. A mismatch throws ClassCastException on every call.
   */
  public override fun getRoot(): View = when (layoutType) {
    0 -> rootView as RelativeLayout
    1 -> rootView as ConstraintLayout
    2 -> rootView as RelativeLayout
    3 -> rootView as ConstraintLayout
    else -> rootView as LinearLayout
  }

  companion object {
    @JvmStatic
    fun inflate(inflater: LayoutInflater): ReferralDialogBinding {
      val rootView = inflater.inflate(LayoutIds.dialog_no_referral_code, null, false)
      ViewBindings.findChildViewById<View>(rootView, ViewIds.tvContentTitle) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvContentTitle)}")
      ViewBindings.findChildViewById<View>(rootView, ViewIds.tvContentTitleHeading) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvContentTitleHeading)}")
      val tvOk = ViewBindings.findChildViewById<View>(rootView, ViewIds.tvOk) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvOk)}")
      // Stores tvOk as primaryText; the two title TextViews above are only checked.
      return ReferralDialogBinding(0, rootView as RelativeLayout, tvOk)
    }

    @JvmStatic
    fun bind(rootView: View): ReferralDialogBinding {
      // tv1 must exist but is not kept, and tv2 becomes primaryText. The root must already be a
      // ConstraintLayout, or the cast below throws.
      ViewBindings.findChildViewById<View>(rootView, ViewIds.tv1) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tv1)}")
      val tv2 = ViewBindings.findChildViewById<View>(rootView, ViewIds.tv2) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tv2)}")
      return ReferralDialogBinding(3, rootView as ConstraintLayout, tv2)
    }
  }
}
