/*
 * One binding class serves three layouts. inflate builds the filter sheet layout itself, while
 * bindCancelSubmit and bindShimmerQuotes bind a view the caller has already inflated. Each factory
 * checks two child ids, then stores one TextView as primaryText and the other view as
 * containerView, setting layoutType to 1, 2 or 3 respectively. Callers must cast containerView
 * back to ListView, TextView or ShimmerFrameLayout according to layoutType.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.facebook.shimmer.ShimmerFrameLayout
import androidx.viewbinding.ViewBindings

/**
 * The primary constructor is private, so outside code goes through the two secondary constructors
 * or the factories below.
 */
class FilterBottomSheetBinding2 private constructor(
  // Tells which of the bound layouts this instance was created from
  @JvmField val layoutType: Int,
  @JvmField val rootView: LinearLayout,
  @JvmField val primaryText: TextView,
  @JvmField val containerView: View
) : ViewBinding {
  /**
   * Reorders the arguments for the primary constructor and passes any layoutType through; nothing
   * here checks the value against the layout.
   */
  constructor(rootView: LinearLayout, containerView: ViewGroup, primaryText: TextView, layoutType: Int) : this(layoutType, rootView, primaryText, containerView)

  /**
   * Fixes layoutType at 2 and stores tvSubmit as containerView. Callers of bindCancelSubmit read
   * tvCancel from primaryText and reach tvSubmit through a cast.
   */
  constructor(rootView: LinearLayout, tvCancel: TextView, tvSubmit: TextView) : this(2, rootView, tvCancel, tvSubmit)

  /**
   * Every branch, including else, returns rootView, so layoutType does not change the result.
   */
  public override fun getRoot(): View = when (layoutType) {
    0 -> rootView
    1 -> rootView
    2 -> rootView
    else -> rootView
  }

  companion object {
    @JvmStatic
    fun inflate(inflater: LayoutInflater): FilterBottomSheetBinding2 {
      // With a null parent and attachToRoot false, the inflater ignores the root element's layout
      // parameters, and the caller must attach the view.
      val rootView = inflater.inflate(LayoutIds.layout_filter_bottom_sheet, null, false)
      val listView = ViewBindings.findChildViewById<View>(rootView, ViewIds.lvList) as ListView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.lvList)}")
      val tvTitle = ViewBindings.findChildViewById<View>(rootView, ViewIds.tvTitle) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvTitle)}")
      return FilterBottomSheetBinding2(1, rootView as LinearLayout, tvTitle, listView)
    }

    @JvmStatic
    fun bindCancelSubmit(rootView: View): FilterBottomSheetBinding2 {
      val tvCancel = ViewBindings.findChildViewById<View>(rootView, ViewIds.tvCancel) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvCancel)}")
      val tvSubmit = ViewBindings.findChildViewById<View>(rootView, ViewIds.tvSubmit) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvSubmit)}")
      return FilterBottomSheetBinding2(rootView as LinearLayout, tvCancel, tvSubmit)
    }

    @JvmStatic
    fun bindShimmerQuotes(rootView: View): FilterBottomSheetBinding2 {
      val shimmerFrameLayout = ViewBindings.findChildViewById<View>(rootView, ViewIds.shimmerFrameLayout) as ShimmerFrameLayout?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.shimmerFrameLayout)}")
      val tvQuotes = ViewBindings.findChildViewById<View>(rootView, ViewIds.tvQuotes) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvQuotes)}")
      return FilterBottomSheetBinding2(3, rootView as LinearLayout, tvQuotes, shimmerFrameLayout)
    }
  }
}
