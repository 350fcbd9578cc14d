/*
 * Inflates the reminder delete layout, checks that each required child id exists with the expected
 * class, and keeps the root, a container and two child views.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/**
 * calendarIcon and reminderDeleteMessage are typed Any, so callers must cast them. inflate stores
 * an ImageView and a TextView in them.
 */
public class ReminderDeleteBinding public constructor(
  public val rootView: LinearLayout,
  public val deleteContainer: View,
  public val calendarIcon: Any,
  public val reminderDeleteMessage: Any,
  public val variant: Int,
) : ViewBinding {
  /**
   * Both branches return rootView unchanged, so the result does not depend on variant.
   */
  public override fun getRoot(): View = when(variant) {
  		0 -> rootView
  		else -> rootView
  	}

  public companion object {
    @JvmStatic
    public fun inflate(inflater: LayoutInflater): ReminderDeleteBinding {
      val root = inflater.inflate(LayoutIds.layout_reminder_delete, null, false)
      val clDelete = ViewBindings.findChildViewById<View>(root, ViewIds.clDelete) as ConstraintLayout? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.clDelete)))

      val ivCalender = ViewBindings.findChildViewById<View>(root, ViewIds.ivCalender) as ImageView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.ivCalender)))

      // The root itself fills the LinearLayout slot. A root of any other type throws
      // ClassCastException here, after the first two lookups have passed.
      val llBtns = root as LinearLayout

      val mCardView = ViewBindings.findChildViewById<View>(root, ViewIds.mCardView) as CardView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.mCardView)))

      val reminderDeleteMessage = ViewBindings.findChildViewById<View>(root, ViewIds.reminderDeleteMessage) as TextView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.reminderDeleteMessage)))

      // variant is passed as 1, which getRoot treats like any other value.
      return ReminderDeleteBinding(llBtns, clDelete, ivCalender, reminderDeleteMessage, 1)
    }
  }
}
