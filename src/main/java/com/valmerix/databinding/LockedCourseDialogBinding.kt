/*
 * Binds either a LinearLayout-rooted layout (variant 0) or a CardView-rooted one (variant 1)
 * through the same three fields. inflate builds only variant 0, from dialog_locked_course, and
 * checks both child IDs before constructing it.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

public class LockedCourseDialogBinding : ViewBinding {
  // Which of the layouts sharing this binding class is bound
  public val layoutVariant: Int
  public val rootView: ViewGroup
  public val tvDialogText: TextView
  /**
   * Holds a TextView in variant 0 but a ConstraintLayout in variant 1, where the tvMessage getter
   * below throws ClassCastException.
   */
  public val tvStartInfinity: View

  // AllDocsOfCourses' name for the message of the dialog_locked_course layout.
  public val tvMessage: TextView get() = tvStartInfinity as TextView

  public constructor(rootView: LinearLayout, tvDialogText: TextView, tvStartInfinity: TextView) {
    layoutVariant = 0
    this.rootView = rootView
    this.tvDialogText = tvDialogText
    this.tvStartInfinity = tvStartInfinity
  }

  /**
   * Variant 1; inflate never calls this constructor.
   */
  public constructor(rootView: CardView, tvStartInfinity: ConstraintLayout, tvDialogText: TextView) {
    layoutVariant = 1
    this.rootView = rootView
    this.tvStartInfinity = tvStartInfinity
    this.tvDialogText = tvDialogText
  }

  /**
   * Any value other than 0 expects a CardView root.
   */
  public override fun getRoot(): View = when (layoutVariant) {
    0 -> rootView as LinearLayout
    else -> rootView as CardView
  }

  public companion object {
    @JvmStatic
    public fun inflate(inflater: LayoutInflater): LockedCourseDialogBinding {
      // Cast right away, so a root of another class fails with ClassCastException before any child
      // lookup.
      val root = inflater.inflate(LayoutIds.dialog_locked_course, null, false) as LinearLayout
      var id: Int
      missingId@ do {
        id = ViewIds.tvDialogText
        val tvDialogText = ViewBindings.findChildViewById<View>(root, id) as TextView?
        if (tvDialogText == null) {
          break@missingId
        }

        id = ViewIds.tvStartInfinity
        val tvStartInfinity = ViewBindings.findChildViewById<View>(root, id) as TextView?
        if (tvStartInfinity == null) {
          break@missingId
        }

        return LockedCourseDialogBinding(root, tvDialogText, tvStartInfinity)
      } while (false)
      // id holds the ID of the lookup that returned null, and its resource name goes into the
      // NullPointerException message.
      val missingId = root.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
  }
}
