/*
 * Binds several different layouts through one class, with variant telling which layout an instance
 * holds. Variant 0 has a NestedScrollView root, variant 1 is built by bind from an existing view,
 * and variant 2 is built by inflate from the search test list. Each constructor stores its views
 * into the same nine fields, so a field's runtime class depends on the variant, and the variant 2
 * getters cast those fields back to that layout's types. A getter read on the wrong variant throws
 * ClassCastException, so code must use only the names matching how its binding was built.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.util.ProgressWheel
import com.facebook.shimmer.ShimmerFrameLayout
import androidx.viewbinding.ViewBindings

class ImprovementBinding : ViewBinding {

    // Selects whether getRoot() returns clImprovement or rootView
    @JvmField
    val variant: Int
    @JvmField
    val rootView: LinearLayout
    /**
     * Declared as ViewGroup so it can hold the ConstraintLayout of variant 1, the NestedScrollView
     * root of variant 0 or the LinearLayout of variant 2.
     */
    @JvmField
    val clImprovement: ViewGroup
    @JvmField
    val cvViewAll: ViewGroup
    /**
     * Typed Any: a LinearLayout in variant 1, an IncludedLayoutBinding in variant 0 and a
     * Placeholder in variant 2.
     */
    @JvmField
    val llNext: Any
    @JvmField
    val lrShimmerLayout: ViewGroup
    @JvmField
    val rvContent: RecyclerView
    @JvmField
    val tv3: TextView
    @JvmField
    val tv5: TextView
    /**
     * A TextView in variant 1, a ShimmerFrameLayout in variant 0 and a RecyclerView in variant 2.
     */
    @JvmField
    val tvNext: View

    constructor(
        rootView: LinearLayout,
        clImprovement: ConstraintLayout,
        cvViewAll: CardView,
        llNext: LinearLayout,
        lrShimmerLayout: LinearLayout,
        rvContent: RecyclerView,
        tv3: TextView,
        tv5: TextView,
        tvNext: TextView
    ) {
        variant = 1
        this.rootView = rootView
        this.clImprovement = clImprovement
        this.cvViewAll = cvViewAll
        this.llNext = llNext
        this.lrShimmerLayout = lrShimmerLayout
        this.rvContent = rvContent
        this.tv3 = tv3
        this.tv5 = tv5
        this.tvNext = tvNext
    }

    /**
     * In variant 0, clImprovement is the scroll container that getRoot returns, and rootView is a
     * LinearLayout held alongside it. Unlike variant 1, cvViewAll here is a RecyclerView and
     * lrShimmerLayout a RelativeLayout.
     */
    constructor(
        clImprovement: NestedScrollView,
        rvContent: RecyclerView,
        rootView: LinearLayout,
        llNext: IncludedLayoutBinding,
        cvViewAll: RecyclerView,
        lrShimmerLayout: RelativeLayout,
        tvNext: ShimmerFrameLayout,
        tv3: TextView,
        tv5: TextView
    ) {
        variant = 0
        this.clImprovement = clImprovement
        this.rvContent = rvContent
        this.rootView = rootView
        this.llNext = llNext
        this.cvViewAll = cvViewAll
        this.lrShimmerLayout = lrShimmerLayout
        this.tvNext = tvNext
        this.tv3 = tv3
        this.tv5 = tv5
    }

    /**
     * Variant 2, the search's test list (fragment_search_test), built by inflate(): its views sit
     * in the fields of the same types and are read under the names below.
     */
    constructor(
        rootView: LinearLayout,
        gvList: RecyclerView,
        llEnrolledCourses: LinearLayout,
        rvSort: LinearLayout,
        shimmerFrameLayout: ShimmerFrameLayout,
        placeholder: Placeholder,
        tvCategoryFilter: TextView,
        tvSort: TextView,
        rvEnrolledCourses: RecyclerView
    ) {
        variant = 2
        this.rootView = rootView
        this.rvContent = gvList
        this.clImprovement = llEnrolledCourses
        this.cvViewAll = rvSort
        this.lrShimmerLayout = shimmerFrameLayout
        this.llNext = placeholder
        this.tv3 = tvCategoryFilter
        this.tv5 = tvSort
        this.tvNext = rvEnrolledCourses
    }

    /** What variant 2 shows when the search finds nothing (search_no_tests; its root is llNoResult). */
    class Placeholder(val llNoResult: LinearLayout) {
        /**
         * The cast to T is unchecked because T is not reified, so the real type check happens
         * where the result is assigned to a typed property. A view of the wrong class throws
         * ClassCastException there, while a missing one throws NullPointerException here. Lookups
         * search only beneath llNoResult.
         */
        private fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<View>(llNoResult, id) as T?
            ?: throw NullPointerException("Missing required view with ID: ${llNoResult.resources.getResourceName(id)}")

        /**
         * Properties initialise in declaration order when a Placeholder is constructed.
         * Construction therefore fails on the first missing ID in this list, and no partly built
         * Placeholder is returned.
         */
        val tvNodata: TextView = find(ViewIds.tvNodata)
        val noResultDetails: TextView = find(ViewIds.noResultDetails)
        val llNewAdded: LinearLayout = find(ViewIds.llNewAdded)
        val tvNoRental2: TextView = find(ViewIds.tvNoRental2)
        val llRetry: LinearLayout = find(ViewIds.llRetry)
        val tvRetry: TextView = find(ViewIds.tvRetry)
        val progressBarRetry: ProgressWheel = find(ViewIds.progressBarRetry)
    }

    // Variant 2's names for its views.
    val gvList: RecyclerView get() = rvContent
    /**
     * Works only for variant 2. Variant 1 holds a ConstraintLayout and variant 0 a
     * NestedScrollView here, so the cast throws ClassCastException.
     */
    val llEnrolledCourses: LinearLayout get() = clImprovement as LinearLayout
    val rvSort: ViewGroup get() = cvViewAll
    /**
     * Variant 2 only: variant 1 stores a LinearLayout and variant 0 a RelativeLayout in
     * lrShimmerLayout.
     */
    val shimmerFrameLayout: ShimmerFrameLayout get() = lrShimmerLayout as ShimmerFrameLayout
    /**
     * Variant 2 only: variant 0 holds an IncludedLayoutBinding and variant 1 a LinearLayout in
     * llNext.
     */
    val placeholder: Placeholder get() = llNext as Placeholder
    val tvCategoryFilter: TextView get() = tv3
    val tvSort: TextView get() = tv5
    /**
     * Variant 2 only: in variant 0 tvNext is a ShimmerFrameLayout and in variant 1 a TextView, and
     * both fail this cast.
     */
    val rvEnrolledCourses: RecyclerView get() = tvNext as RecyclerView

    /**
     * Only variant 0 uses clImprovement as its root; variants 1 and 2 return rootView, the
     * LinearLayout that was bound or inflated.
     */
    override fun getRoot(): View = when (variant) {
        0 -> clImprovement as NestedScrollView
        else -> rootView
    }

    companion object {
        /** Variant 2: the search's test list. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ImprovementBinding {
            // The root is cast to LinearLayout right after inflation, so a different root class
            // fails before any child lookup.
            val root = inflater.inflate(LayoutIds.fragment_search_test, null, false) as LinearLayout
            // Like Placeholder's finder, this one defers the type check to each call site. A
            // wrongly typed child throws ClassCastException when it is passed to its constructor
            // parameter.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<View>(root, id) as T?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
            // Arguments evaluate left to right. The Placeholder, which looks up its own children
            // beneath the view with ID placeholder, is therefore built before tvCategoryFilter,
            // tvSort and rvEnrolledCourses are looked up.
            return ImprovementBinding(root, find(ViewIds.gvList), find(ViewIds.llEnrolledCourses), find(ViewIds.rvSort),
                find(ViewIds.shimmerFrameLayout), Placeholder(find(ViewIds.placeholder)), find(ViewIds.tvCategoryFilter),
                find(ViewIds.tvSort), find(ViewIds.rvEnrolledCourses))
        }

        @JvmStatic
        fun bind(view: View): ImprovementBinding {
            // Every ID from clImprovement through tvViewAll must resolve beneath view, in this
            // order, or bind throws a NullPointerException naming the first missing one.
            val clImprovement = ViewBindings.findChildViewById<View>(view, ViewIds.clImprovement) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.clImprovement)}")
            val cvViewAll = ViewBindings.findChildViewById<View>(view, ViewIds.cvViewAll) as CardView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.cvViewAll)}")
            val llNext = ViewBindings.findChildViewById<View>(view, ViewIds.llNext) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llNext)}")
            val lrShimmerLayout = ViewBindings.findChildViewById<View>(view, ViewIds.lrShimmerLayout) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.lrShimmerLayout)}")
            val rvContent = ViewBindings.findChildViewById<View>(view, ViewIds.rvContent) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.rvContent)}")
            val tv1 = ViewBindings.findChildViewById<View>(view, ViewIds.tv1) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tv1)}")
            val tv2 = ViewBindings.findChildViewById<View>(view, ViewIds.tv2) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tv2)}")
            val tv3 = ViewBindings.findChildViewById<View>(view, ViewIds.tv3) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tv3)}")
            val tv4 = ViewBindings.findChildViewById<View>(view, ViewIds.tv4) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tv4)}")
            val tv5 = ViewBindings.findChildViewById<View>(view, ViewIds.tv5) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tv5)}")
            val tvNext = ViewBindings.findChildViewById<View>(view, ViewIds.tvNext) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvNext)}")
            val tvViewAll = ViewBindings.findChildViewById<View>(view, ViewIds.tvViewAll) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvViewAll)}")

            // These argument types select the variant 1 constructor. The root cast to LinearLayout
            // runs only after all lookups succeed.
            return ImprovementBinding(
                view as LinearLayout, clImprovement, cvViewAll, llNext, lrShimmerLayout,
                rvContent, tv3, tv5, tvNext
            )
        }
    }
}
