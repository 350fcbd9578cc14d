/*
 * Wraps the views of three dialog layouts (a recommend dialog with radio buttons, a refer prompt
 * and a thumb feedback prompt) in one binding type with five generic view slots. Each bind method
 * takes a root that was already inflated, checks that every listed child id exists with the
 * expected class, and passes some of the found views to a constructor. The chosen constructor and
 * the variant it records decide which view lands in which slot. getRoot then casts rootView using
 * variant, so variant and root type must agree: 0 ConstraintLayout, 1 CardView, 2
 * ConstraintLayout, 3 RelativeLayout.
 */
package com.valmerix.databinding

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valmerix.ViewIds
import com.google.android.material.radiobutton.MaterialRadioButton
import android.widget.EditText
import androidx.viewbinding.ViewBindings

// Shared by several layouts; variant tells which root view type is held.
public class MultiVariantDialogBinding : ViewBinding {
  /**
   * Selects the cast in getRoot. The generic constructor takes it as an argument, so its callers
   * must pass a value that fits the root they supply.
   */
  public val variant: Int
  public val rootView: ViewGroup
  @JvmField public val firstView: View
  @JvmField public val secondView: TextView
  @JvmField public val thirdView: TextView
  /**
   * Every bind method here stores a TextView in this slot, but the RecyclerView constructor
   * accepts any View.
   */
  public val fourthView: View
  /**
   * Holds a RadioGroup in variant 3 and a TextView in variants 0 and 1.
   */
  @JvmField public val fifthView: View

  /**
   * Generic form used by bindReferDialog and bindThumbDialog. variant is stored exactly as given
   * and is not compared with rootView's type, so a mismatch only shows up later as a
   * ClassCastException in getRoot.
   */
  public constructor(
    rootView: ViewGroup,
    firstView: ImageView,
    secondView: TextView,
    thirdView: TextView,
    fourthView: TextView,
    fifthView: TextView,
    variant: Int,
  ) {
    this.variant = variant
    this.rootView = rootView
    this.firstView = firstView
    this.secondView = secondView
    this.thirdView = thirdView
    this.fourthView = fourthView
    this.fifthView = fifthView
  }

  /**
   * Fixes variant at 2 and puts a RecyclerView in firstView.
   */
  public constructor(
    rootView: ConstraintLayout,
    firstView: RecyclerView,
    view: TextView,
    secondView: TextView,
    thirdView: TextView,
    fourthView: View,
    fifthView: View,
  ) {
    variant = 2
    this.rootView = rootView
    this.firstView = firstView
    this.secondView = secondView
    this.thirdView = thirdView
    this.fourthView = fourthView
    this.fifthView = fifthView
  }

  /**
   * Fixes variant at 3. The RadioGroup is the third argument but goes into fifthView, so the three
   * TextViews fill secondView through fourthView.
   */
  public constructor(
    rootView: RelativeLayout,
    firstView: ImageView,
    fifthView: RadioGroup,
    secondView: TextView,
    thirdView: TextView,
    fourthView: TextView,
  ) {
    variant = 3
    this.rootView = rootView
    this.firstView = firstView
    this.fifthView = fifthView
    this.secondView = secondView
    this.thirdView = thirdView
    this.fourthView = fourthView
  }

  /**
   * Example: bindReferDialog passes variant 1 with a CardView root, so this call takes the
   * CardView branch. Any value other than 0, 1 or 2 falls through to the RelativeLayout cast.
   */
  public override fun getRoot(): View = when(variant) {
  		0 -> rootView as ConstraintLayout
  		1 -> rootView as CardView
  		2 -> rootView as ConstraintLayout
  		else -> rootView as RelativeLayout
  	}

