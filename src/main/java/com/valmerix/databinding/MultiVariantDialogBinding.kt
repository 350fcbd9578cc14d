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

// Shared by several layouts; variant tells which root view type is held.
public class MultiVariantDialogBinding : ViewBinding {
  /**
   * Values are 0 for the thumb dialog with a ConstraintLayout root and 1 for the refer dialog with
   * a CardView root. 2 is a ConstraintLayout holding a RecyclerView, and 3 is the recommend dialog
   * with a RelativeLayout root. getRoot depends on this mapping.
   */
  public val variant: Int
  public val rootView: ViewGroup
  @JvmField public val firstView: View
  @JvmField public val secondView: TextView
  @JvmField public val thirdView: TextView
  public val fourthView: View
  @JvmField public val fifthView: View

  /**
   * rootView is accepted as any ViewGroup and variant comes from the caller. The caller must keep
   * the two consistent, or getRoot throws ClassCastException.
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
   * This constructor fixes variant at 2. firstView holds a RecyclerView here, which is why the
   * field is typed View.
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
   * Parameters run root, image, RadioGroup, then three TextViews, and the RadioGroup lands in
   * fifthView. This constructor fixes variant at 3.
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
   * Any variant above 2 lands in the else branch, so it must hold a RelativeLayout.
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
      val etComment = kotlin.jvm.internal.l.e(ViewIds.etComment, root) as EditText? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.etComment)))

      val ivCloseRecommend = kotlin.jvm.internal.l.e(ViewIds.ivCloseRecommend, root) as ImageView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.ivCloseRecommend)))

      val llComment = kotlin.jvm.internal.l.e(ViewIds.llComment, root) as LinearLayout? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.llComment)))

      val rbEight = kotlin.jvm.internal.l.e(ViewIds.rbEight, root) as MaterialRadioButton? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.rbEight)))

      val rbFive = kotlin.jvm.internal.l.e(ViewIds.rbFive, root) as MaterialRadioButton? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.rbFive)))

      val rbFour = kotlin.jvm.internal.l.e(ViewIds.rbFour, root) as MaterialRadioButton? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.rbFour)))

      val rbNine = kotlin.jvm.internal.l.e(ViewIds.rbNine, root) as MaterialRadioButton? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.rbNine)))

      val rbOne = kotlin.jvm.internal.l.e(ViewIds.rbOne, root) as MaterialRadioButton? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.rbOne)))

      val rbSeven = kotlin.jvm.internal.l.e(ViewIds.rbSeven, root) as MaterialRadioButton? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.rbSeven)))

      val rbSix = kotlin.jvm.internal.l.e(ViewIds.rbSix, root) as MaterialRadioButton? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.rbSix)))

      val rbTen = kotlin.jvm.internal.l.e(ViewIds.rbTen, root) as MaterialRadioButton? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.rbTen)))

      val rbThree = kotlin.jvm.internal.l.e(ViewIds.rbThree, root) as MaterialRadioButton? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.rbThree)))

      val rbTwo = kotlin.jvm.internal.l.e(ViewIds.rbTwo, root) as MaterialRadioButton? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.rbTwo)))

      val rgRecommend = kotlin.jvm.internal.l.e(ViewIds.rgRecommend, root) as RadioGroup? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.rgRecommend)))

      val tvCommentSubmit = kotlin.jvm.internal.l.e(ViewIds.tvCommentSubmit, root) as TextView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.tvCommentSubmit)))

      val tvNotLikely = kotlin.jvm.internal.l.e(ViewIds.tvNotLikely, root) as TextView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.tvNotLikely)))

      val tvRecommendText = kotlin.jvm.internal.l.e(ViewIds.tvRecommendText, root) as TextView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.tvRecommendText)))

      val tvVeryLikely = kotlin.jvm.internal.l.e(ViewIds.tvVeryLikely, root) as TextView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.tvVeryLikely)))

      // The RadioGroup argument selects the RelativeLayout constructor, so variant becomes 3. The
      // three TextViews map to secondView, thirdView and fourthView in order.
      return MultiVariantDialogBinding(root as RelativeLayout, ivCloseRecommend, rgRecommend,
          tvCommentSubmit, tvNotLikely, tvVeryLikely)
    }

    @JvmStatic
    public fun bindReferDialog(root: View): MultiVariantDialogBinding {
      val ivRefer = kotlin.jvm.internal.l.e(ViewIds.ivRefer, root) as ImageView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.ivRefer)))

      // The cast runs after the ivRefer lookup, so a missing ivRefer is reported before a wrong
      // root type.
      val cardView = root as CardView

      val tvAlertTitle = kotlin.jvm.internal.l.e(ViewIds.tvAlertTitle, root) as TextView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.tvAlertTitle)))

      val tvRefer = kotlin.jvm.internal.l.e(ViewIds.tvRefer, root) as TextView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.tvRefer)))

      val tvShareCode = kotlin.jvm.internal.l.e(ViewIds.tvShareCode, root) as TextView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.tvShareCode)))

      val tvStatement = kotlin.jvm.internal.l.e(ViewIds.tvStatement, root) as TextView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.tvStatement)))

      // Variant 1 must stay paired with this CardView root, because getRoot casts variant 1 to
      // CardView.
      return MultiVariantDialogBinding(cardView, ivRefer, tvAlertTitle, tvRefer, tvShareCode,
          tvStatement, 1)
    }

    @JvmStatic
    public fun bindThumbDialog(root: View): MultiVariantDialogBinding {
      val barrier = kotlin.jvm.internal.l.e(ViewIds.barrier, root) as Barrier? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.barrier)))

      // The ConstraintLayout cast runs before the remaining lookups, so a root of another type
      // throws ClassCastException before they are attempted.
      val layout = root as ConstraintLayout

      val guideline = kotlin.jvm.internal.l.e(ViewIds.guideline, root) as Guideline? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.guideline)))

      val ivThumb = kotlin.jvm.internal.l.e(ViewIds.ivThumb, root) as ImageView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.ivThumb)))

      val tvCancel = kotlin.jvm.internal.l.e(ViewIds.tvCancel, root) as TextView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.tvCancel)))

      val tvExcellent = kotlin.jvm.internal.l.e(ViewIds.tvExcellent, root) as TextView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.tvExcellent)))

      val tvOkGotIt = kotlin.jvm.internal.l.e(ViewIds.tvOkGotIt, root) as TextView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.tvOkGotIt)))

      val tvShareWithFriend = kotlin.jvm.internal.l.e(ViewIds.tvShareWithFriend, root) as TextView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.tvShareWithFriend)))

      val tvValueFeedback = kotlin.jvm.internal.l.e(ViewIds.tvValueFeedback, root) as TextView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.tvValueFeedback)))

      // Variant 0 pairs with the ConstraintLayout root. Positional order maps tvCancel to
      // secondView, tvOkGotIt to thirdView, tvShareWithFriend to fourthView and tvValueFeedback to
      // fifthView.
      return MultiVariantDialogBinding(layout, ivThumb, tvCancel, tvOkGotIt, tvShareWithFriend,
          tvValueFeedback, 0)
    }
  }
}
