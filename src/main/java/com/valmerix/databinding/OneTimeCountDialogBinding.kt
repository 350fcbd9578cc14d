package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds

/**
 * Arguments are positional and their pairs alternate: correctLabel comes before correctCount, but
 * markedCount comes before markedLabel. Swapping two TextView arguments still compiles and puts
 * views in the wrong fields.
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
  public override fun getRoot(): View = rootView

  companion object {
    @JvmStatic
    fun inflate(inflater: LayoutInflater): OneTimeCountDialogBinding {
      // Inflated with no parent, so the root's layout_ attributes are ignored until the caller
      // attaches it somewhere.
      val rootView = inflater.inflate(LayoutIds.dialog_onetime_count, null, false)
      // GridLayout1 must exist and be a GridLayout, yet only GridLayout2 is kept, as gridLayout.
      kotlin.jvm.internal.l.e(ViewIds.GridLayout1, rootView) as GridLayout?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.GridLayout1)}")
      val gridLayout = kotlin.jvm.internal.l.e(ViewIds.GridLayout2, rootView) as GridLayout?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.GridLayout2)}")
      val tvAttemptedCount = kotlin.jvm.internal.l.e(ViewIds.tvAttemptedCount, rootView) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvAttemptedCount)}")
      val tvAttemptedLabel = kotlin.jvm.internal.l.e(ViewIds.tvAttemptedLabel, rootView) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvAttemptedLabel)}")
      val tvCancel = kotlin.jvm.internal.l.e(ViewIds.tvCancel, rootView) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvCancel)}")
      val tvCorrLabel = kotlin.jvm.internal.l.e(ViewIds.tvCorrLabel, rootView) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvCorrLabel)}")
      val tvCorrectCount = kotlin.jvm.internal.l.e(ViewIds.tvCorrectCount, rootView) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvCorrectCount)}")
      // tvDialogTitle, tvMessage and tvUnattemptLabel are checked but not stored. Removing any of
      // them from the layout still makes inflate throw.
      kotlin.jvm.internal.l.e(ViewIds.tvDialogTitle, rootView) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvDialogTitle)}")
      val tvIncorrLabel = kotlin.jvm.internal.l.e(ViewIds.tvIncorrLabel, rootView) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvIncorrLabel)}")
      val tvIncorrectCount = kotlin.jvm.internal.l.e(ViewIds.tvIncorrectCount, rootView) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvIncorrectCount)}")
      val tvMarkedCount = kotlin.jvm.internal.l.e(ViewIds.tvMarkedCount, rootView) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvMarkedCount)}")
      val tvMarkedLabel = kotlin.jvm.internal.l.e(ViewIds.tvMarkedLabel, rootView) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvMarkedLabel)}")
      kotlin.jvm.internal.l.e(ViewIds.tvMessage, rootView) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvMessage)}")
      val tvSubmit = kotlin.jvm.internal.l.e(ViewIds.tvSubmit, rootView) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvSubmit)}")
      val tvTimeLeft = kotlin.jvm.internal.l.e(ViewIds.tvTimeLeft, rootView) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvTimeLeft)}")
      val tvTimeLeftLabel = kotlin.jvm.internal.l.e(ViewIds.tvTimeLeftLabel, rootView) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvTimeLeftLabel)}")
      // unattemptedCount receives tvUnAttemptedCount. Its label is not exposed, unlike the
      // attempted, correct, incorrect and marked pairs.
      val tvUnAttemptedCount = kotlin.jvm.internal.l.e(ViewIds.tvUnAttemptedCount, rootView) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvUnAttemptedCount)}")
      kotlin.jvm.internal.l.e(ViewIds.tvUnattemptLabel, rootView) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvUnattemptLabel)}")
      val tvUnseenCount = kotlin.jvm.internal.l.e(ViewIds.tvUnseenCount, rootView) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvUnseenCount)}")
      // A null lookup above throws NullPointerException naming the resource, so no binding is
      // built from a partial layout. A view of the wrong type throws ClassCastException instead.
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
