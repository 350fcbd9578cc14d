package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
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

private fun <T : View> View.required(id: Int): T =
    findViewById(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

/**
 * The test tab (fragment_unattempted_test): the unattempted tests by course with the category
 * strip, the attempted tests, the shortcuts (own test, marked for review, practice) and the two
 * Infinity cards.
 */
class FragmentUnattemptedTestBinding(private val rootView: RelativeLayout) : ViewBinding {
    /** An Infinity offer card (layout_infinity_card). */
    class InfinityCard(val root: View) {
        val llBanner: LinearLayout = root as LinearLayout
        val cvInfinity: CardView = root.required(ViewIds.cvInfinity)
        val tvTitle: TextView = root.required(ViewIds.tvTitle)
        val tvSubtitle: TextView = root.required(ViewIds.tvSubtitle)
        val tvDescription: TextView = root.required(ViewIds.tvDescription)
        val ivBanner: ImageView = root.required(ViewIds.ivBanner)
        val ivLogo: ImageView = root.required(ViewIds.ivLogo)
        val tvAction: TextView = root.required(ViewIds.tvAction)
    }

    /** The empty attempted list: its picture, text and button. */
    class NoData(root: View) {
        val llNoData: LinearLayout = root.required(ViewIds.llNoData)
        val ivNoData: ImageView = root.required(ViewIds.ivNoData)
        val tvNoData: TextView = root.required(ViewIds.tvNoData)
        val btnNoData: TextView = root.required(ViewIds.btnNoData)
    }

    class PlaceHolder(root: View) {
        val tvPlaceholder: TextView = root.required(ViewIds.tvPlaceholder)
    }

    /** The offer to re-attempt tests with a paid plan. */
    class Reattempt(root: View) {
        val clUpgrade: ConstraintLayout = root.required(ViewIds.clUpgrade)
        val tvUpgrade: TextView = root.required(ViewIds.tvUpgrade)
    }

    val cvAddExam: CardView = rootView.required(ViewIds.cvAddExam)
    val cvDynamicTestOthers: CardView = rootView.required(ViewIds.cvDynamicTestOthers)
    val cvMarkedForReview: CardView = rootView.required(ViewIds.cvMarkedForReview)
    val cvOtherOptions: CardView = rootView.required(ViewIds.cvOtherOptions)
    val cvPracticeNdRevise: CardView = rootView.required(ViewIds.cvPracticeNdRevise)
    val infinityOld = InfinityCard(rootView.required(ViewIds.infinityOld))
    val llInfinityBanner = InfinityCard(rootView.required(ViewIds.llInfinityBanner))
    val ivAddExam: ImageView = rootView.required(ViewIds.ivAddExam)
    val llPlaceHolder = PlaceHolder(rootView.required(ViewIds.llPlaceHolder))
    val lrMainContent: LinearLayout = rootView.required(ViewIds.lrMainContent)
    val lvCourses: RecyclerView = rootView.required(ViewIds.lvCourses)
    val mRecyclerView: RecyclerView = rootView.required(ViewIds.mRecyclerView)
    val nodataView = NoData(rootView.required(ViewIds.nodataView))
    val nsvScroller: NestedScrollView = rootView.required(ViewIds.nsvScroller)
    val reattemptTest = Reattempt(rootView.required(ViewIds.reattemptTest))
    val rlAttempted: RelativeLayout = rootView.required(ViewIds.rlAttempted)
    val rvCourseCategories: RecyclerView = rootView.required(ViewIds.rvCourseCategories)
    val tvAddExam: TextView = rootView.required(ViewIds.tvAddExam)
    val tvAddExamTitle: TextView = rootView.required(ViewIds.tvAddExamTitle)
    val tvAttempted: TextView = rootView.required(ViewIds.tvAttempted)
    val tvQuotes: TextView = rootView.required(ViewIds.tvQuotes)
    val tvUnattempted: TextView = rootView.required(ViewIds.tvUnattempted)
    val tvVIewMore: TextView = rootView.required(ViewIds.tvVIewMore)
    val vTop: View = rootView.required(ViewIds.vTop)

    override fun getRoot(): RelativeLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentUnattemptedTestBinding {
            val root = inflater.inflate(LayoutIds.fragment_unattempted_test, parent, false)
            if (attachToParent) parent!!.addView(root)
            return FragmentUnattemptedTestBinding(root as RelativeLayout)
        }
    }
}
