/*
 * Holds the view bindings of the search screens: the result activity, its course and content tabs,
 * and one result row. The tab bindings take an inflated root and fill every property in
 * declaration order through the file-private required, so the first missing id stops construction
 * with a NullPointerException. The nested Placeholder and AskAi classes wrap an included block and
 * search only inside it. ContentSearchItemBinding has no factory; its caller supplies each view.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.makeramen.roundedimageview.RoundedImageView
import com.valmerix.LayoutIds
import com.valmerix.ViewIds

// The search screens' bindings (SearchResultActivity and its result tabs).

private fun <T : View> View.required(id: Int): T =
    findViewById(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

/** The search results (activity_search_result): toolbar, tab strip and the result tab's container. */
class ActivitySearchResultBinding(private val rootView: LinearLayout) : ViewBinding {
    // required searches the root and its whole subtree with findViewById. On a miss,
    // getResourceName turns the id into package:type/entry for the message, and it throws
    // Resources.NotFoundException itself if the id is not a resource.
    val toolbar: ToolbarBinding = ToolbarBinding.bind(rootView.required(ViewIds.toolbar))
    val tabs: LinearLayout = rootView.required(ViewIds.tabs)
    val ivAddTab: ImageView = rootView.required(ViewIds.ivAddTab)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Exposed as a static method to Java callers; the return type is inferred as
         * ActivitySearchResultBinding.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivitySearchResultBinding(inflater.inflate(LayoutIds.activity_search_result, null, false) as LinearLayout)
    }
}

/** The course results of a search and what else it finds (fragment_search_course). */
class FragmentSearchCourseBinding(private val rootView: NestedScrollView) : ViewBinding {
    /** What shows when the course search finds nothing (search_no_courses; its root is llNoResult). */
    class Placeholder(val llNoResult: LinearLayout) {
        /**
         * These search only within the included block's subtree, so each id must sit inside it,
         * not elsewhere on the screen.
         */
        val pbDoc: ProgressBar = llNoResult.required(ViewIds.pbDoc)
        val tvExploreAllCourses: TextView = llNoResult.required(ViewIds.tvExploreAllCourses)
        val llTryAgain: LinearLayout = llNoResult.required(ViewIds.llTryAgain)
        val tvTryAgain: TextView = llNoResult.required(ViewIds.tvTryAgain)
        val tvExploreCourse: TextView = llNoResult.required(ViewIds.tvExploreCourse)
    }

    /** The card that hands the search to the AI screen (search_ask_ai). */
    class AskAi(val root: View) {
        val tvAskAi: TextView = root.required(ViewIds.tvAskAi)
    }

    /**
     * The same object as the root, under a second name.
     */
    val nsvoverview: NestedScrollView = rootView
    val tvCourses: TextView = rootView.required(ViewIds.tvCourses)
    val tvCategoryFilter: TextView = rootView.required(ViewIds.tvCategoryFilter)
    /**
     * The Placeholder looks up the same id within placholder. This lookup covers the whole tree
     * and returns the first match in traversal order, so if the id occurs in both places, which
     * view it gets depends on the layout's order.
     */
    val tvExploreAllCourses: TextView = rootView.required(ViewIds.tvExploreAllCourses)
    val shimmerFrameLayout: ShimmerFrameLayout = rootView.required(ViewIds.shimmerFrameLayout)
    /**
     * Built here from the included root, so the Placeholder's own lookups run during this
     * binding's construction. A miss inside it fails the whole binding.
     */
    val placholder = Placeholder(rootView.required(ViewIds.placholder))
    val gvList: RecyclerView = rootView.required(ViewIds.gvList)
    val tvViewAll: TextView = rootView.required(ViewIds.tvViewAll)
    val llEnrolledCourses: LinearLayout = rootView.required(ViewIds.llEnrolledCourses)
    val rvEnrolledCourses: RecyclerView = rootView.required(ViewIds.rvEnrolledCourses)
    val llExams: LinearLayout = rootView.required(ViewIds.llExams)
    val rvExam: RecyclerView = rootView.required(ViewIds.rvExam)
    val tvSeeMore: TextView = rootView.required(ViewIds.tvSeeMore)
    val tvVIewMoreCategories: TextView = rootView.required(ViewIds.tvVIewMoreCategories)
    val llAllRecyclers: LinearLayout = rootView.required(ViewIds.llAllRecyclers)
    val llSearchContent: LinearLayout = rootView.required(ViewIds.llSearchContent)
    val rvSearchContent: RecyclerView = rootView.required(ViewIds.rvSearchContent)
    val cvViewAllDocVid: CardView = rootView.required(ViewIds.cvViewAllDocVid)
    val llSearchTest: LinearLayout = rootView.required(ViewIds.llSearchTest)
    val rvSearchTest: RecyclerView = rootView.required(ViewIds.rvSearchTest)
    val cvViewAllTest: CardView = rootView.required(ViewIds.cvViewAllTest)
    val llPackages: LinearLayout = rootView.required(ViewIds.llPackages)
    val rvStudyPackages: RecyclerView = rootView.required(ViewIds.rvStudyPackages)
    /**
     * The last of the lookups; it runs only if every earlier one succeeded.
     */
    val inAskaI = AskAi(rootView.required(ViewIds.inAskaI))

