/*
 * Holds typed references to the views of the class invite dialog so callers can reach them without
 * repeated id lookups. The three constructors each fill the same six fields from differently typed
 * views and record which one was used in variant. getRoot reads variant to cast rootView back to
 * the matching layout type. The companion's inflate inflates the dialog layout, finds five
 * required children and passes them to the first constructor, so an inflated binding always has
 * variant 2.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.util.CustomTabLayout
import androidx.viewbinding.ViewBindings

// Shared by several layouts; variant tells which root view type is held.
public class ClassInviteBinding : ViewBinding {
  /**
   * Set only by the constructors: 2 for the first ConstraintLayout form, 0 for the LinearLayout
   * form and 1 for the RadioButton form. getRoot relies on it matching rootView's real type.
   */
  public val variant: Int
  public val rootView: ViewGroup
  public val acceptView: TextView
  public val createGroupIcon: ImageView
  public val declineView: View
  /**
   * Typed as Any because the LinearLayout constructor stores an IncludedLayoutBinding here rather
   * than a view, so callers must cast according to variant.
   */
  public val subTextView: Any
  public val titleView: View

  public constructor(
    rootView: ConstraintLayout,
    createGroupIcon: ImageView,
    acceptView: TextView,
    declineView: TextView,
    subTextView: TextView,
    titleView: TextView,
  ) {
    variant = 2
    this.rootView = rootView
    this.createGroupIcon = createGroupIcon
    this.acceptView = acceptView
    this.declineView = declineView
    this.subTextView = subTextView
    this.titleView = titleView
  }

  public constructor(
    rootView: LinearLayout,
    acceptView: EditText,
    createGroupIcon: ImageView,
    declineView: CustomTabLayout,
    subTextView: IncludedLayoutBinding,
    titleView: ViewPager,
  ) {
    variant = 0
    this.rootView = rootView
    this.acceptView = acceptView
    this.createGroupIcon = createGroupIcon
    this.declineView = declineView
    this.subTextView = subTextView
    this.titleView = titleView
  }

  public constructor(
    rootView: ConstraintLayout,
    createGroupIcon: ImageView,
    acceptView: RadioButton,
    declineView: RadioButton,
    subTextView: RadioButton,
    titleView: RadioButton,
    view: TextView,
    view1: TextView,
    view2: TextView,
    view3: TextView,
    view4: TextView,
  ) {
    variant = 1
    this.rootView = rootView
    this.createGroupIcon = createGroupIcon
    this.acceptView = acceptView
    this.declineView = declineView
    this.subTextView = subTextView
    this.titleView = titleView
  }

  /**
   * Every branch returns the same rootView object. A cast can only throw ClassCastException if
   * variant and rootView's type disagree, and each constructor sets both together. Variants 1 and
   * 2 both take a ConstraintLayout cast.
   */
  public override fun getRoot(): View = when(variant) {
  		0 -> rootView as LinearLayout
  		1 -> rootView as ConstraintLayout
  		else -> rootView as ConstraintLayout
  	}

  public companion object {
    @JvmStatic
    public fun inflate(inflater: LayoutInflater): ClassInviteBinding {
      val root = inflater.inflate(LayoutIds.dialog_class_invite, null, false)
      // Each lookup searches below root. A missing id throws NullPointerException carrying the
      // id's full resource name, and a view of another class makes the cast throw
      // ClassCastException instead.
      val ivCreateGroup = ViewBindings.findChildViewById<View>(root, ViewIds.ivCreateGroup) as ImageView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.ivCreateGroup)))

      val tvAccept = ViewBindings.findChildViewById<View>(root, ViewIds.tvAccept) as TextView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.tvAccept)))

      val tvDecline = ViewBindings.findChildViewById<View>(root, ViewIds.tvDecline) as TextView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.tvDecline)))

      val tvSubText = ViewBindings.findChildViewById<View>(root, ViewIds.tvSubText) as TextView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.tvSubText)))

      val tvTitle = ViewBindings.findChildViewById<View>(root, ViewIds.tvTitle) as TextView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.tvTitle)))

      // The argument types (ConstraintLayout, ImageView, then four TextViews) select the first
      // constructor.
      return ClassInviteBinding(root as ConstraintLayout, ivCreateGroup, tvAccept, tvDecline,
          tvSubText, tvTitle)
    }
  }
}
