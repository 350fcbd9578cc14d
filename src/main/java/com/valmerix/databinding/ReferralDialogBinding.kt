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

class ReferralDialogBinding(
  // Tells which of the bound layouts this instance was created from
  @JvmField val layoutType: Int,
  @JvmField val rootView: ViewGroup,
  @JvmField val primaryText: Any
) : ViewBinding {
  // The category list of the filter sheet's layout (layoutType 3).
  val adapterPri: RecyclerView get() = kotlin.jvm.internal.l.e(ViewIds.adapterPri, rootView) as RecyclerView

  /**
   * Each layoutType must match the root's real class: 0 and 2 need RelativeLayout, 1 and 3
   * ConstraintLayout, and anything else LinearLayout. A mismatch throws ClassCastException.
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
      // tvContentTitle and tvContentTitleHeading must exist, but only tvOk is kept, as
      // primaryText.
      kotlin.jvm.internal.l.e(ViewIds.tvContentTitle, rootView) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvContentTitle)}")
      kotlin.jvm.internal.l.e(ViewIds.tvContentTitleHeading, rootView) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvContentTitleHeading)}")
      val tvOk = kotlin.jvm.internal.l.e(ViewIds.tvOk, rootView) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvOk)}")
      return ReferralDialogBinding(0, rootView as RelativeLayout, tvOk)
    }

    @JvmStatic
    fun bind(rootView: View): ReferralDialogBinding {
      kotlin.jvm.internal.l.e(ViewIds.tv1, rootView) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tv1)}")
      val tv2 = kotlin.jvm.internal.l.e(ViewIds.tv2, rootView) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tv2)}")
      // primaryText is typed Any, so callers must cast tv2 back to TextView before using it.
      return ReferralDialogBinding(3, rootView as ConstraintLayout, tv2)
    }
  }
}
