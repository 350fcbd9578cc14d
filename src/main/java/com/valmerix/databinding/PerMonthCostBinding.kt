/*
 * Wraps an existing LinearLayout hierarchy, checking three TextView children in order and keeping
 * tvPerMonthCost and tvViewPlans.
 */
package com.valmerix.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

class PerMonthCostBinding(
  @JvmField public val rootView: LinearLayout,
  @JvmField public val tvPerMonthCost: TextView,
  @JvmField public val tvViewPlans: TextView,
) : ViewBinding {
  public override fun getRoot(): View = rootView

  public companion object {
    @JvmStatic
    public fun bind(rootView: View): PerMonthCostBinding {
      // The cast happens first, so a root that is not a LinearLayout fails with ClassCastException
      // before any child is looked up.
      val root = rootView as LinearLayout
      var missingId: Int
      missingId = ViewIds.tvPerMonthCost
      val tvPerMonthCost = ViewBindings.findChildViewById<View>(rootView, missingId) as TextView?
      if (tvPerMonthCost != null) {
        missingId = ViewIds.tvTitleText
        // tvTitleText must be present for binding to succeed but is not stored in the result.
        if ((ViewBindings.findChildViewById<View>(rootView, missingId) as TextView?) != null) {
          missingId = ViewIds.tvViewPlans
          val tvViewPlans = ViewBindings.findChildViewById<View>(rootView, missingId) as TextView?
          if (tvViewPlans != null) {
            return PerMonthCostBinding(root, tvPerMonthCost, tvViewPlans)
          }
        }
      }
      // missingId holds the ID of the lookup that returned null, so the message names that child.
      val resourceName = rootView.resources.getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: " + resourceName)
    }
  }
}
