package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.activity.NonSwipeableViewPager
import com.valmerix.util.CustomTabLayout
import com.github.mikephil.charting.charts.PieChart
import com.google.android.material.tabs.TabLayout
import com.sothree.slidinguppanel.SlidingUpPanelLayout

/**
 * Holds the views of activity_test that callers use. Views that inflate only checks for presence
 * have no field here. Build it through inflate, which guarantees each field was found with its
 * declared type.
 */
class ActivityTestBinding(
    val rootView: SlidingUpPanelLayout,
    val animationView: LottieAnimationView,
    val clAnimation: ConstraintLayout,
    val corrSeparator: View,
    val cvContinue: CardView,
    val gridView: RecyclerView,
    val ivBackButton: ImageView,
    val ivOpen: ImageView,
    val ivPrevious: ImageView,
    val ivSettings: ImageView,
    val ivShowMore: ImageView,
    val ivSubmit: ImageView,
    val lavFlame: LottieAnimationView,
    val line: View,
    val lineSeparator: View,
    val llMain: LinearLayout,
    val llSec: LinearLayout,
    val llTimeLeftOption: LinearLayout,
    val lrCorrectIncorrect: ConstraintLayout,
    val mScroll: ScrollView,
    val quesCount: LeavePracticeBinding,
    val rlLeftSideIcon: RelativeLayout,
    val sectionView: RecyclerView,
    val slidingPanel: SlidingUpPanelLayout,
    val tabs: TabLayout,
    val tabsGridList: CustomTabLayout,
    val toolbar: RelativeLayout,
    val toolbar2: RelativeLayout,
    val tvCorrectIncorrect: TextView,
    val tvEndTest: TextView,
    val tvGrid: TextView,
    val tvList: TextView,
    val tvNext: TextView,
    val tvResumeTest: TextView,
    val tvResumeTest1: TextView,
    val tvSubmitTest: TextView,
    val tvSubmitTest1: TextView,
    val tvTextInRow: TextView,
    val tvTimeLeft: TextView,
    val dividerView: View,
    val viewPager: NonSwipeableViewPager,
    val viewSeparator: View
) : ViewBinding {
    /** The row of previous, submit and next under the pager, which the question grid hides. */
    @JvmField
    val llBottomOptions: LinearLayout = rootView.findViewById(ViewIds.llBottomOptions)

    /** The pager's frame in the screen's RelativeLayout. */
    @JvmField
    val viewPagerContainer: View = rootView.findViewById(ViewIds.viewPagerContainer)

    /**
     * Returns the inflated layout root, the same instance as slidingPanel.
     */
    override fun getRoot(): View = rootView

    companion object {
        // Views are looked up in layout order; the first missing one is reported.
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityTestBinding {
            // With a null parent and attachToRoot false, nothing is attached and the root
            // element's layout params are not generated. The caller must attach getRoot() itself,
            // for example through setContentView.
            val root = inflater.inflate(LayoutIds.activity_test, null, false)

            // With "as T?", a null result stays null and reaches the elvis branch, which throws
            // NullPointerException naming the ID in package:type/entry form. A view present under
            // this ID but of another class throws ClassCastException instead. getResourceName runs
            // only on failure, and an ID with no resource entry makes it throw
            // Resources.NotFoundException rather than the NullPointerException.
            val animationView = kotlin.jvm.internal.l.e(ViewIds.animationView, root) as LottieAnimationView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.animationView))
            // The result is discarded, yet this lookup still makes the view required. Removing
            // cTimeTaken from the layout makes inflate throw although no field exposes it, and the
            // same holds for every unassigned lookup below.
            kotlin.jvm.internal.l.e(ViewIds.cTimeTaken, root) as Chronometer?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.cTimeTaken))
            val clAnimation = kotlin.jvm.internal.l.e(ViewIds.clAnimation, root) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.clAnimation))
            kotlin.jvm.internal.l.e(ViewIds.clViewChange, root) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.clViewChange))
            // There is no cast here, so any View subclass satisfies corrSeparator. The same
            // applies to line, lineSeparator, v1 and viewSeparator.
            val corrSeparator = kotlin.jvm.internal.l.e(ViewIds.corrSeparator, root)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.corrSeparator))
            val cvContinue = kotlin.jvm.internal.l.e(ViewIds.cvContinue, root) as CardView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.cvContinue))
            kotlin.jvm.internal.l.e(ViewIds.drag_view, root) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.drag_view))
            val gridView = kotlin.jvm.internal.l.e(ViewIds.gridView, root) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.gridView))
            val ivBackButton = kotlin.jvm.internal.l.e(ViewIds.ivBackButton, root) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.ivBackButton))
            val ivOpen = kotlin.jvm.internal.l.e(ViewIds.ivOpen, root) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.ivOpen))
            val ivPrevious = kotlin.jvm.internal.l.e(ViewIds.ivPrevious, root) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.ivPrevious))
            val ivSettings = kotlin.jvm.internal.l.e(ViewIds.ivSettings, root) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.ivSettings))
            val ivShowMore = kotlin.jvm.internal.l.e(ViewIds.ivShowMore, root) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.ivShowMore))
            val ivSubmit = kotlin.jvm.internal.l.e(ViewIds.ivSubmit, root) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.ivSubmit))
            kotlin.jvm.internal.l.e(ViewIds.lavBackground, root) as LottieAnimationView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.lavBackground))
            val lavFlame = kotlin.jvm.internal.l.e(ViewIds.lavFlame, root) as LottieAnimationView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.lavFlame))
            val line = kotlin.jvm.internal.l.e(ViewIds.line, root)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.line))
            val lineSeparator = kotlin.jvm.internal.l.e(ViewIds.lineSeparator, root)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.lineSeparator))
            kotlin.jvm.internal.l.e(ViewIds.llAttempted, root) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.llAttempted))
            kotlin.jvm.internal.l.e(ViewIds.llCorrect, root) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.llCorrect))
            val llMain = kotlin.jvm.internal.l.e(ViewIds.llMain, root) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.llMain))
            kotlin.jvm.internal.l.e(ViewIds.llScore, root) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.llScore))
            val llSec = kotlin.jvm.internal.l.e(ViewIds.llSec, root) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.llSec))
            kotlin.jvm.internal.l.e(ViewIds.llStats, root) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.llStats))
            kotlin.jvm.internal.l.e(ViewIds.llTabs, root) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.llTabs))
            kotlin.jvm.internal.l.e(ViewIds.llTimeLeft, root) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.llTimeLeft))
            val llTimeLeftOption = kotlin.jvm.internal.l.e(ViewIds.llTimeLeftOption, root) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.llTimeLeftOption))
            kotlin.jvm.internal.l.e(ViewIds.llTimeTaken, root) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.llTimeTaken))
            val lrCorrectIncorrect = kotlin.jvm.internal.l.e(ViewIds.lrCorrectIncorrect, root) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.lrCorrectIncorrect))
            kotlin.jvm.internal.l.e(ViewIds.lrPreviousNext, root) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.lrPreviousNext))
            val mScroll = kotlin.jvm.internal.l.e(ViewIds.mScroll, root) as ScrollView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.mScroll))

            // The include root must exist before its children can be searched. A missing quesCount
            // fails here, so none of its children are checked.
            val quesCountView = kotlin.jvm.internal.l.e(ViewIds.quesCount, root)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.quesCount))

            // Children of the included quesCount layout are looked up inside it.
            val pieChart = kotlin.jvm.internal.l.e(ViewIds.pieChart, quesCountView) as PieChart?
                ?: throw NullPointerException("Missing required view with ID: " + quesCountView.resources.getResourceName(ViewIds.pieChart))
            val tvCorrect = kotlin.jvm.internal.l.e(ViewIds.tvCorrect, quesCountView) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + quesCountView.resources.getResourceName(ViewIds.tvCorrect))
            val tvCorrectCount = kotlin.jvm.internal.l.e(ViewIds.tvCorrectCount, quesCountView) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + quesCountView.resources.getResourceName(ViewIds.tvCorrectCount))
            val tvIncorrect = kotlin.jvm.internal.l.e(ViewIds.tvIncorrect, quesCountView) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + quesCountView.resources.getResourceName(ViewIds.tvIncorrect))
            val tvIncorrectCount = kotlin.jvm.internal.l.e(ViewIds.tvIncorrectCount, quesCountView) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + quesCountView.resources.getResourceName(ViewIds.tvIncorrectCount))
            val tvMarked = kotlin.jvm.internal.l.e(ViewIds.tvMarked, quesCountView) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + quesCountView.resources.getResourceName(ViewIds.tvMarked))
            val tvMarkedText = kotlin.jvm.internal.l.e(ViewIds.tvMarkedText, quesCountView) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + quesCountView.resources.getResourceName(ViewIds.tvMarkedText))
            val tvUnattempted = kotlin.jvm.internal.l.e(ViewIds.tvUnattempted, quesCountView) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + quesCountView.resources.getResourceName(ViewIds.tvUnattempted))
            val tvUnattemptedCount = kotlin.jvm.internal.l.e(ViewIds.tvUnattemptedCount, quesCountView) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + quesCountView.resources.getResourceName(ViewIds.tvUnattemptedCount))
            // quesCountView is cast to ConstraintLayout without a nullable branch, so an included
            // layout whose root is another type throws ClassCastException here, after all nine of
            // its children were found.
            val quesCount = LeavePracticeBinding(
                quesCountView as ConstraintLayout, pieChart, tvCorrect, tvCorrectCount, tvIncorrect,
                tvIncorrectCount, tvMarked, tvMarkedText, tvUnattempted, tvUnattemptedCount
            )

            // This lookup and the other unassigned ones between here and viewSeparator only assert
            // presence. A missing view stops inflate at the first failure in this order, so later
            // IDs are not checked.
            kotlin.jvm.internal.l.e(ViewIds.rlBottomBar, root) as RelativeLayout?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.rlBottomBar))
            val rlLeftSideIcon = kotlin.jvm.internal.l.e(ViewIds.rlLeftSideIcon, root) as RelativeLayout?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.rlLeftSideIcon))
            kotlin.jvm.internal.l.e(ViewIds.rlMainLayout, root) as RelativeLayout?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.rlMainLayout))
            kotlin.jvm.internal.l.e(ViewIds.rvNumbers, root) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.rvNumbers))
            val sectionViewVal = kotlin.jvm.internal.l.e(ViewIds.sectionView, root) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.sectionView))
            // The layout root itself is the sliding panel, not a view found by ID, so rootView and
            // slidingPanel always hold the same instance. The cast has no nullable branch, so a
            // root of any other type throws ClassCastException, and only after every lookup above
            // it has already passed.
            val slidingPanel = root as SlidingUpPanelLayout
            val tabs = kotlin.jvm.internal.l.e(ViewIds.tabs, root) as TabLayout?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tabs))
            val tabsGridList = kotlin.jvm.internal.l.e(ViewIds.tabsGridList, root) as CustomTabLayout?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tabsGridList))
            val toolbar = kotlin.jvm.internal.l.e(ViewIds.toolbar, root) as RelativeLayout?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.toolbar))
            val toolbar2 = kotlin.jvm.internal.l.e(ViewIds.toolbar2, root) as RelativeLayout?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.toolbar2))
            kotlin.jvm.internal.l.e(ViewIds.tvAskAi, root) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvAskAi))
            kotlin.jvm.internal.l.e(ViewIds.tvAttemptedCount, root) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvAttemptedCount))
            kotlin.jvm.internal.l.e(ViewIds.tvAttemptedCountTestOption, root) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvAttemptedCountTestOption))
            kotlin.jvm.internal.l.e(ViewIds.tvAttemptedLabel, root) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvAttemptedLabel))
            kotlin.jvm.internal.l.e(ViewIds.tvContentTitle, root) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvContentTitle))
            // This checks tvCorrectCount from root, apart from the lookup inside quesCount. Its
            // result is discarded, and quesCount keeps the view found inside the include.
            kotlin.jvm.internal.l.e(ViewIds.tvCorrectCount, root) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvCorrectCount))
            val tvCorrectIncorrect = kotlin.jvm.internal.l.e(ViewIds.tvCorrectIncorrect, root) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvCorrectIncorrect))
            kotlin.jvm.internal.l.e(ViewIds.tvCorrectLabel, root) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvCorrectLabel))
            val tvEndTest = kotlin.jvm.internal.l.e(ViewIds.tvEndTest, root) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvEndTest))
            kotlin.jvm.internal.l.e(ViewIds.tvEndingOnLabel, root) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvEndingOnLabel))
            val tvGrid = kotlin.jvm.internal.l.e(ViewIds.tvGrid, root) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvGrid))
            val tvList = kotlin.jvm.internal.l.e(ViewIds.tvList, root) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvList))
            kotlin.jvm.internal.l.e(ViewIds.tvMarkedCountTestOption, root) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvMarkedCountTestOption))
            kotlin.jvm.internal.l.e(ViewIds.tvMarkedLabel, root) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvMarkedLabel))
            val tvNext = kotlin.jvm.internal.l.e(ViewIds.tvNext, root) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvNext))
            kotlin.jvm.internal.l.e(ViewIds.tvNextItem, root) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvNextItem))
            kotlin.jvm.internal.l.e(ViewIds.tvResetTest, root) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvResetTest))
            val tvResumeTest = kotlin.jvm.internal.l.e(ViewIds.tvResumeTest, root) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvResumeTest))
            val tvResumeTest1 = kotlin.jvm.internal.l.e(ViewIds.tvResumeTest1, root) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvResumeTest1))
            kotlin.jvm.internal.l.e(ViewIds.tvScore, root) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvScore))
            kotlin.jvm.internal.l.e(ViewIds.tvStartingOnLabel, root) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvStartingOnLabel))
            val tvSubmitTest = kotlin.jvm.internal.l.e(ViewIds.tvSubmitTest, root) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvSubmitTest))
            val tvSubmitTest1 = kotlin.jvm.internal.l.e(ViewIds.tvSubmitTest1, root) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvSubmitTest1))
            kotlin.jvm.internal.l.e(ViewIds.tvSwipe, root) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvSwipe))
            val tvTextInRow = kotlin.jvm.internal.l.e(ViewIds.tvTextInRow, root) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvTextInRow))
            kotlin.jvm.internal.l.e(ViewIds.tvTimeLabel, root) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvTimeLabel))
            val tvTimeLeft = kotlin.jvm.internal.l.e(ViewIds.tvTimeLeft, root) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvTimeLeft))
            kotlin.jvm.internal.l.e(ViewIds.tvTimeLeftLabel, root) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvTimeLeftLabel))
            kotlin.jvm.internal.l.e(ViewIds.tvTimer, root) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvTimer))
            kotlin.jvm.internal.l.e(ViewIds.tvUpNext, root) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvUpNext))
            kotlin.jvm.internal.l.e(ViewIds.tvunAttemptedCountTestOption, root) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvunAttemptedCountTestOption))
            // The view under ID v1 is exposed as dividerView. Renaming either the ID or the field
            // must keep this pairing.
            val dividerView = kotlin.jvm.internal.l.e(ViewIds.v1, root)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.v1))
            val viewPager = kotlin.jvm.internal.l.e(ViewIds.viewPager, root) as NonSwipeableViewPager?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.viewPager))
            val viewSeparator = kotlin.jvm.internal.l.e(ViewIds.viewSeparator, root)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.viewSeparator))

            // Every argument is non-null and of its declared type at this point, because each
            // lookup above either returned such a view or threw. Calling the constructor directly
            // skips all of these checks.
            return ActivityTestBinding(
                rootView = slidingPanel,
                animationView = animationView,
                clAnimation = clAnimation,
                corrSeparator = corrSeparator,
                cvContinue = cvContinue,
                gridView = gridView,
                ivBackButton = ivBackButton,
                ivOpen = ivOpen,
                ivPrevious = ivPrevious,
                ivSettings = ivSettings,
                ivShowMore = ivShowMore,
                ivSubmit = ivSubmit,
                lavFlame = lavFlame,
                line = line,
                lineSeparator = lineSeparator,
                llMain = llMain,
                llSec = llSec,
                llTimeLeftOption = llTimeLeftOption,
                lrCorrectIncorrect = lrCorrectIncorrect,
                mScroll = mScroll,
                quesCount = quesCount,
                rlLeftSideIcon = rlLeftSideIcon,
                sectionView = sectionViewVal,
                slidingPanel = slidingPanel,
                tabs = tabs,
                tabsGridList = tabsGridList,
                toolbar = toolbar,
                toolbar2 = toolbar2,
                tvCorrectIncorrect = tvCorrectIncorrect,
                tvEndTest = tvEndTest,
                tvGrid = tvGrid,
                tvList = tvList,
                tvNext = tvNext,
                tvResumeTest = tvResumeTest,
                tvResumeTest1 = tvResumeTest1,
                tvSubmitTest = tvSubmitTest,
                tvSubmitTest1 = tvSubmitTest1,
                tvTextInRow = tvTextInRow,
                tvTimeLeft = tvTimeLeft,
                dividerView = dividerView,
                viewPager = viewPager,
                viewSeparator = viewSeparator
            )
        }
    }
}