    override fun getRoot(): NestedScrollView = rootView

    /**
     * inflate builds the tree with no parent and casts its root to NestedScrollView, which throws
     * ClassCastException if the layout's root is another class. The constructor then does every
     * lookup.
     */
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            FragmentSearchCourseBinding(inflater.inflate(LayoutIds.fragment_search_course, null, false) as NestedScrollView)
    }
}

/** The documents and videos a search found (fragment_search_content). */
class FragmentSearchContentBinding(private val rootView: LinearLayout) : ViewBinding {
    /** What shows when nothing is found (search_no_contents; its root is containerLayout). */
    class Placeholder(val containerLayout: LinearLayout) {
        /**
         * Both search only inside the included block passed in as containerLayout.
         */
        val tryAgainTextView: TextView = containerLayout.required(ViewIds.tryAgainTextView)
        val exploreCourseTextView: TextView = containerLayout.required(ViewIds.exploreCourseTextView)
    }

    /**
     * tvCategoryFilter and shimmerFrameLayout share ids with the course tab's binding; each
     * binding searches only the tree it was given.
     */
    val tvCategoryFilter: TextView = rootView.required(ViewIds.tvCategoryFilter)
    val rvSort: LinearLayout = rootView.required(ViewIds.rvSort)
    val filter: TextView = rootView.required(ViewIds.filter)
    val llCheckBox: LinearLayout = rootView.required(ViewIds.llCheckBox)
    val rbDocs: RadioButton = rootView.required(ViewIds.rbDocs)
    val rbVideo: RadioButton = rootView.required(ViewIds.rbVideo)
    val shimmerFrameLayout: ShimmerFrameLayout = rootView.required(ViewIds.shimmerFrameLayout)
    val tvQuotes: TextView = rootView.required(ViewIds.tvQuotes)
    val rvSubCourses: RecyclerView = rootView.required(ViewIds.rvSubCourses)
    /**
     * Its lookups run when this property is set, so they come before rvEnrolledCourses below.
     */
    val placeholderNoCourseIncluded = Placeholder(rootView.required(ViewIds.placeholderNoCourseIncluded))
    val rvEnrolledCourses: RecyclerView = rootView.required(ViewIds.rvEnrolledCourses)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            FragmentSearchContentBinding(inflater.inflate(LayoutIds.fragment_search_content, null, false) as LinearLayout)
    }
}

/** A row of the search's documents and videos (itemview_vertical_content_search), built by ContentSearchAdapter. */
class ContentSearchItemBinding(
    private val rootView: RelativeLayout,
    val imageViewContent: ImageView,
    val imageViewRate: ImageView,
    val ivIconImage: RoundedImageView,
    val llCourseStats: LinearLayout,
    val llDocuments: LinearLayout,
    val llTests: LinearLayout,
    val llVideos: LinearLayout,
    val mCardView: CardView,
    val rlRatingCommentLayout: LinearLayout,
    val rlVidIcon: RelativeLayout,
    val tvContentRating: TextView,
    val tvContentTitle: TextView,
    val tvContentViews: TextView,
    val tvDocumentCount: TextView,
    val tvLabelDocuments: TextView,
    val tvLabelTests: TextView,
    val tvLabelVideos: TextView,
    val tvTestCount: TextView,
    val tvUnlock: TextView,
    val tvVideoCount: TextView
) : ViewBinding {
    /**
     * Returns the RelativeLayout the caller passed; this class does no lookups of its own.
     */
    override fun getRoot(): RelativeLayout = rootView
}
