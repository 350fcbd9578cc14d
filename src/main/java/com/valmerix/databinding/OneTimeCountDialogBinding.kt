/*
 * Inflates the one-time count dialog layout and wraps its views in a typed holder. inflate builds
 * the view tree with no parent, looks up every required child id from ViewIds and casts each to
 * its widget class. It throws a NullPointerException naming the first missing resource. Fourteen
 * TextViews and one GridLayout are kept as fields, while four other ids are only checked for
 * presence. getRoot returns the LinearLayout root for the caller to display.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/**
 * Only the second grid is exposed as gridLayout. The first grid and the title, message and
 * unattempted label views have no field, so code that needs them must find them through rootView.
 */
class OneTimeCountDialogBinding(
  @JvmField val rootView: LinearLayout,
  @JvmField val gridLayout: GridLayout,
  @JvmField val attemptedCount: TextView,
  @JvmField val attemptedLabel: TextView,
  @JvmField val cancelButton: TextView,
  @JvmField val correctLabel: TextView,
  @JvmField val correctCount: TextView,
  @JvmField val incorrectLabel: TextView,
  @JvmField val incorrectCount: TextView,
  @JvmField val markedCount: TextView,
  @JvmField val markedLabel: TextView,
  @JvmField val submitButton: TextView,
  @JvmField val timeLeft: TextView,
  @JvmField val timeLeftLabel: TextView,
  @JvmField val unattemptedCount: TextView,
  @JvmField val unseenCount: TextView
) : ViewBinding {
  /**
   * Returns the root captured at inflation, which has no parent until the caller attaches it.
   */
  public override fun getRoot(): View = rootView

  companion object {
    @JvmStatic
    fun inflate(inflater: LayoutInflater): OneTimeCountDialogBinding {
      // A null parent with attachToRoot false returns the layout's own root and leaves its
      // layout_* attributes unapplied until the view gets a parent.
      val rootView = inflater.inflate(LayoutIds.dialog_onetime_count, null, false)
      // The result is discarded, so this only requires GridLayout1 to exist as a GridLayout. The
      // layout cannot drop it without inflate failing.
      ViewBindings.findChildViewById<View>(rootView, ViewIds.GridLayout1) as GridLayout?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.GridLayout1)}")
      // GridLayout2, not GridLayout1, is the grid stored in the gridLayout field.
      val gridLayout = ViewBindings.findChildViewById<View>(rootView, ViewIds.GridLayout2) as GridLayout?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.GridLayout2)}")
      val tvAttemptedCount = ViewBindings.findChildViewById<View>(rootView, ViewIds.tvAttemptedCount) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvAttemptedCount)}")
      val tvAttemptedLabel = ViewBindings.findChildViewById<View>(rootView, ViewIds.tvAttemptedLabel) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvAttemptedLabel)}")
      // The ids tvCancel and tvSubmit are also looked up by
      // FilterBottomSheetBinding2.bindCancelSubmit. Here they are resolved inside this dialog's
      // own freshly inflated tree.
      val tvCancel = ViewBindings.findChildViewById<View>(rootView, ViewIds.tvCancel) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvCancel)}")
      val tvCorrLabel = ViewBindings.findChildViewById<View>(rootView, ViewIds.tvCorrLabel) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvCorrLabel)}")
      val tvCorrectCount = ViewBindings.findChildViewById<View>(rootView, ViewIds.tvCorrectCount) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvCorrectCount)}")
      // Checked and dropped, like tvMessage and tvUnattemptLabel below. Each still makes inflate
      // throw if the layout lacks it.
      ViewBindings.findChildViewById<View>(rootView, ViewIds.tvDialogTitle) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvDialogTitle)}")
      val tvIncorrLabel = ViewBindings.findChildViewById<View>(rootView, ViewIds.tvIncorrLabel) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvIncorrLabel)}")
      val tvIncorrectCount = ViewBindings.findChildViewById<View>(rootView, ViewIds.tvIncorrectCount) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvIncorrectCount)}")
      val tvMarkedCount = ViewBindings.findChildViewById<View>(rootView, ViewIds.tvMarkedCount) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvMarkedCount)}")
      val tvMarkedLabel = ViewBindings.findChildViewById<View>(rootView, ViewIds.tvMarkedLabel) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvMarkedLabel)}")
      ViewBindings.findChildViewById<View>(rootView, ViewIds.tvMessage) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvMessage)}")
      val tvSubmit = ViewBindings.findChildViewById<View>(rootView, ViewIds.tvSubmit) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvSubmit)}")
      val tvTimeLeft = ViewBindings.findChildViewById<View>(rootView, ViewIds.tvTimeLeft) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvTimeLeft)}")
      val tvTimeLeftLabel = ViewBindings.findChildViewById<View>(rootView, ViewIds.tvTimeLeftLabel) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvTimeLeftLabel)}")
      // Note the casing: tvUnAttemptedCount feeds the unattemptedCount field, while
      // tvUnattemptLabel below is a different id that is only checked.
      val tvUnAttemptedCount = ViewBindings.findChildViewById<View>(rootView, ViewIds.tvUnAttemptedCount) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvUnAttemptedCount)}")
      ViewBindings.findChildViewById<View>(rootView, ViewIds.tvUnattemptLabel) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvUnattemptLabel)}")
      val tvUnseenCount = ViewBindings.findChildViewById<View>(rootView, ViewIds.tvUnseenCount) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvUnseenCount)}")
      // Label and count arguments follow a fixed order that is not uniform: correctLabel comes
      // before correctCount, but markedCount comes before markedLabel. All are TextViews, so a
      // swap compiles but binds the wrong view.
      return OneTimeCountDialogBinding(
          rootView as LinearLayout,
          gridLayout,
          tvAttemptedCount,
          tvAttemptedLabel,
          tvCancel,
          tvCorrLabel,
          tvCorrectCount,
          tvIncorrLabel,
          tvIncorrectCount,
          tvMarkedCount,
          tvMarkedLabel,
          tvSubmit,
          tvTimeLeft,
          tvTimeLeftLabel,
          tvUnAttemptedCount,
          tvUnseenCount
      )
    }
  }
}
