/*
 * Holds a ConstraintLayout root plus nine child references for one of two layouts, with variant
 * recording which one; getRoot returns rootView in both cases since the root type is the same.
 * inflate builds the leave-practice layout as variant 1, checking twelve ids in order and keeping
 * nine of them. The PieChart constructor fills the same fields as variant 0, storing the chart and
 * eight texts under the leave-practice names.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.github.mikephil.charting.charts.PieChart
import com.makeramen.roundedimageview.RoundedImageView
import androidx.viewbinding.ViewBindings

public class LeavePracticeBinding : ViewBinding {
  // Which of the shared layouts this binding holds.
  public val variant: Int
  public val rootView: ConstraintLayout
  public val ivCourseImage: View
  public val tv2: TextView
  public val tvContinue: TextView
  public val tvDescription: TextView
  public val tvExit: TextView
  public val tvNumber: TextView
  public val tvTitle: TextView
  /**
   * ivImage and rlCourseItem are typed View so variant 0 can hold TextViews in them and variant 1
   * an ImageView and a LinearLayout.
   */
  public val ivImage: View
  public val rlCourseItem: View

  /**
   * Variant 0 maps by position: the chart into ivCourseImage, the first six texts into tv2 through
   * tvTitle, and the last two into ivImage and rlCourseItem.
   */
  public constructor(
    rootView: ConstraintLayout,
    pieChart: PieChart,
    firstText: TextView,
    secondText: TextView,
    thirdText: TextView,
    fourthText: TextView,
    fifthText: TextView,
    sixthText: TextView,
    seventhText: TextView,
    eighthText: TextView
  ) {
    variant = 0
    this.rootView = rootView
    ivCourseImage = pieChart
    tv2 = firstText
    tvContinue = secondText
    tvDescription = thirdText
    tvExit = fourthText
    tvNumber = fifthText
    tvTitle = sixthText
    ivImage = seventhText
    rlCourseItem = eighthText
  }

  /**
   * Variant 1: every argument goes into the field of the same name.
   */
  public constructor(
    rootView: ConstraintLayout,
    ivCourseImage: RoundedImageView,
    ivImage: ImageView,
    rlCourseItem: LinearLayout,
    tv2: TextView,
    tvContinue: TextView,
    tvDescription: TextView,
    tvExit: TextView,
    tvNumber: TextView,
    tvTitle: TextView
  ) {
    variant = 1
    this.rootView = rootView
    this.ivCourseImage = ivCourseImage
    this.ivImage = ivImage
    this.rlCourseItem = rlCourseItem
    this.tv2 = tv2
    this.tvContinue = tvContinue
    this.tvDescription = tvDescription
    this.tvExit = tvExit
    this.tvNumber = tvNumber
    this.tvTitle = tvTitle
  }

  public override fun getRoot(): View {
    // Both branches return the same field, so the variant does not change the result here.
    when (variant) {
      0 -> return rootView
      else -> return rootView
    }
  }

  public companion object {
    @JvmStatic
    public fun inflate(inflater: LayoutInflater): LeavePracticeBinding {
      // Inflated with no parent, so the root gets no layout params from a container.
      val root = inflater.inflate(LayoutIds.layout_leave_practice, null, false)
      // Id of the view being looked up; names the missing one if a lookup fails.
      var missingId = ViewIds.clCountBlock
      run {
        // clCountBlock, tv1 and tvDone must exist but are not stored.
        if (ViewBindings.findChildViewById<View>(root, missingId) as ConstraintLayout? == null) return@run
        missingId = ViewIds.ivCourseImage
        val ivCourseImage = ViewBindings.findChildViewById<View>(root, missingId) as RoundedImageView? ?: return@run
        missingId = ViewIds.ivImage
        val ivImage = ViewBindings.findChildViewById<View>(root, missingId) as ImageView? ?: return@run
        missingId = ViewIds.rlCourseItem
        val rlCourseItem = ViewBindings.findChildViewById<View>(root, missingId) as LinearLayout? ?: return@run
        missingId = ViewIds.tv1
        if (ViewBindings.findChildViewById<View>(root, missingId) as TextView? == null) return@run
        missingId = ViewIds.tv2
        val tv2 = ViewBindings.findChildViewById<View>(root, missingId) as TextView? ?: return@run
        missingId = ViewIds.tvContinue
        val tvContinue = ViewBindings.findChildViewById<View>(root, missingId) as TextView? ?: return@run
        missingId = ViewIds.tvDescription
        val tvDescription = ViewBindings.findChildViewById<View>(root, missingId) as TextView? ?: return@run
        missingId = ViewIds.tvDone
        if (ViewBindings.findChildViewById<View>(root, missingId) as TextView? == null) return@run
        missingId = ViewIds.tvExit
        val tvExit = ViewBindings.findChildViewById<View>(root, missingId) as TextView? ?: return@run
        missingId = ViewIds.tvNumber
        val tvNumber = ViewBindings.findChildViewById<View>(root, missingId) as TextView? ?: return@run
        missingId = ViewIds.tvTitle
        val tvTitle = ViewBindings.findChildViewById<View>(root, missingId) as TextView? ?: return@run
        // Reached only when all twelve lookups succeed; a root that is not a ConstraintLayout
        // throws on this cast.
        return LeavePracticeBinding(root as ConstraintLayout, ivCourseImage, ivImage,
            rlCourseItem, tv2, tvContinue, tvDescription, tvExit, tvNumber, tvTitle)
      }
      // missingId holds the last id tried, which is the one whose lookup returned null.
      val resourceName = root.resources.getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: " + resourceName)
    }
  }
}
