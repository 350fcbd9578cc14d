/*
 * Serves two layouts through one binding class, each inflated without a parent and checked for its
 * required children before the binding is built. inflate fills the fields from the feedback layout
 * as variant 1, and inflateAskAiReport fills the same four fields with that layout's own views as
 * variant 2. Fields are typed View or Any so either layout's views fit, and getRoot uses
 * layoutVariant to cast rootView back to its root class.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

public class FeedbackDialogBinding2(
  public val rootView: ViewGroup,
  public val etUserInput: Any,
  public val ivFeedback: View,
  public val tvCheckFaq: View,
  public val tvFeedbackSubmit: Any,
  // Which of the layouts sharing this binding class is bound
  public val layoutVariant: Int
) : ViewBinding {
  /**
   * Variants 0 and 3 expect a RelativeLayout root and all others a ConstraintLayout; both
   * inflaters here produce ConstraintLayout roots.
   */
  public override fun getRoot(): View = when (layoutVariant) {
    0 -> rootView as RelativeLayout
    1 -> rootView as ConstraintLayout
    2 -> rootView as ConstraintLayout
    3 -> rootView as RelativeLayout
    else -> rootView as ConstraintLayout
  }

  public companion object {
    @JvmStatic
    public fun inflate(inflater: LayoutInflater): FeedbackDialogBinding2 {
      // A null parent with attachToRoot false returns the layout's root unattached, so the caller
      // decides where it is shown.
      val root = inflater.inflate(LayoutIds.bottom_dialog_feedback, null, false)
      var id: Int
      missingId@ do {
        id = ViewIds.etUserInput
        val etUserInput = ViewBindings.findChildViewById<View>(root, id) as EditText?
        if (etUserInput == null) {
          break@missingId
        }

        id = ViewIds.ivFeedback
        val ivFeedback = ViewBindings.findChildViewById<View>(root, id) as ImageView?
        if (ivFeedback == null) {
          break@missingId
        }

        id = ViewIds.tvCheckFAQ
        val tvCheckFaq = ViewBindings.findChildViewById<View>(root, id) as TextView?
        if (tvCheckFaq == null) {
          break@missingId
        }

        // tvFeedback is required for inflate to succeed, but no field keeps it.
        id = ViewIds.tvFeedback
        val tvFeedback = ViewBindings.findChildViewById<View>(root, id) as TextView?
        if (tvFeedback == null) {
          break@missingId
        }

        id = ViewIds.tvFeedbackSubmit
        val tvFeedbackSubmit = ViewBindings.findChildViewById<View>(root, id) as TextView?
        if (tvFeedbackSubmit == null) {
          break@missingId
        }

        // The root must be a ConstraintLayout, or this throws ClassCastException rather than the
        // missing-view error.
        return FeedbackDialogBinding2(root as ConstraintLayout, etUserInput, ivFeedback, tvCheckFaq,
            tvFeedbackSubmit, 1)
      } while (false)
      val missingId = root.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    @JvmStatic
    public fun inflateAskAiReport(inflater: LayoutInflater): FeedbackDialogBinding2 {
      val root = inflater.inflate(LayoutIds.bsd_ask_ai_report, null, false)
      var id: Int
      missingId@ do {
        id = ViewIds.ivGroupRules
        val ivGroupRules = ViewBindings.findChildViewById<View>(root, id) as ImageView?
        if (ivGroupRules == null) {
          break@missingId
        }

        // llAsk is required for inflateAskAiReport to succeed but is not stored.
        id = ViewIds.llAsk
        val llAsk = ViewBindings.findChildViewById<View>(root, id) as LinearLayout?
        if (llAsk == null) {
          break@missingId
        }

        id = ViewIds.tvDone
        val tvDone = ViewBindings.findChildViewById<View>(root, id) as TextView?
        if (tvDone == null) {
          break@missingId
        }

        id = ViewIds.tvSubtitle
        val tvSubtitle = ViewBindings.findChildViewById<View>(root, id) as TextView?
        if (tvSubtitle == null) {
          break@missingId
        }

        id = ViewIds.tvTitle
        val tvTitle = ViewBindings.findChildViewById<View>(root, id) as TextView?
        if (tvTitle == null) {
          break@missingId
        }

        // Fields are filled by position, not by name: ivGroupRules lands in etUserInput, tvDone in
        // ivFeedback, tvSubtitle in tvCheckFaq and tvTitle in tvFeedbackSubmit.
        return FeedbackDialogBinding2(root as ConstraintLayout, ivGroupRules, tvDone, tvSubtitle,
            tvTitle, 2)
      } while (false)
      // id still holds the ID of the first lookup that returned null.
      val missingId = root.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
  }
}
