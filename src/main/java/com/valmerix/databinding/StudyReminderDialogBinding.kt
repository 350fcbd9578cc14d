package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds

/**
 * Single-layout binding. The root is always a LinearLayout, so getRoot needs no cast.
 */
class StudyReminderDialogBinding(
  @JvmField
  val rootView: LinearLayout,
  @JvmField
  val llTime: LinearLayout,
  @JvmField
  val tvDisable: TextView,
  @JvmField
  val tvSet: TextView,
  @JvmField
  val tvSetTime: TextView
) : ViewBinding {
  override fun getRoot(): View = rootView

  companion object {
    @JvmStatic
    fun inflate(inflater: LayoutInflater): StudyReminderDialogBinding {
      // Inflated with no parent and not attached.
      val view = inflater.inflate(LayoutIds.dialog_study_reminder, null, false)
      val llTimeView = kotlin.jvm.internal.l.e(ViewIds.llTime, view) as LinearLayout? ?: missingId(ViewIds.llTime, view)
      // tvAmPm, tvDialogTitle, tvHours, tvMessage and tvMinutes are not kept, but a missing one
      // still throws.
      kotlin.jvm.internal.l.e(ViewIds.tvAmPm, view) as TextView? ?: missingId(ViewIds.tvAmPm, view)
      kotlin.jvm.internal.l.e(ViewIds.tvDialogTitle, view) as TextView? ?:
          missingId(ViewIds.tvDialogTitle, view)
      val tvDisableView = kotlin.jvm.internal.l.e(ViewIds.tvDisable, view) as TextView? ?: missingId(ViewIds.tvDisable,
          view)
      kotlin.jvm.internal.l.e(ViewIds.tvHours, view) as TextView? ?: missingId(ViewIds.tvHours, view)
      kotlin.jvm.internal.l.e(ViewIds.tvMessage, view) as TextView? ?: missingId(ViewIds.tvMessage, view)
      kotlin.jvm.internal.l.e(ViewIds.tvMinutes, view) as TextView? ?: missingId(ViewIds.tvMinutes, view)
      val tvSetView = kotlin.jvm.internal.l.e(ViewIds.tvSet, view) as TextView? ?: missingId(ViewIds.tvSet, view)
      val tvSetTimeView = kotlin.jvm.internal.l.e(ViewIds.tvSetTime, view) as TextView? ?:
          missingId(ViewIds.tvSetTime, view)
      // The root cast runs last. A root that is not a LinearLayout throws ClassCastException only
      // after every id lookup has passed.
      return StudyReminderDialogBinding(view as LinearLayout, llTimeView, tvDisableView, tvSetView,
          tvSetTimeView)
    }

    private fun missingId(id: Int, view: View): Nothing {
      val resourceName = view.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: $resourceName")
    }
  }
}
