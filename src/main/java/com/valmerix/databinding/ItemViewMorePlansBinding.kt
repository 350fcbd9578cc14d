/*
 * Holds the views of either a plan list row (variant 1) or a coordinator screen with app bar, tabs
 * and pager (variant 0) in ten shared fields, with variant choosing getRoot's cast. inflate
 * creates a row for a RecyclerView, checks ten child ids in order, and builds variant 1 from the
 * root and nine of them. The coordinator constructor fills the same fields with its own views
 * under the row's names.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.util.CustomTabLayout
import com.google.android.material.appbar.AppBarLayout
import com.makeramen.roundedimageview.RoundedImageView
import androidx.viewbinding.ViewBindings

public class ItemViewMorePlansBinding : ViewBinding {
  // Which of the shared layouts this binding holds; selects the root type.
  public val variant: Int
  public val rootView: ViewGroup
  public val clPlan: ViewGroup
  /**
   * Typed Any because variant 0 stores a CoordinatorHeaderBinding here rather than a view.
   */
  public val ivCheckPlan: Any
  public val ivPlanBestValue: ImageView
  public val tvPlanCostPrice: TextView
  public val tvPlanMessage: TextView
  public val tvPlanPerMonth: TextView
  /**
   * tvPlanPrice, tvPlanShortMessage and tvPopular are typed View so variant 0 can put its
   * LinearLayout, tab layout and pager in them.
   */
  public val tvPlanPrice: View
  public val tvPlanShortMessage: View
  public val tvPopular: View

  /**
   * Row constructor: every argument goes into the field of the same name, and variant 1 makes
   * getRoot cast to ConstraintLayout.
   */
  public constructor(
    rootView: ConstraintLayout,
    clPlan: ConstraintLayout,
    ivCheckPlan: ImageView,
    ivPlanBestValue: ImageView,
    tvPlanCostPrice: TextView,
    tvPlanMessage: TextView,
    tvPlanPerMonth: TextView,
    tvPlanPrice: TextView,
    tvPlanShortMessage: TextView,
    tvPopular: TextView
  ) {
    variant = 1
    this.rootView = rootView
    this.clPlan = clPlan
    this.ivCheckPlan = ivCheckPlan
    this.ivPlanBestValue = ivPlanBestValue
    this.tvPlanCostPrice = tvPlanCostPrice
    this.tvPlanMessage = tvPlanMessage
    this.tvPlanPerMonth = tvPlanPerMonth
    this.tvPlanPrice = tvPlanPrice
    this.tvPlanShortMessage = tvPlanShortMessage
    this.tvPopular = tvPopular
  }

  /**
   * Variant 0 maps by position: app bar into clPlan, header binding into ivCheckPlan, rounded
   * image into ivPlanBestValue, and the three texts into the cost, message and per-month fields.
   */
  public constructor(
    coordinatorLayout: CoordinatorLayout,
    appBarLayout: AppBarLayout,
    header: CoordinatorHeaderBinding,
    roundedImageView: RoundedImageView,
    linearLayout: LinearLayout,
    tabLayout: CustomTabLayout,
    firstText: TextView,
    secondText: TextView,
    thirdText: TextView,
    viewPager: ViewPager
  ) {
    variant = 0
    rootView = coordinatorLayout
    clPlan = appBarLayout
    ivCheckPlan = header
    ivPlanBestValue = roundedImageView
    tvPlanPrice = linearLayout
    tvPlanShortMessage = tabLayout
    tvPlanCostPrice = firstText
    tvPlanMessage = secondText
    tvPlanPerMonth = thirdText
    tvPopular = viewPager
  }

  public override fun getRoot(): View {
    // Only variant 0 is a CoordinatorLayout; every other value, including 1, expects a
    // ConstraintLayout root.
    when (variant) {
      0 -> return rootView as CoordinatorLayout
      else -> return rootView as ConstraintLayout
    }
  }

  public companion object {
    @JvmStatic
    public fun inflate(inflater: LayoutInflater, parent: RecyclerView): ItemViewMorePlansBinding {
      // Inflated against the list without attaching, so layout params come from the RecyclerView
      // while adding the view is left to the caller.
      val root = inflater.inflate(LayoutIds.item_view_more_plans, parent, false)
      // The cast comes before the lookups, so a wrong root type throws ClassCastException ahead of
      // any missing-view error.
      val rootLayout = root as ConstraintLayout
      // Id of the view being looked up; names the missing one if a lookup fails.
      var missingId = ViewIds.clPlan
      run {
        val clPlan = ViewBindings.findChildViewById<View>(root, missingId) as ConstraintLayout? ?: return@run
        missingId = ViewIds.ivCheckPlan
        val ivCheckPlan = ViewBindings.findChildViewById<View>(root, missingId) as ImageView? ?: return@run
        missingId = ViewIds.ivPlanBestValue
        val ivPlanBestValue = ViewBindings.findChildViewById<View>(root, missingId) as ImageView? ?: return@run
        missingId = ViewIds.llPlanCost
        // llPlanCost must exist as a ConstraintLayout but is not kept.
        if (ViewBindings.findChildViewById<View>(root, missingId) as ConstraintLayout? == null) return@run
        missingId = ViewIds.tvPlanCostPrice
        val tvPlanCostPrice = ViewBindings.findChildViewById<View>(root, missingId) as TextView? ?: return@run
        missingId = ViewIds.tvPlanMessage
        val tvPlanMessage = ViewBindings.findChildViewById<View>(root, missingId) as TextView? ?: return@run
        missingId = ViewIds.tvPlanPerMonth
        val tvPlanPerMonth = ViewBindings.findChildViewById<View>(root, missingId) as TextView? ?: return@run
        missingId = ViewIds.tvPlanPrice
        val tvPlanPrice = ViewBindings.findChildViewById<View>(root, missingId) as TextView? ?: return@run
        missingId = ViewIds.tvPlanShortMessage
        val tvPlanShortMessage = ViewBindings.findChildViewById<View>(root, missingId) as TextView? ?: return@run
        missingId = ViewIds.tvPopular
        val tvPopular = ViewBindings.findChildViewById<View>(root, missingId) as TextView? ?: return@run
        return ItemViewMorePlansBinding(
        rootLayout,
        clPlan, ivCheckPlan, ivPlanBestValue, tvPlanCostPrice, tvPlanMessage,
            tvPlanPerMonth, tvPlanPrice, tvPlanShortMessage, tvPopular)
      }
      // missingId names the first id whose lookup came back null, since each step sets it before
      // looking up.
      val resourceName = root.resources.getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: " + resourceName)
    }
  }
}