  public companion object {
    @JvmStatic
    public fun bindRecommendDialog(root: View): MultiVariantDialogBinding {
      val etComment = ViewBindings.findChildViewById<View>(root, ViewIds.etComment) as EditText? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.etComment)))

      val ivCloseRecommend = ViewBindings.findChildViewById<View>(root, ViewIds.ivCloseRecommend) as ImageView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.ivCloseRecommend)))

      val llComment = ViewBindings.findChildViewById<View>(root, ViewIds.llComment) as LinearLayout? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.llComment)))

      // The radio buttons are cast to MaterialRadioButton, so a plain RadioButton with one of
      // these ids makes the cast throw ClassCastException.
      val rbEight = ViewBindings.findChildViewById<View>(root, ViewIds.rbEight) as MaterialRadioButton? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.rbEight)))

      val rbFive = ViewBindings.findChildViewById<View>(root, ViewIds.rbFive) as MaterialRadioButton? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.rbFive)))

      val rbFour = ViewBindings.findChildViewById<View>(root, ViewIds.rbFour) as MaterialRadioButton? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.rbFour)))

      val rbNine = ViewBindings.findChildViewById<View>(root, ViewIds.rbNine) as MaterialRadioButton? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.rbNine)))

      val rbOne = ViewBindings.findChildViewById<View>(root, ViewIds.rbOne) as MaterialRadioButton? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.rbOne)))

      val rbSeven = ViewBindings.findChildViewById<View>(root, ViewIds.rbSeven) as MaterialRadioButton? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.rbSeven)))

      val rbSix = ViewBindings.findChildViewById<View>(root, ViewIds.rbSix) as MaterialRadioButton? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.rbSix)))

      val rbTen = ViewBindings.findChildViewById<View>(root, ViewIds.rbTen) as MaterialRadioButton? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.rbTen)))

      val rbThree = ViewBindings.findChildViewById<View>(root, ViewIds.rbThree) as MaterialRadioButton? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.rbThree)))

      val rbTwo = ViewBindings.findChildViewById<View>(root, ViewIds.rbTwo) as MaterialRadioButton? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.rbTwo)))

      val rgRecommend = ViewBindings.findChildViewById<View>(root, ViewIds.rgRecommend) as RadioGroup? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.rgRecommend)))

      val tvCommentSubmit = ViewBindings.findChildViewById<View>(root, ViewIds.tvCommentSubmit) as TextView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.tvCommentSubmit)))

      val tvNotLikely = ViewBindings.findChildViewById<View>(root, ViewIds.tvNotLikely) as TextView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.tvNotLikely)))

      val tvRecommendText = ViewBindings.findChildViewById<View>(root, ViewIds.tvRecommendText) as TextView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.tvRecommendText)))

      val tvVeryLikely = ViewBindings.findChildViewById<View>(root, ViewIds.tvVeryLikely) as TextView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.tvVeryLikely)))

      // Six arguments with a RadioGroup third select the RelativeLayout constructor.
      // ivCloseRecommend goes to firstView, rgRecommend to fifthView, and tvCommentSubmit,
      // tvNotLikely and tvVeryLikely go to secondView through fourthView. The resulting variant is
      // 3.
      return MultiVariantDialogBinding(root as RelativeLayout, ivCloseRecommend, rgRecommend,
          tvCommentSubmit, tvNotLikely, tvVeryLikely)
    }

    @JvmStatic
    public fun bindReferDialog(root: View): MultiVariantDialogBinding {
      val ivRefer = ViewBindings.findChildViewById<View>(root, ViewIds.ivRefer) as ImageView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.ivRefer)))

      // The root itself fills the root slot; no child lookup is made for it. This cast runs after
      // ivRefer has been found, so a missing ivRefer is reported before a wrong root type.
      val cardView = root as CardView

      val tvAlertTitle = ViewBindings.findChildViewById<View>(root, ViewIds.tvAlertTitle) as TextView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.tvAlertTitle)))

      val tvRefer = ViewBindings.findChildViewById<View>(root, ViewIds.tvRefer) as TextView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.tvRefer)))

      val tvShareCode = ViewBindings.findChildViewById<View>(root, ViewIds.tvShareCode) as TextView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.tvShareCode)))

      val tvStatement = ViewBindings.findChildViewById<View>(root, ViewIds.tvStatement) as TextView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.tvStatement)))

      // Generic constructor with variant 1. tvAlertTitle, tvRefer, tvShareCode and tvStatement
      // fill secondView through fifthView in that order, which matches getRoot's CardView branch.
      return MultiVariantDialogBinding(cardView, ivRefer, tvAlertTitle, tvRefer, tvShareCode,
          tvStatement, 1)
    }

    @JvmStatic
    public fun bindThumbDialog(root: View): MultiVariantDialogBinding {
      // Layout helpers such as Barrier and Guideline are checked for presence and class the same
      // way as the visible views.
      val barrier = ViewBindings.findChildViewById<View>(root, ViewIds.barrier) as Barrier? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.barrier)))

      // A root of the wrong type fails here: after the barrier check has passed, but before the
      // remaining lookups run.
      val layout = root as ConstraintLayout

      val guideline = ViewBindings.findChildViewById<View>(root, ViewIds.guideline) as Guideline? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.guideline)))

      val ivThumb = ViewBindings.findChildViewById<View>(root, ViewIds.ivThumb) as ImageView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.ivThumb)))

      val tvCancel = ViewBindings.findChildViewById<View>(root, ViewIds.tvCancel) as TextView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.tvCancel)))

      val tvExcellent = ViewBindings.findChildViewById<View>(root, ViewIds.tvExcellent) as TextView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.tvExcellent)))

      val tvOkGotIt = ViewBindings.findChildViewById<View>(root, ViewIds.tvOkGotIt) as TextView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.tvOkGotIt)))

      val tvShareWithFriend = ViewBindings.findChildViewById<View>(root, ViewIds.tvShareWithFriend) as TextView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.tvShareWithFriend)))

      val tvValueFeedback = ViewBindings.findChildViewById<View>(root, ViewIds.tvValueFeedback) as TextView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.tvValueFeedback)))

      // Variant 0 with a ConstraintLayout root. ivThumb goes to firstView, and tvCancel,
      // tvOkGotIt, tvShareWithFriend and tvValueFeedback go to secondView through fifthView.
      return MultiVariantDialogBinding(layout, ivThumb, tvCancel, tvOkGotIt, tvShareWithFriend,
          tvValueFeedback, 0)
    }
  }
}
