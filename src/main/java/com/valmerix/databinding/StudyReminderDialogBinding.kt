/*
 * Inflates the study reminder dialog with no parent, checks that each expected label and the time
 * row exist, and keeps the time row plus the disable, set and set-time labels. The root must be a
 * LinearLayout and is cast only after all lookups succeed. With a single layout and no variant,
 * getRoot returns rootView directly.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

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
      // With a null parent the inflater builds no LayoutParams for the root, so its layout_
      // attributes apply only once the dialog attaches the view.
      val view = inflater.inflate(LayoutIds.dialog_study_reminder, null, false)
      val llTimeView = ViewBindings.findChildViewById<View>(view, ViewIds.llTime) as LinearLayout? ?: missingId(ViewIds.llTime, view)
      // The AM/PM, title, hours, message and minutes labels are checked here and below but not
      // stored.
      ViewBindings.findChildViewById<View>(view, ViewIds.tvAmPm) as TextView? ?: missingId(ViewIds.tvAmPm, view)
      ViewBindings.findChildViewById<View>(view, ViewIds.tvDialogTitle) as TextView? ?:
          missingId(ViewIds.tvDialogTitle, view)
      val tvDisableView = ViewBindings.findChildViewById<View>(view, ViewIds.tvDisable) as TextView? ?: missingId(ViewIds.tvDisable,
          view)
      ViewBindings.findChildViewById<View>(view, ViewIds.tvHours) as TextView? ?: missingId(ViewIds.tvHours, view)
      ViewBindings.findChildViewById<View>(view, ViewIds.tvMessage) as TextView? ?: missingId(ViewIds.tvMessage, view)
      ViewBindings.findChildViewById<View>(view, ViewIds.tvMinutes) as TextView? ?: missingId(ViewIds.tvMinutes, view)
      val tvSetView = ViewBindings.findChildViewById<View>(view, ViewIds.tvSet) as TextView? ?: missingId(ViewIds.tvSet, view)
      val tvSetTimeView = ViewBindings.findChildViewById<View>(view, ViewIds.tvSetTime) as TextView? ?:
          missingId(ViewIds.tvSetTime, view)
      // A root that is not a LinearLayout throws ClassCastException here rather than through
      // missingId.
      return StudyReminderDialogBinding(view as LinearLayout, llTimeView, tvDisableView, tvSetView,
          tvSetTimeView)
    }

    private fun missingId(id: Int, view: View): Nothing {
      val resourceName = view.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: $resourceName")
    }
  }
}
