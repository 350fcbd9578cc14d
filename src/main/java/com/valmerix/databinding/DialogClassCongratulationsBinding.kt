/*
 * Binds three different layouts into the same four fields: a congratulations dialog, a
 * phone-number dialog and an existing CardView hierarchy. Each factory checks its own required
 * children in order, stores some of them under the shared field names, and passes or fixes a
 * variant number that getRoot() uses to cast the root back. Some children are checked for presence
 * but not kept.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.makeramen.roundedimageview.RoundedImageView
import androidx.viewbinding.ViewBindings

class DialogClassCongratulationsBinding : ViewBinding {
  // Which of the layouts sharing this class is bound; getRoot() picks the root view by it.
  @JvmField
  public val variant: Int
  @JvmField
  public val rootView: ViewGroup
  @JvmField
  public val tvGotoGroup: View
  @JvmField
  public val tvTitle: View
  @JvmField
  public val tvClassName: TextView

  /**
   * Used by inflatePhoneNumber with variant 1 and by bind with variant 3; getRoot() casts rootView
   * to LinearLayout for 1 and to CardView for any value other than 0, 1 or 2.
   */
  public constructor(
    rootView: ViewGroup,
    tvGotoGroup: CardView,
    tvTitle: ImageView,
    tvClassName: TextView,
    variant: Int,
  ) {
    this.variant = variant
    this.rootView = rootView
    this.tvGotoGroup = tvGotoGroup
    this.tvTitle = tvTitle
    this.tvClassName = tvClassName
  }

  public constructor(
    tvGotoGroup: CardView,
    tvTitle: RoundedImageView,
    rootView: RelativeLayout,
    tvClassName: TextView,
  ) {
    // For variant 2 the root returned by getRoot() is the CardView passed as tvGotoGroup, not
    // rootView.
    variant = 2
    this.tvGotoGroup = tvGotoGroup
    this.tvTitle = tvTitle
    this.rootView = rootView
    this.tvClassName = tvClassName
  }

  public constructor(
    rootView: RelativeLayout,
    tvClassName: TextView,
    tvGotoGroup: TextView,
    tvTitle: TextView,
  ) {
    variant = 0
    this.rootView = rootView
    this.tvClassName = tvClassName
    this.tvGotoGroup = tvGotoGroup
    this.tvTitle = tvTitle
  }

  /**
   * Variant 0 comes from inflateCongratulations, 1 from inflatePhoneNumber and 3 from bind, each
   * reaching a cast that matches the type its factory stored.
   */
  public override fun getRoot(): View = when (variant) {
    0 -> rootView as RelativeLayout
    1 -> rootView as LinearLayout
    2 -> tvGotoGroup as CardView
    else -> rootView as CardView
  }

  public companion object {
    @JvmStatic
    public fun inflateCongratulations(inflater: LayoutInflater): DialogClassCongratulationsBinding {
      val root = inflater.inflate(LayoutIds.dialog_class_congratulations_dialog, null, false)
      var missingId: Int
      // llButtonLayout must exist for the layout to be accepted, though the found view is not
      // kept.
      missingId = ViewIds.llButtonLayout
      if ((ViewBindings.findChildViewById<View>(root, missingId) as LinearLayout?) != null) {
        missingId = ViewIds.tvClassName
        val tvClassName = ViewBindings.findChildViewById<View>(root, missingId) as TextView?
        if (tvClassName != null) {
          missingId = ViewIds.tvGotoGroup
          val tvGotoGroup = ViewBindings.findChildViewById<View>(root, missingId) as TextView?
          if (tvGotoGroup != null) {
            missingId = ViewIds.tvTitle
            val tvTitle = ViewBindings.findChildViewById<View>(root, missingId) as TextView?
            if (tvTitle != null) {
              // Uses the four-argument constructor, which sets variant 0, so getRoot() casts
              // rootView to RelativeLayout.
              return DialogClassCongratulationsBinding(root as RelativeLayout, tvClassName,
                  tvGotoGroup, tvTitle)
            }
          }
        }
      }
      val resourceName = root.resources.getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    @JvmStatic
    public fun inflatePhoneNumber(inflater: LayoutInflater):
        DialogClassCongratulationsBinding {
      val root = inflater.inflate(LayoutIds.dialog_phone_number, null, false)
      var missingId: Int
      missingId = ViewIds.cvVerify
      val cvVerify = ViewBindings.findChildViewById<View>(root, missingId) as CardView?
      if (cvVerify != null) {
        missingId = ViewIds.ivImage
        val ivImage = ViewBindings.findChildViewById<View>(root, missingId) as ImageView?
        if (ivImage != null) {
          missingId = ViewIds.tvMessage
          val tvMessage = ViewBindings.findChildViewById<View>(root, missingId) as TextView?
          if (tvMessage != null) {
            missingId = ViewIds.tvVerify
            // tvVerify is required but only checked; cvVerify becomes tvGotoGroup, ivImage becomes
            // tvTitle and tvMessage becomes tvClassName.
            if ((ViewBindings.findChildViewById<View>(root, missingId) as TextView?) != null) {
              return DialogClassCongratulationsBinding(root as LinearLayout, cvVerify, ivImage,
                  tvMessage, 1)
            }
          }
        }
      }
      val resourceName = root.resources.getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    @JvmStatic
    public fun bind(rootView: View): DialogClassCongratulationsBinding {
      // The cast runs before any lookup, so a root that is not a CardView throws
      // ClassCastException before any ID is checked.
      val root = rootView as CardView
      var missingId: Int
      missingId = ViewIds.ivRisingLevel
      val ivRisingLevel = ViewBindings.findChildViewById<View>(rootView, missingId) as ImageView?
      if (ivRisingLevel != null) {
        missingId = ViewIds.tvAttempt
        if ((ViewBindings.findChildViewById<View>(rootView, missingId) as TextView?) != null) {
          missingId = ViewIds.tvQuestionsLeft
          val tvQuestionsLeft = ViewBindings.findChildViewById<View>(rootView, missingId) as TextView?
          if (tvQuestionsLeft != null) {
            // The CardView fills both rootView and tvGotoGroup; with variant 3 getRoot() returns
            // it through the else branch.
            return DialogClassCongratulationsBinding(root, root, ivRisingLevel, tvQuestionsLeft, 3)
          }
        }
      }
      // Names the first child that was not found; if ivRisingLevel exists but tvAttempt does not,
      // the message names tvAttempt.
      val resourceName = rootView.resources.getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: " + resourceName)
    }
  }
}
