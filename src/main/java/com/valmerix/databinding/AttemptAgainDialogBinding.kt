/*
 * Wraps a dialog's views for direct access, either by inflating the attempt-again layout (inflate,
 * relative root, variant 1) or by binding an existing linear-layout view (bind, variant 3). Both
 * factories look up each required child by id and stop at the first one missing, then build the
 * binding. The fixed variant decides how getRoot casts root, and the two view fields hold
 * different kinds of view depending on which factory made the binding.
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

// Shared by several layouts; variant tells which one and so how the root is typed.
class AttemptAgainDialogBinding(
  @JvmField
  val root: ViewGroup,
  @JvmField
  val tvAttemptAgain: View,
  @JvmField
  val cvViewResult: View,
  @JvmField
  val variant: Int
) : ViewBinding {
  /**
   * Arguments arrive result-then-attempt but are forwarded attempt-then-result, matching the
   * primary constructor's field order; variant is always 1 on this path.
   */
  constructor(
    root: RelativeLayout,
    cvViewResult: TextView,
    tvAttemptAgain: TextView
  ) : this(root, tvAttemptAgain, cvViewResult, 1)

  // CategoryAdapter's names for the two views.
  val attemptAgainView get() = tvAttemptAgain
  val resultView get() = cvViewResult
  // AttemptedTestFragment's name for the result view.
  val tvViewResult get() = cvViewResult

  /**
   * The cast throws ClassCastException when root is not the type its variant implies; for example,
   * bind stores a LinearLayout with variant 3, which reaches the else branch.
   */
  override fun getRoot(): View = when (variant) {
    0 -> root as RelativeLayout
    1 -> root as RelativeLayout
    2 -> root as ConstraintLayout
    else -> root as LinearLayout
  }

  companion object {
    @JvmStatic
    fun inflate(inflater: LayoutInflater): AttemptAgainDialogBinding {
      // Inflated with no parent, so the view is not attached anywhere until the caller places it.
      val view = inflater.inflate(LayoutIds.dialog_attempt_again, null, false)
      val cvViewResult = ViewBindings.findChildViewById<View>(view, ViewIds.cvViewResult) as TextView? ?: missingId(ViewIds.cvViewResult,
          view)
      val tvAttemptAgain = ViewBindings.findChildViewById<View>(view, ViewIds.tvAttemptAgain) as TextView? ?:
          missingId(ViewIds.tvAttemptAgain, view)
      // Only checks that the title exists as a TextView; the view is not kept, but a layout
      // without it still fails here.
      ViewBindings.findChildViewById<View>(view, ViewIds.tvContentTitle) as TextView? ?:
          missingId(ViewIds.tvContentTitle, view)
      return AttemptAgainDialogBinding(view as RelativeLayout, cvViewResult, tvAttemptAgain)
    }

    @JvmStatic
    fun bind(view: View): AttemptAgainDialogBinding {
      val root = view as LinearLayout
      val rvWeakTests = ViewBindings.findChildViewById<View>(view, ViewIds.rvWeakTests) as RecyclerView? ?: missingId(ViewIds.rvWeakTests,
          view)
      ViewBindings.findChildViewById<View>(view, ViewIds.testWiseTV1) as TextView? ?: missingId(ViewIds.testWiseTV1,
          view)
      // The root itself fills tvAttemptAgain and the RecyclerView fills cvViewResult, so the alias
      // getters return these on this path.
      return AttemptAgainDialogBinding(root, root, rvWeakTests, 3)
    }

    /**
     * Return type Nothing lets each elvis branch type-check as the found view; the message carries
     * the resource name rather than the numeric id.
     */
    private fun missingId(id: Int, view: View): Nothing {
      val resourceName = view.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: $resourceName")
    }
  }
}
