/*
 * Inflates the test screen's layout and holds typed references to its views, so callers reach them
 * without doing their own lookups. The companion's inflate inflates the layout with no parent and
 * looks up each required id beneath the root in a fixed sequence, failing on the first one that is
 * absent. It builds a nested LeavePracticeBinding from the views inside the quesCount include and
 * hands the collected views to the constructor. The constructor then resolves two more views by a
 * plain id lookup on the root. The root is a SlidingUpPanelLayout exposed twice, as rootView and
 * as slidingPanel, and getRoot returns it.
 */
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
import androidx.viewbinding.ViewBindings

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
     * Returns the sliding panel, the same object held by slidingPanel when the binding comes from
     * inflate, so code that takes any ViewBinding gets the layout's outermost view.
     */
    override fun getRoot(): View = rootView

    companion object {
        // Views are looked up in layout order; the first missing one is reported.
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityTestBinding {
            // A null parent with attachToRoot false returns the layout's top view detached. With
            // no container, the root's layout_ attributes produce no layout params here, so
            // whatever later receives the view supplies them.
            val root = inflater.inflate(LayoutIds.activity_test, null, false)

            // findChildViewById searches the root's children and their subtrees, not the root
            // itself, and returns the first match in child order. The nullable cast sends a
            // missing view to the elvis throw, while a view of another class throws
            // ClassCastException instead. getResourceName gives the full package:type/entry name,
            // so the message names the missing entry.
            val animationView = ViewBindings.findChildViewById<View>(root, ViewIds.animationView) as LottieAnimationView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.animationView))
            // Lookups with no assignment only check that the view exists and has the cast class.
            // The result is dropped, but a missing or wrongly typed Chronometer still stops
            // inflation here.
            ViewBindings.findChildViewById<View>(root, ViewIds.cTimeTaken) as Chronometer?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.cTimeTaken))
            // clAnimation must be a ConstraintLayout or a subclass of it; a FrameLayout with this
            // id would fail the cast even though it is present.
            val clAnimation = ViewBindings.findChildViewById<View>(root, ViewIds.clAnimation) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.clAnimation))
            ViewBindings.findChildViewById<View>(root, ViewIds.clViewChange) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.clViewChange))
            // Plain View lookups have no cast, so a view of any class with this id passes and only
            // its absence throws.
            val corrSeparator = ViewBindings.findChildViewById<View>(root, ViewIds.corrSeparator)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.corrSeparator))
            // cvContinue has to be a CardView, so the layout must use that class, or a subclass,
            // for this id.
            val cvContinue = ViewBindings.findChildViewById<View>(root, ViewIds.cvContinue) as CardView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.cvContinue))
            // drag_view only has to exist as a LinearLayout; the binding keeps no reference to it.
            ViewBindings.findChildViewById<View>(root, ViewIds.drag_view) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.drag_view))
            val gridView = ViewBindings.findChildViewById<View>(root, ViewIds.gridView) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.gridView))
            // Checks stop at the first failure. If a layout lacks both ivBackButton and tvNext,
            // the method throws here naming ivBackButton, and tvNext is never reached, so fixing
            // one missing id can reveal the next.
            val ivBackButton = ViewBindings.findChildViewById<View>(root, ViewIds.ivBackButton) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.ivBackButton))
            // The six image views from ivBackButton to ivSubmit are each required as ImageView and
            // each passed on to the constructor.
            val ivOpen = ViewBindings.findChildViewById<View>(root, ViewIds.ivOpen) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.ivOpen))
            val ivPrevious = ViewBindings.findChildViewById<View>(root, ViewIds.ivPrevious) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.ivPrevious))
            val ivSettings = ViewBindings.findChildViewById<View>(root, ViewIds.ivSettings) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.ivSettings))
            val ivShowMore = ViewBindings.findChildViewById<View>(root, ViewIds.ivShowMore) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.ivShowMore))
            val ivSubmit = ViewBindings.findChildViewById<View>(root, ViewIds.ivSubmit) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.ivSubmit))
            // lavBackground must be a LottieAnimationView but is only checked; of the Lottie
            // views, animationView and lavFlame are the ones the binding keeps.
            ViewBindings.findChildViewById<View>(root, ViewIds.lavBackground) as LottieAnimationView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.lavBackground))
            val lavFlame = ViewBindings.findChildViewById<View>(root, ViewIds.lavFlame) as LottieAnimationView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.lavFlame))
            // line and lineSeparator are plain Views, so a change to their class in the layout
            // never breaks this lookup.
            val line = ViewBindings.findChildViewById<View>(root, ViewIds.line)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.line))
            val lineSeparator = ViewBindings.findChildViewById<View>(root, ViewIds.lineSeparator)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.lineSeparator))
            // The llAttempted, llCorrect, llScore, llStats, llTabs, llTimeLeft and llTimeTaken
            // lookups are presence and type checks only; none of these LinearLayouts is kept.
            ViewBindings.findChildViewById<View>(root, ViewIds.llAttempted) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.llAttempted))
            ViewBindings.findChildViewById<View>(root, ViewIds.llCorrect) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.llCorrect))
            // llMain is kept, and its lookup also requires it to be a LinearLayout, so switching
            // its class in the layout throws ClassCastException here.
            val llMain = ViewBindings.findChildViewById<View>(root, ViewIds.llMain) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.llMain))
            ViewBindings.findChildViewById<View>(root, ViewIds.llScore) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.llScore))
            // llSec is kept; llTimeLeftOption below is kept too, while llTimeLeft beside them is
            // only checked.
            val llSec = ViewBindings.findChildViewById<View>(root, ViewIds.llSec) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.llSec))
            ViewBindings.findChildViewById<View>(root, ViewIds.llStats) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.llStats))
            ViewBindings.findChildViewById<View>(root, ViewIds.llTabs) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.llTabs))
            ViewBindings.findChildViewById<View>(root, ViewIds.llTimeLeft) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.llTimeLeft))
            val llTimeLeftOption = ViewBindings.findChildViewById<View>(root, ViewIds.llTimeLeftOption) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.llTimeLeftOption))
            ViewBindings.findChildViewById<View>(root, ViewIds.llTimeTaken) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.llTimeTaken))
            // lrCorrectIncorrect is kept as a ConstraintLayout; lrPreviousNext just below it is
            // required with the same class but dropped.
            val lrCorrectIncorrect = ViewBindings.findChildViewById<View>(root, ViewIds.lrCorrectIncorrect) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.lrCorrectIncorrect))
            ViewBindings.findChildViewById<View>(root, ViewIds.lrPreviousNext) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.lrPreviousNext))
            // mScroll must be a ScrollView; a NestedScrollView is not a subclass of ScrollView and
            // would fail this cast.
            val mScroll = ViewBindings.findChildViewById<View>(root, ViewIds.mScroll) as ScrollView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.mScroll))

            // The include's own view is fetched as a plain View because its children are searched
            // beneath it next. It is cast to ConstraintLayout only when the nested binding is
            // built, and a missing include throws here before any of its children are tried.
            val quesCountView = ViewBindings.findChildViewById<View>(root, ViewIds.quesCount)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.quesCount))

            // Children of the included quesCount layout are looked up inside it.
            val pieChart = ViewBindings.findChildViewById<View>(quesCountView, ViewIds.pieChart) as PieChart?
                ?: throw NullPointerException("Missing required view with ID: " + quesCountView.resources.getResourceName(ViewIds.pieChart))
            // Each child lookup here starts at quesCountView, so a view with the same id elsewhere
            // under the root cannot satisfy it. Each missing child throws with its own name, just
            // as the root lookups do.
            val tvCorrect = ViewBindings.findChildViewById<View>(quesCountView, ViewIds.tvCorrect) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + quesCountView.resources.getResourceName(ViewIds.tvCorrect))
            // findChildViewById returns null when the view it searches from is not a ViewGroup. If
            // the include resolved to a single leaf view, the pieChart lookup would already have
            // thrown a NullPointerException naming pieChart, before the ConstraintLayout cast
            // below.
            val tvCorrectCount = ViewBindings.findChildViewById<View>(quesCountView, ViewIds.tvCorrectCount) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + quesCountView.resources.getResourceName(ViewIds.tvCorrectCount))
            // tvIncorrect and tvIncorrectCount are separate required TextViews, one for the label
            // and one for the count, and both go into the nested binding.
            val tvIncorrect = ViewBindings.findChildViewById<View>(quesCountView, ViewIds.tvIncorrect) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + quesCountView.resources.getResourceName(ViewIds.tvIncorrect))
            val tvIncorrectCount = ViewBindings.findChildViewById<View>(quesCountView, ViewIds.tvIncorrectCount) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + quesCountView.resources.getResourceName(ViewIds.tvIncorrectCount))
            // tvMarked and tvMarkedText are both required inside the include and passed on in that
            // order.
            val tvMarked = ViewBindings.findChildViewById<View>(quesCountView, ViewIds.tvMarked) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + quesCountView.resources.getResourceName(ViewIds.tvMarked))
            val tvMarkedText = ViewBindings.findChildViewById<View>(quesCountView, ViewIds.tvMarkedText) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + quesCountView.resources.getResourceName(ViewIds.tvMarkedText))
            // tvUnattempted and tvUnattemptedCount are the last views checked inside the include;
            // after them the lookups return to the root.
            val tvUnattempted = ViewBindings.findChildViewById<View>(quesCountView, ViewIds.tvUnattempted) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + quesCountView.resources.getResourceName(ViewIds.tvUnattempted))
            val tvUnattemptedCount = ViewBindings.findChildViewById<View>(quesCountView, ViewIds.tvUnattemptedCount) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + quesCountView.resources.getResourceName(ViewIds.tvUnattemptedCount))
            // The include view is cast to ConstraintLayout only now, so a wrong root class in the
            // included layout surfaces as ClassCastException after all of its children were found.
            // The arguments are positional, so their order must match LeavePracticeBinding's
            // constructor.
            val quesCount = LeavePracticeBinding(
                quesCountView as ConstraintLayout, pieChart, tvCorrect, tvCorrectCount, tvIncorrect,
                tvIncorrectCount, tvMarked, tvMarkedText, tvUnattempted, tvUnattemptedCount
            )

            // rlBottomBar, rlMainLayout and rvNumbers are required with their classes but not
            // kept.
            ViewBindings.findChildViewById<View>(root, ViewIds.rlBottomBar) as RelativeLayout?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.rlBottomBar))
            // rlLeftSideIcon is kept as a RelativeLayout for the caller.
            val rlLeftSideIcon = ViewBindings.findChildViewById<View>(root, ViewIds.rlLeftSideIcon) as RelativeLayout?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.rlLeftSideIcon))
            ViewBindings.findChildViewById<View>(root, ViewIds.rlMainLayout) as RelativeLayout?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.rlMainLayout))
            ViewBindings.findChildViewById<View>(root, ViewIds.rvNumbers) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.rvNumbers))
            // The local is named sectionViewVal, and it is passed to the constructor's sectionView
            // parameter by name at the end.
            val sectionViewVal = ViewBindings.findChildViewById<View>(root, ViewIds.sectionView) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.sectionView))
            // The root cannot be found with findChildViewById, which only searches children, so it
            // is cast directly. A layout whose top element is not a SlidingUpPanelLayout throws
            // ClassCastException here, but only after every lookup above has passed.
            val slidingPanel = root as SlidingUpPanelLayout
            // tabs must be a TabLayout; tabsGridList below must be the app's CustomTabLayout, so
            // the two tab bars are checked against different classes.
            val tabs = ViewBindings.findChildViewById<View>(root, ViewIds.tabs) as TabLayout?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tabs))
            val tabsGridList = ViewBindings.findChildViewById<View>(root, ViewIds.tabsGridList) as CustomTabLayout?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tabsGridList))
            // toolbar and toolbar2 are two separate RelativeLayouts, both required and both kept.
            val toolbar = ViewBindings.findChildViewById<View>(root, ViewIds.toolbar) as RelativeLayout?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.toolbar))
            val toolbar2 = ViewBindings.findChildViewById<View>(root, ViewIds.toolbar2) as RelativeLayout?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.toolbar2))
            // From tvAskAi on, most TextView lookups are presence and type checks only; the ones
            // assigned to a local are the ones the binding keeps.
            ViewBindings.findChildViewById<View>(root, ViewIds.tvAskAi) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvAskAi))
            ViewBindings.findChildViewById<View>(root, ViewIds.tvAttemptedCount) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvAttemptedCount))
            ViewBindings.findChildViewById<View>(root, ViewIds.tvAttemptedCountTestOption) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvAttemptedCountTestOption))
            ViewBindings.findChildViewById<View>(root, ViewIds.tvAttemptedLabel) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvAttemptedLabel))
            ViewBindings.findChildViewById<View>(root, ViewIds.tvContentTitle) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvContentTitle))
            // After the quesCount lookups above have passed, a view with this id already exists
            // under the root, because the include is a descendant of one of the root's children.
            // This check therefore cannot fail on its own while that copy exists.
            ViewBindings.findChildViewById<View>(root, ViewIds.tvCorrectCount) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvCorrectCount))
            // tvCorrectIncorrect is kept and sits beside the lrCorrectIncorrect container found
            // earlier.
            val tvCorrectIncorrect = ViewBindings.findChildViewById<View>(root, ViewIds.tvCorrectIncorrect) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvCorrectIncorrect))
            ViewBindings.findChildViewById<View>(root, ViewIds.tvCorrectLabel) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvCorrectLabel))
            // tvEndTest is kept, while tvEndingOnLabel just below is only required.
            val tvEndTest = ViewBindings.findChildViewById<View>(root, ViewIds.tvEndTest) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvEndTest))
            ViewBindings.findChildViewById<View>(root, ViewIds.tvEndingOnLabel) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvEndingOnLabel))
            // tvGrid and tvList are both kept, so the caller can reach each of the two text views.
            val tvGrid = ViewBindings.findChildViewById<View>(root, ViewIds.tvGrid) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvGrid))
            val tvList = ViewBindings.findChildViewById<View>(root, ViewIds.tvList) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvList))
            ViewBindings.findChildViewById<View>(root, ViewIds.tvMarkedCountTestOption) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvMarkedCountTestOption))
            ViewBindings.findChildViewById<View>(root, ViewIds.tvMarkedLabel) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvMarkedLabel))
            // tvNext is kept, while tvNextItem two lookups later is only required.
            val tvNext = ViewBindings.findChildViewById<View>(root, ViewIds.tvNext) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvNext))
            ViewBindings.findChildViewById<View>(root, ViewIds.tvNextItem) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvNextItem))
            ViewBindings.findChildViewById<View>(root, ViewIds.tvResetTest) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvResetTest))
            // tvResumeTest and tvResumeTest1 are distinct ids, and both must exist; the same holds
            // for tvSubmitTest and tvSubmitTest1 below.
            val tvResumeTest = ViewBindings.findChildViewById<View>(root, ViewIds.tvResumeTest) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvResumeTest))
            val tvResumeTest1 = ViewBindings.findChildViewById<View>(root, ViewIds.tvResumeTest1) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvResumeTest1))
            ViewBindings.findChildViewById<View>(root, ViewIds.tvScore) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvScore))
            ViewBindings.findChildViewById<View>(root, ViewIds.tvStartingOnLabel) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvStartingOnLabel))
            val tvSubmitTest = ViewBindings.findChildViewById<View>(root, ViewIds.tvSubmitTest) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvSubmitTest))
            val tvSubmitTest1 = ViewBindings.findChildViewById<View>(root, ViewIds.tvSubmitTest1) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvSubmitTest1))
            ViewBindings.findChildViewById<View>(root, ViewIds.tvSwipe) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvSwipe))
            // tvTextInRow is kept as a TextView.
            val tvTextInRow = ViewBindings.findChildViewById<View>(root, ViewIds.tvTextInRow) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvTextInRow))
            ViewBindings.findChildViewById<View>(root, ViewIds.tvTimeLabel) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvTimeLabel))
            // tvTimeLeft is kept; the label next to it is only required.
            val tvTimeLeft = ViewBindings.findChildViewById<View>(root, ViewIds.tvTimeLeft) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvTimeLeft))
            ViewBindings.findChildViewById<View>(root, ViewIds.tvTimeLeftLabel) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvTimeLeftLabel))
            // tvTimer must be a TextView here, separate from the Chronometer required at the
            // start.
            ViewBindings.findChildViewById<View>(root, ViewIds.tvTimer) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvTimer))
            ViewBindings.findChildViewById<View>(root, ViewIds.tvUpNext) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvUpNext))
            // The id's lowercase "un" spelling is used as it stands; a layout that spells it
            // differently fails this lookup.
            ViewBindings.findChildViewById<View>(root, ViewIds.tvunAttemptedCountTestOption) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tvunAttemptedCountTestOption))
            // The id v1 is bound to the dividerView property, so code renaming either one must
            // keep this line in step.
            val dividerView = ViewBindings.findChildViewById<View>(root, ViewIds.v1)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.v1))
            // The pager must be the app's NonSwipeableViewPager or a subclass; a plain ViewPager
            // with this id throws ClassCastException.
            val viewPager = ViewBindings.findChildViewById<View>(root, ViewIds.viewPager) as NonSwipeableViewPager?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.viewPager))
            // viewSeparator is the last root lookup, so a layout that passes it has every required
            // id checked in this method.
            val viewSeparator = ViewBindings.findChildViewById<View>(root, ViewIds.viewSeparator)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.viewSeparator))

            // Named arguments keep this long call independent of parameter order. The same panel
            // is given to both rootView and slidingPanel. Construction then runs the property
            // initialisers, which look up llBottomOptions and viewPagerContainer with
            // rootView.findViewById. That search also covers the root itself, and neither view is
            // checked in the sequence above.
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
