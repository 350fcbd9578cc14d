/*
 * Binds the views of a view tree the caller has already inflated; bind neither inflates nor
 * attaches anything. It checks nine child IDs in order, keeps five of those views along with the
 * root, and records variant 2, which getRoot uses to cast rootView back to a ConstraintLayout. The
 * first missing ID stops the checks and is named in a NullPointerException.
 */
package com.valmerix.databinding

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

public class ReferEarnBinding(
  public val rootView: ViewGroup,
  public val ivIcon: View,
  public val tvCopyCode: View,
  public val tvLearnEarn: View,
  public val tvShareCode: View,
  public val viewSeparator2: Any,
  // Which of the layouts sharing this binding class is bound
  public val layoutVariant: Int
) : ViewBinding {
  /**
   * Values 0 to 2 expect a RelativeLayout, a CoordinatorLayout and a ConstraintLayout root
   * respectively; anything else is treated as a ConstraintLayout.
   */
  public override fun getRoot(): View = when (layoutVariant) {
    0 -> rootView as RelativeLayout
    1 -> rootView as CoordinatorLayout
    2 -> rootView as ConstraintLayout
    else -> rootView as ConstraintLayout
  }

  public companion object {
    @JvmStatic
    public fun bind(view: View): ReferEarnBinding {
      var id: Int
      missingId@ do {
        // barrier, clView, guideline and tvLikeToUSe must be present for bind to succeed but are
        // not kept.
        id = ViewIds.barrier
        val barrier = ViewBindings.findChildViewById<View>(view, id) as Barrier?
        if (barrier == null) {
          break@missingId
        }

        id = ViewIds.clView
        val clView = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout?
        if (clView == null) {
          break@missingId
        }

        id = ViewIds.guideline
        val guideline = ViewBindings.findChildViewById<View>(view, id) as Guideline?
        if (guideline == null) {
          break@missingId
        }

        id = ViewIds.ivIcon
        val ivIcon = ViewBindings.findChildViewById<View>(view, id) as ImageView?
        if (ivIcon == null) {
          break@missingId
        }

        id = ViewIds.tvCopyCode
        val tvCopyCode = ViewBindings.findChildViewById<View>(view, id) as TextView?
        if (tvCopyCode == null) {
          break@missingId
        }

        id = ViewIds.tvLearnEarn
        val tvLearnEarn = ViewBindings.findChildViewById<View>(view, id) as TextView?
        if (tvLearnEarn == null) {
          break@missingId
        }

        id = ViewIds.tvLikeToUSe
        val tvLikeToUSe = ViewBindings.findChildViewById<View>(view, id) as TextView?
        if (tvLikeToUSe == null) {
          break@missingId
        }

        id = ViewIds.tvShareCode
        val tvShareCode = ViewBindings.findChildViewById<View>(view, id) as TextView?
        if (tvShareCode == null) {
          break@missingId
        }

        id = ViewIds.viewSeparator2
        // Taken without a cast, so any View class is accepted; it is stored in a field typed Any.
        val viewSeparator2: View? = ViewBindings.findChildViewById<View>(view, id)
        if (viewSeparator2 == null) {
          break@missingId
        }

        // The view passed to bind must itself be a ConstraintLayout, or this cast throws
        // ClassCastException.
        return ReferEarnBinding(view as ConstraintLayout, ivIcon, tvCopyCode, tvLearnEarn,
            tvShareCode, viewSeparator2, 2)
      } while (false)
      // Resolves the failing ID to its resource name; a missing tvShareCode, for example, is
      // reported by that name.
      val missingId = view.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
  }
}
