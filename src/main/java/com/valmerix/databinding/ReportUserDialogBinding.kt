/*
 * Wraps either the report-user dialog, inflated with no parent (variant 0, linear root), or an
 * existing ConstraintLayout bound through bind (variant 3). Both factories check required children
 * by id and then fill the same five fields. As a result, a field such as tvCancel holds the cancel
 * label in one case and a different label in the other.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

// Shared by several layouts; variant tells which one and so how the root is typed.
class ReportUserDialogBinding(
  @JvmField
  val variant: Int,
  @JvmField
  val tvCancel: View,
  @JvmField
  val root: ViewGroup,
  @JvmField
  val etUserInput: Any,
  @JvmField
  val tvReport: Any
) : ViewBinding {
  /**
   * Variants 2 and 3 both cast to ConstraintLayout; a root that does not match its variant throws
   * ClassCastException.
   */
  override fun getRoot(): View = when (variant) {
    0 -> root as LinearLayout
    1 -> root as RelativeLayout
    2 -> root as ConstraintLayout
    else -> root as ConstraintLayout
  }

  companion object {
    @JvmStatic
    fun inflate(inflater: LayoutInflater): ReportUserDialogBinding {
      val view = inflater.inflate(LayoutIds.dialog_report_user, null, false)
      // Stored as Any in the binding, so callers must cast etUserInput to EditText before reading
      // its text.
      val etUserInputView = ViewBindings.findChildViewById<View>(view, ViewIds.etUserInput) as EditText? ?:
          missingId(ViewIds.etUserInput, view)
      val root = view as LinearLayout
      val tvCancelView = ViewBindings.findChildViewById<View>(view, ViewIds.tvCancel) as TextView? ?:
          missingId(ViewIds.tvCancel, view)
      val tvReportView = ViewBindings.findChildViewById<View>(view, ViewIds.tvReport) as TextView? ?:
          missingId(ViewIds.tvReport, view)
      return ReportUserDialogBinding(0, tvCancelView, root, etUserInputView, tvReportView)
    }

    @JvmStatic
    fun bind(view: View): ReportUserDialogBinding {
      // The guideline and tvLikeToUSe are only checked for presence.
      ViewBindings.findChildViewById<View>(view, ViewIds.guideline) as Guideline? ?: missingId(ViewIds.guideline, view)
      val root = view as ConstraintLayout
      val tvLearnEarnView = ViewBindings.findChildViewById<View>(view, ViewIds.tvLearnEarn) as TextView? ?:
          missingId(ViewIds.tvLearnEarn, view)
      ViewBindings.findChildViewById<View>(view, ViewIds.tvLikeToUSe) as TextView? ?: missingId(ViewIds.tvLikeToUSe, view)
      val tvShareCodeView = ViewBindings.findChildViewById<View>(view, ViewIds.tvShareCode) as TextView? ?:
          missingId(ViewIds.tvShareCode, view)
      // On this path tvCancel holds tvLearnEarn, etUserInput holds the root itself and tvReport
      // holds tvShareCode.
      return ReportUserDialogBinding(3, tvLearnEarnView, root, root, tvShareCodeView)
    }

    private fun missingId(id: Int, view: View): Nothing {
      val resourceName = view.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: $resourceName")
    }
  }
}
