/*
 * Inflates the quiz score screen's layout and gathers its widgets into one holder, so screen code
 * reaches each widget through a typed property instead of an id lookup. The companion's inflate
 * function inflates the layout without attaching it, then looks up views one by one, either under
 * the root or under the root view of an included sub-layout. Each lookup either yields a view cast
 * to its expected widget type or throws through missingView. Included sub-layouts become child
 * binding objects, built by a bind call or by passing found views straight to their constructors.
 * getRoot returns the root for the caller to attach, and improveLayout is resolved from that root
 * on first access.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.makeramen.roundedimageview.RoundedImageView
import androidx.viewbinding.ViewBindings

/**
 * Holds the widget references for one inflated copy of the quiz score layout. Every constructor
 * parameter is a read-only val, so the references are fixed once inflate returns. Plain widgets
 * are stored as their own view types, and included sub-layouts are stored as child binding objects
 * that carry their own widgets. The parameter order matters to inflate, which passes one argument
 * by position in the middle of a named-argument call.
 */
class FragmentQuizScoreBinding(
    val rootLayout: RelativeLayout, val ivInfo: ImageView, val llAttemptInst: RelativeLayout,
    val barChartInclude: com.valmerix.databinding.AccuracyChartBinding,
    val cvAnalysis: androidx.cardview.widget.CardView,
    val cvChallenge: androidx.cardview.widget.CardView,
    val cvIncorrectQuestionsTest: androidx.cardview.widget.CardView, val emptySpace: View,
    val etComment: EditText,
    val ivAccuracy: ImageView, val ivAdImage: ImageView, val ivAttemptPerc: ImageView,
    val ivCourseImage: com.makeramen.roundedimageview.RoundedImageView, val ivPercentage: ImageView,
    val ivPercentile: ImageView, val ivRankImage: ImageView, val ivSuggestionIcon: ImageView,
    val ivTimeTaken: ImageView, val ivWatermark: ImageView,
    val lLearnEarnBanner: com.valmerix.databinding.ReferEarnBinding,
    val lUpNext1: com.valmerix.databinding.ImprovementBinding,
    val lUpNext2: com.valmerix.databinding.ImprovementBinding,
    val lineChartInclude: com.valmerix.databinding.LineChartBinding,
    val llAttemptAgain: LinearLayout, val llComment: LinearLayout,
    val llComparison: com.valmerix.databinding.ComparisonBinding,
    val llContinueLearning: androidx.constraintlayout.widget.ConstraintLayout,
    val llCorrectAnswer: com.valmerix.databinding.DialogClassCongratulationsBinding,
    val llEasyMedium: com.valmerix.databinding.EasyMediumBinding, val llFeedback: LinearLayout,
    val llFriendLeaderBoard: LinearLayout,
    val llLeaderBoard: LinearLayout,
    val llMainLayout: LinearLayout, val llNext3: com.valmerix.databinding.ImprovementBinding,
    val llPremiumPrice: androidx.constraintlayout.widget.ConstraintLayout,
    val llScholarship: com.valmerix.databinding.ScholarshipBinding,
    val llViewDetailedAnalysis: LinearLayout,
    val mScroll: androidx.core.widget.NestedScrollView,
    val marksScored: com.valmerix.databinding.MarksScoredBinding,
    val placeholder: com.valmerix.databinding.PlaceholderRetryBinding,
    val practiceIncorrect: com.valmerix.databinding.PracticeIncorrectBinding,
    val rating: com.valmerix.databinding.RatingAndShortsBinding,
    val reattemptTest: com.valmerix.databinding.SubtitleTitleBinding,
    val reattemptTest1: com.valmerix.databinding.ReAttemptIconBinding,
    val reattemptTest2: com.valmerix.databinding.ReAttemptIconBinding,
    val rgRating: RadioGroup, val rlAccuracy: RelativeLayout,
    val rlPercentage: RelativeLayout, val rlPercentile: RelativeLayout, val rlRank: RelativeLayout,
    val rlTimeTaken: RelativeLayout,
    val rvFriendLeaderBoard: androidx.recyclerview.widget.RecyclerView,
    val rvLeaderBoard: androidx.recyclerview.widget.RecyclerView,
    val rvSections: androidx.recyclerview.widget.RecyclerView,
    val seekBarInclude: com.valmerix.databinding.SeekBarBinding,
    val separator: View,
    val separator1: View, val starRating: com.valmerix.databinding.RatingDialogBinding2,
    val tvAccuracy: TextView, val tvAnalysis: TextView,
    val tvAttemptPerc: TextView, val tvAverageAccuracy: TextView,
    val tvAverageAttemptPerc: TextView, val tvAveragePercentage: TextView,
    val tvAveragePercentile: TextView, val tvAverageTimeTaken: TextView,
    val tvCorrectPercentage: TextView,
    val tvFeedbackTitle: TextView,
    val tvIncorrectPercentage: TextView, val tvMarksVsRank: TextView,
    val tvPercentage: TextView,
    val tvPercentile: TextView, val tvPmonthPrice: TextView,
    val tvRank: TextView, val tvSections: TextView,
    val tvShareScore: TextView,
    val tvSubmit: TextView, val tvSuggestionHeader: TextView,
    val tvSuggestionText: TextView,
    val tvTimeTaken: TextView,
    val tvTitle: TextView,
    val tvTotalScore: TextView,
    val tvUnattemptedPercentage: TextView, val tvViewSolution: TextView,
    val unlockAnswers: com.valmerix.databinding.SavingsBinding
) : ViewBinding {
    // Meets the ViewBinding contract by returning the layout's root, which inflate fills with the
    // inflated view cast to RelativeLayout. The caller attaches this view itself, because inflate
    // does not attach it to any parent.
    override fun getRoot(): View {
        return rootLayout
    }

    /** The "improve" card under the total score (layout_improve). */
    val improveLayout: ImproveLayoutBinding by lazy { ImproveLayoutBinding.bind(rootLayout.findViewById(ViewIds.improveLayout)) }

    // Hosts the factory that turns the layout resource into a filled holder, together with the
    // helper that reports a missing view.
    companion object {
        // Every view looked up here is required; a missing one is reported by its resource name.
        private fun missingView(root: View, id: Int): Nothing {
            // Resources.getResourceName turns the numeric id into a readable "package:type/entry"
            // form, so the error names the missing view rather than an opaque integer. For an id
            // unknown to the resources, getResourceName itself throws Resources.NotFoundException,
            // and that exception then takes the place of the one below.
            val resourceName = root.resources.getResourceName(id)
            // The Nothing return type lets every lookup write "?: missingView(...)" and still end
            // with a non-null value of the cast type, since the compiler knows this call never
            // returns normally.
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): FragmentQuizScoreBinding {
            // Passing false for attachToRoot means parent is used only to build layout params for
            // the root, and the view is not added to it. With a null parent, the layout params of
            // the root XML element are dropped. The lookups below then run in a fixed order, and
            // the first missing id throws before any later lookup runs, so the error reports only
            // that first absent view.
            val view = inflater.inflate(LayoutIds.fragment_quiz_score, parent, false)
            // ViewBindings.findChildViewById searches the children of the given view for the id,
            // not the view itself, and returns null when nothing matches. A null passes through
            // the "as ImageView?" cast to the elvis operator. A view that exists but has another
            // type fails the cast with ClassCastException instead of reaching missingView. The
            // local uses the id's own spelling, and it is stored under the property ivInfo.
            val IVinfo = ViewBindings.findChildViewById<View>(view, ViewIds.IVinfo) as ImageView?
                ?: missingView(view, ViewIds.IVinfo)
            // This view is cast to RelativeLayout even though its name starts with "LL". The cast
            // follows the widget type actually used in the layout, so changing that element's tag
            // means changing this cast too.
            val LLattemptInst = ViewBindings.findChildViewById<View>(view, ViewIds.LLattemptInst) as RelativeLayout?
                ?: missingView(view, ViewIds.LLattemptInst)
            // barChart is the root of an included layout, so it stays an untyped View here. The
            // lookups that follow search only beneath it. This scoping keeps ids such as
            // tvAccuracy and cvAccuracyChart, which occur again elsewhere in the tree, tied to
            // this include's copies.
            val barChart = ViewBindings.findChildViewById<View>(view, ViewIds.barChart)
                ?: missingView(view, ViewIds.barChart)
            // BarChart comes from the MPAndroidChart library. A plain View carrying this id would
            // fail the cast, not the null check.
            val accuracyChart = ViewBindings.findChildViewById<View>(barChart, ViewIds.accuracyChart) as BarChart?
                ?: missingView(barChart, ViewIds.accuracyChart)
            val clFilters = ViewBindings.findChildViewById<View>(barChart, ViewIds.clFilters) as ConstraintLayout?
                ?: missingView(barChart, ViewIds.clFilters)
            // The same id, cvAccuracyChart, is looked up again under lineChart further down.
            // Because each search starts from a different include root, the two results are
            // separate views, which is why the later local carries a 1 suffix.
            val cvAccuracyChart = ViewBindings.findChildViewById<View>(barChart, ViewIds.cvAccuracyChart) as CardView?
                ?: missingView(barChart, ViewIds.cvAccuracyChart)
            // tvAccuracy is resolved inside the bar chart include. A second tvAccuracy is fetched
            // from the whole root later, and that search returns whichever match findViewById
            // reaches first in child order. That can be a view inside an include, if the include
            // comes before the other view in the tree.
            val tvAccuracy = ViewBindings.findChildViewById<View>(barChart, ViewIds.tvAccuracy) as TextView?
                ?: missingView(barChart, ViewIds.tvAccuracy)
            // These chart TextViews feed the positional arguments of the AccuracyChartBinding
            // constructor in the return statement. That call has no parameter names, so the order
            // there must stay in step with the constructor's declared order, or same-typed views
            // are silently swapped.
            val tvAttempt = ViewBindings.findChildViewById<View>(barChart, ViewIds.tvAttempt) as TextView?
                ?: missingView(barChart, ViewIds.tvAttempt)
            val tvCorrect = ViewBindings.findChildViewById<View>(barChart, ViewIds.tvCorrect) as TextView?
                ?: missingView(barChart, ViewIds.tvCorrect)
            val tvIncorrect = ViewBindings.findChildViewById<View>(barChart, ViewIds.tvIncorrect) as TextView?
                ?: missingView(barChart, ViewIds.tvIncorrect)
            val tvLabel = ViewBindings.findChildViewById<View>(barChart, ViewIds.tvLabel) as TextView?
                ?: missingView(barChart, ViewIds.tvLabel)
            val tvLabel1 = ViewBindings.findChildViewById<View>(barChart, ViewIds.tvLabel1) as TextView?
                ?: missingView(barChart, ViewIds.tvLabel1)
            val tvScore = ViewBindings.findChildViewById<View>(barChart, ViewIds.tvScore) as TextView?
                ?: missingView(barChart, ViewIds.tvScore)
            val tvScoreComp = ViewBindings.findChildViewById<View>(barChart, ViewIds.tvScoreComp) as TextView?
                ?: missingView(barChart, ViewIds.tvScoreComp)
            val tvTime = ViewBindings.findChildViewById<View>(barChart, ViewIds.tvTime) as TextView?
                ?: missingView(barChart, ViewIds.tvTime)
            // From here the search goes back to the whole inflated root, and widget types are
            // given with their full package names. Each one resolves to the same class as the
            // short imported names.
            val cvAnalysis = ViewBindings.findChildViewById<View>(view, ViewIds.cvAnalysis) as androidx.cardview.widget.CardView?
                ?: missingView(view, ViewIds.cvAnalysis)
            val cvChallenge = ViewBindings.findChildViewById<View>(view, ViewIds.cvChallenge) as androidx.cardview.widget.CardView? ?: missingView(view, ViewIds.cvChallenge)
            // cvIncorrectQuestionsTest follows the same pattern: required, cast to CardView, and
            // stored directly on the holder.
            val cvIncorrectQuestionsTest =
                ViewBindings.findChildViewById<View>(view, ViewIds.cvIncorrectQuestionsTest) as androidx.cardview.widget.CardView?
                    ?: missingView(view, ViewIds.cvIncorrectQuestionsTest)
            // The explicit type on this local names the same class that the imported CardView cast
            // produces, so the annotation changes nothing at run time.
            val cvViewSolutions: androidx.cardview.widget.CardView =
                ViewBindings.findChildViewById<View>(view, ViewIds.cvViewSolutions) as CardView?
                    ?: missingView(view, ViewIds.cvViewSolutions)
            // emptySpace and the two separators below are kept as plain View, because no
            // widget-specific API is needed from them. Any element carrying these ids satisfies
            // the lookup.
            val emptySpace = ViewBindings.findChildViewById<View>(view, ViewIds.emptySpace)
                ?: missingView(view, ViewIds.emptySpace)
            // etComment must be an EditText. The comment field's text is read from this reference,
            // not by a fresh lookup.
            val etComment = ViewBindings.findChildViewById<View>(view, ViewIds.etComment) as EditText?
                ?: missingView(view, ViewIds.etComment)
            val infinityOld = ViewBindings.findChildViewById<View>(view, ViewIds.infinityOld)
                ?: missingView(view, ViewIds.infinityOld)
            InfinityLayoutBinding.bind(infinityOld)
            // This run of ImageView lookups covers the icons beside each result metric, plus ad,
            // suggestion and watermark images. Each one is required, so removing any of these ids
            // from the layout makes inflate throw.
            val ivAccuracy = ViewBindings.findChildViewById<View>(view, ViewIds.ivAccuracy) as ImageView?
                ?: missingView(view, ViewIds.ivAccuracy)
            val ivAdImage = ViewBindings.findChildViewById<View>(view, ViewIds.ivAdImage) as ImageView?
                ?: missingView(view, ViewIds.ivAdImage)
            val ivAttemptPerc = ViewBindings.findChildViewById<View>(view, ViewIds.ivAttemptPerc) as ImageView?
                ?: missingView(view, ViewIds.ivAttemptPerc)
            // ivCourseImage must be a RoundedImageView from the makeramen library. A plain
            // ImageView under this id passes the null check but fails the cast.
            val ivCourseImage =
                ViewBindings.findChildViewById<View>(view, ViewIds.ivCourseImage) as RoundedImageView?
                    ?: missingView(view, ViewIds.ivCourseImage)
            val ivPercentage = ViewBindings.findChildViewById<View>(view, ViewIds.ivPercentage) as ImageView?
                ?: missingView(view, ViewIds.ivPercentage)
            val ivPercentile = ViewBindings.findChildViewById<View>(view, ViewIds.ivPercentile) as ImageView?
                ?: missingView(view, ViewIds.ivPercentile)
            val ivRankImage = ViewBindings.findChildViewById<View>(view, ViewIds.ivRankImage) as ImageView?
                ?: missingView(view, ViewIds.ivRankImage)
            val ivSuggestionIcon = ViewBindings.findChildViewById<View>(view, ViewIds.ivSuggestionIcon) as ImageView?
                ?: missingView(view, ViewIds.ivSuggestionIcon)
            val ivTimeTaken = ViewBindings.findChildViewById<View>(view, ViewIds.ivTimeTaken) as ImageView?
                ?: missingView(view, ViewIds.ivTimeTaken)
            val ivWatermark = ViewBindings.findChildViewById<View>(view, ViewIds.ivWatermark) as ImageView?
                ?: missingView(view, ViewIds.ivWatermark)
            // lLearnEarnBanner is an include root. The holder keeps the ReferEarnBinding built
            // from it, not the raw view, so screen code reaches the banner's children through that
            // binding.
            val lLearnEarnBanner =
                ViewBindings.findChildViewById<View>(view, ViewIds.lLearnEarnBanner)
                    ?: missingView(view, ViewIds.lLearnEarnBanner)
            val bindLLearnEarnBanner = ReferEarnBinding.bind(lLearnEarnBanner)
            // lUpNext1, lUpNext2 and llNext3 are three separate includes bound with the same
            // ImprovementBinding type. Each bind call receives its own include root, so the three
            // bindings point at distinct widget sets even though their ids match inside each
            // include.
            val lUpNext1 = ViewBindings.findChildViewById<View>(view, ViewIds.lUpNext1)
                ?: missingView(view, ViewIds.lUpNext1)
            val bindLUpNext1 = ImprovementBinding.bind(lUpNext1)
            val lUpNext2 = ViewBindings.findChildViewById<View>(view, ViewIds.lUpNext2)
                ?: missingView(view, ViewIds.lUpNext2)
            val bindUpNext2 = ImprovementBinding.bind(lUpNext2)
            // lineChart is another include root. The three lookups after it search only beneath
            // lineChart, which is how its cvAccuracyChart differs from the bar chart's view with
            // the same id.
            val lineChart = ViewBindings.findChildViewById<View>(view, ViewIds.lineChart)
                ?: missingView(view, ViewIds.lineChart)
            val cvAccuracyChart1 =
                ViewBindings.findChildViewById<View>(lineChart, ViewIds.cvAccuracyChart) as CardView?
                    ?: missingView(lineChart, ViewIds.cvAccuracyChart)
            // percentageChart must be an MPAndroidChart LineChart. It and vvBarChart go to the
            // LineChartBinding constructor together with the include root.
            val percentageChart = ViewBindings.findChildViewById<View>(lineChart, ViewIds.percentageChart) as LineChart?
                ?: missingView(lineChart, ViewIds.percentageChart)
            val tvMarksDistribution = ViewBindings.findChildViewById<View>(lineChart, ViewIds.tvMarksDistribution) as TextView? ?: missingView(lineChart, ViewIds.tvMarksDistribution)
            val vvBarChart = ViewBindings.findChildViewById<View>(lineChart, ViewIds.vvBarChart)
                ?: missingView(lineChart, ViewIds.vvBarChart)
            // llAttemptAgain and llComment are stored directly as LinearLayout references, with no
            // child binding around them.
            val llAttemptAgain = ViewBindings.findChildViewById<View>(view, ViewIds.llAttemptAgain) as LinearLayout?
                ?: missingView(view, ViewIds.llAttemptAgain)
            val llComment = ViewBindings.findChildViewById<View>(view, ViewIds.llComment) as LinearLayout?
                ?: missingView(view, ViewIds.llComment)
            // llComparison is an include holding a table of six metrics (accuracy, correct,
            // incorrect, marks, time per question and unanswered), each with three columns:
            // average, topper and the current user. That gives 6 × 3 = 18 TextViews, looked up one
            // after another below.
            val llComparison = ViewBindings.findChildViewById<View>(view, ViewIds.llComparison)
                ?: missingView(view, ViewIds.llComparison)
            // The 18 comparison TextViews are passed to ComparisonBinding by position, in the same
            // metric-then-column order as these lookups. Swapping two of them compiles without
            // error, because they share one type, and only shows up as values in the wrong cells.
            val tvAccuracyAvg = ViewBindings.findChildViewById<View>(llComparison, ViewIds.tvAccuracyAvg) as TextView?
                ?: missingView(llComparison, ViewIds.tvAccuracyAvg)
            val tvAccuracyTopper =
                ViewBindings.findChildViewById<View>(llComparison, ViewIds.tvAccuracyTopper) as TextView?
                    ?: missingView(llComparison, ViewIds.tvAccuracyTopper)
            val tvAccuracyYou = ViewBindings.findChildViewById<View>(llComparison, ViewIds.tvAccuracyYou) as TextView?
                ?: missingView(llComparison, ViewIds.tvAccuracyYou)
            val tvCorrectAvg = ViewBindings.findChildViewById<View>(llComparison, ViewIds.tvCorrectAvg) as TextView?
                ?: missingView(llComparison, ViewIds.tvCorrectAvg)
            val tvCorrectTopper = ViewBindings.findChildViewById<View>(llComparison, ViewIds.tvCorrectTopper) as TextView?
                ?: missingView(llComparison, ViewIds.tvCorrectTopper)
            val tvCorrectYou = ViewBindings.findChildViewById<View>(llComparison, ViewIds.tvCorrectYou) as TextView?
                ?: missingView(llComparison, ViewIds.tvCorrectYou)
            val tvIncorrectAvg = ViewBindings.findChildViewById<View>(llComparison, ViewIds.tvIncorrectAvg) as TextView?
                ?: missingView(llComparison, ViewIds.tvIncorrectAvg)
            val tvIncorrectTopper =
                ViewBindings.findChildViewById<View>(llComparison, ViewIds.tvIncorrectTopper) as TextView?
                    ?: missingView(llComparison, ViewIds.tvIncorrectTopper)
            val tvIncorrectYou = ViewBindings.findChildViewById<View>(llComparison, ViewIds.tvIncorrectYou) as TextView?
                ?: missingView(llComparison, ViewIds.tvIncorrectYou)
            val tvMarksAvg = ViewBindings.findChildViewById<View>(llComparison, ViewIds.tvMarksAvg) as TextView?
                ?: missingView(llComparison, ViewIds.tvMarksAvg)
            val tvMarksTopper = ViewBindings.findChildViewById<View>(llComparison, ViewIds.tvMarksTopper) as TextView?
                ?: missingView(llComparison, ViewIds.tvMarksTopper)
            val tvMarksYou = ViewBindings.findChildViewById<View>(llComparison, ViewIds.tvMarksYou) as TextView?
                ?: missingView(llComparison, ViewIds.tvMarksYou)
            val tvTimePerQAvg = ViewBindings.findChildViewById<View>(llComparison, ViewIds.tvTimePerQAvg) as TextView?
                ?: missingView(llComparison, ViewIds.tvTimePerQAvg)
            val tvTimePerQTopper =
                ViewBindings.findChildViewById<View>(llComparison, ViewIds.tvTimePerQTopper) as TextView?
                    ?: missingView(llComparison, ViewIds.tvTimePerQTopper)
            val tvTimePerQYou = ViewBindings.findChildViewById<View>(llComparison, ViewIds.tvTimePerQYou) as TextView?
                ?: missingView(llComparison, ViewIds.tvTimePerQYou)
            val tvUnAnsweredAvg = ViewBindings.findChildViewById<View>(llComparison, ViewIds.tvUnAnsweredAvg) as TextView?
                ?: missingView(llComparison, ViewIds.tvUnAnsweredAvg)
            val tvUnAnsweredTopper =
                ViewBindings.findChildViewById<View>(llComparison, ViewIds.tvUnAnsweredTopper) as TextView?
                    ?: missingView(llComparison, ViewIds.tvUnAnsweredTopper)
            val tvUnAnsweredYou = ViewBindings.findChildViewById<View>(llComparison, ViewIds.tvUnAnsweredYou) as TextView?
                ?: missingView(llComparison, ViewIds.tvUnAnsweredYou)
            // llContinueLearning is cast to ConstraintLayout, whereas most other ll-prefixed views
            // here are LinearLayout. The cast follows each element's real tag, not its name
            // prefix.
            val llContinueLearning =
                ViewBindings.findChildViewById<View>(view, ViewIds.llContinueLearning) as ConstraintLayout?
                    ?: missingView(view, ViewIds.llContinueLearning)
            // This include is wrapped by DialogClassCongratulationsBinding.bind, and the holder
            // stores that binding under llCorrectAnswer.
            val llCorrectAnswer = ViewBindings.findChildViewById<View>(view, ViewIds.llCorrectAnswer)
                ?: missingView(view, ViewIds.llCorrectAnswer)
            val bindLLCorrectAnswer = DialogClassCongratulationsBinding.bind(llCorrectAnswer)
            // llEasyMedium is an include with three difficulty groups. The lookups below gather
            // three ConstraintLayouts, three LinearProgressIndicators and six TextViews, twelve
            // views in all, which go to EasyMediumBinding positionally after the include root.
            val llEasyMedium = ViewBindings.findChildViewById<View>(view, ViewIds.llEasyMedium)
                ?: missingView(view, ViewIds.llEasyMedium)
            val clEasy = ViewBindings.findChildViewById<View>(llEasyMedium, ViewIds.clEasy) as ConstraintLayout?
                ?: missingView(llEasyMedium, ViewIds.clEasy)
            val clHard = ViewBindings.findChildViewById<View>(llEasyMedium, ViewIds.clHard) as ConstraintLayout?
                ?: missingView(llEasyMedium, ViewIds.clHard)
            val clMedium = ViewBindings.findChildViewById<View>(llEasyMedium, ViewIds.clMedium) as ConstraintLayout?
                ?: missingView(llEasyMedium, ViewIds.clMedium)
            // LinearProgressIndicator comes from the Material Components library. These three
            // indicators are required children of the difficulty include, and a ProgressBar under
            // these ids would fail the cast.
            val lpiEasyHard = ViewBindings.findChildViewById<View>(llEasyMedium, ViewIds.lpiEasyHard) as LinearProgressIndicator? ?: missingView(llEasyMedium, ViewIds.lpiEasyHard)
            val lpiEasyMedium = ViewBindings.findChildViewById<View>(llEasyMedium, ViewIds.lpiEasyMedium) as LinearProgressIndicator? ?: missingView(llEasyMedium, ViewIds.lpiEasyMedium)
            val lpiEasyProgress =
                ViewBindings.findChildViewById<View>(llEasyMedium, ViewIds.lpiEasyProgress) as LinearProgressIndicator? ?: missingView(llEasyMedium, ViewIds.lpiEasyProgress)
            // The difficulty labels and their marks text come in pairs: tvEasy with tvMarksEasy,
            // tvMedium with tvMarksMedium, and tvHard with tvMarksHard. In the constructor call
            // they are grouped by name, not by difficulty.
            val tvEasy = ViewBindings.findChildViewById<View>(llEasyMedium, ViewIds.tvEasy) as TextView?
                ?: missingView(llEasyMedium, ViewIds.tvEasy)
            val tvHard = ViewBindings.findChildViewById<View>(llEasyMedium, ViewIds.tvHard) as TextView?
                ?: missingView(llEasyMedium, ViewIds.tvHard)
            val tvMarksEasy = ViewBindings.findChildViewById<View>(llEasyMedium, ViewIds.tvMarksEasy) as TextView?
                ?: missingView(llEasyMedium, ViewIds.tvMarksEasy)
            val tvMarksHard = ViewBindings.findChildViewById<View>(llEasyMedium, ViewIds.tvMarksHard) as TextView?
                ?: missingView(llEasyMedium, ViewIds.tvMarksHard)
            val tvMarksMedium = ViewBindings.findChildViewById<View>(llEasyMedium, ViewIds.tvMarksMedium) as TextView?
                ?: missingView(llEasyMedium, ViewIds.tvMarksMedium)
            val tvMedium = ViewBindings.findChildViewById<View>(llEasyMedium, ViewIds.tvMedium) as TextView?
                ?: missingView(llEasyMedium, ViewIds.tvMedium)
            // The feedback, friend leaderboard and leaderboard containers are looked up from the
            // root and stored as LinearLayout references.
            val llFeedback = ViewBindings.findChildViewById<View>(view, ViewIds.llFeedback) as LinearLayout?
                ?: missingView(view, ViewIds.llFeedback)
            val llFriendLeaderBoard =
                ViewBindings.findChildViewById<View>(view, ViewIds.llFriendLeaderBoard) as LinearLayout?
                    ?: missingView(view, ViewIds.llFriendLeaderBoard)
            // llInfinityBanner is required like every other id. It is handed to
            // InfinityFaqGiftBinding.bind as its include root.
            val llInfinityBanner = ViewBindings.findChildViewById<View>(view, ViewIds.llInfinityBanner)
                ?: missingView(view, ViewIds.llInfinityBanner)
            InfinityFaqGiftBinding.bind(llInfinityBanner)
            val llLeaderBoard = ViewBindings.findChildViewById<View>(view, ViewIds.llLeaderBoard) as LinearLayout?
                ?: missingView(view, ViewIds.llLeaderBoard)
            val llMainLayout = ViewBindings.findChildViewById<View>(view, ViewIds.llMainLayout) as LinearLayout?
                ?: missingView(view, ViewIds.llMainLayout)
            // The explicit View type matches the lookup's result type. llNext3 is the third
            // include bound through ImprovementBinding.
            val llNext3: View = ViewBindings.findChildViewById<View>(view, ViewIds.llNext3)
                ?: missingView(view, ViewIds.llNext3)
            val bindLLNext3 = ImprovementBinding.bind(llNext3)
            // llPremiumPrice is stored as a ConstraintLayout, and the price text inside it is
            // resolved separately from the root as tvPmonthPrice.
            val llPremiumPrice = ViewBindings.findChildViewById<View>(view, ViewIds.llPremiumPrice) as ConstraintLayout?
                ?: missingView(view, ViewIds.llPremiumPrice)
            // llScholarship is an include root. Its three children are searched only beneath it,
            // and the include root itself is later cast to ConstraintLayout when
            // ScholarshipBinding is built.
            val llScholarship = ViewBindings.findChildViewById<View>(view, ViewIds.llScholarship)
                ?: missingView(view, ViewIds.llScholarship)
            val ivScolar = ViewBindings.findChildViewById<View>(llScholarship, ViewIds.ivScolar) as ImageView?
                ?: missingView(llScholarship, ViewIds.ivScolar)
            val tvheading = ViewBindings.findChildViewById<View>(llScholarship, ViewIds.tvheading) as TextView?
                ?: missingView(llScholarship, ViewIds.tvheading)
            val tvheading2 = ViewBindings.findChildViewById<View>(llScholarship, ViewIds.tvheading2) as TextView?
                ?: missingView(llScholarship, ViewIds.tvheading2)
            // The detailed-analysis container is required and must be a LinearLayout, and so must
            // the two containers looked up after it.
            val llViewDetailedAnalysis =
                ViewBindings.findChildViewById<View>(view, ViewIds.llViewDetailedAnalysis) as LinearLayout?
                    ?: missingView(view, ViewIds.llViewDetailedAnalysis)
            val lll = ViewBindings.findChildViewById<View>(view, ViewIds.lll) as LinearLayout?
                ?: missingView(view, ViewIds.lll)
            val lrViewPlan = ViewBindings.findChildViewById<View>(view, ViewIds.lrViewPlan) as LinearLayout?
                ?: missingView(view, ViewIds.lrViewPlan)
            // mCardView must be an androidx CardView. A missing id throws here, before the scroll
            // view lookup runs.
            val mCardView = ViewBindings.findChildViewById<View>(view, ViewIds.mCardView) as androidx.cardview.widget.CardView?
                ?: missingView(view, ViewIds.mCardView)
            // mScroll must be an androidx NestedScrollView. A plain ScrollView under this id would
            // fail the cast.
            val mScroll =
                ViewBindings.findChildViewById<View>(view, ViewIds.mScroll) as androidx.core.widget.NestedScrollView? ?: missingView(view, ViewIds.mScroll)
            // marksScored is an include root. tvCorrect and tvIncorrect are searched again beneath
            // it, and because the search is scoped they resolve to this include's views, not the
            // bar chart's. This is why their locals carry a 1 suffix.
            val marksScored = ViewBindings.findChildViewById<View>(view, ViewIds.marksScored)
                ?: missingView(view, ViewIds.marksScored)
            // The marks include supplies a ProgressBar and ten TextViews. MarksScoredBinding
            // receives the root, the ProgressBar and six of the TextViews, by position.
            val progressBar = ViewBindings.findChildViewById<View>(marksScored, ViewIds.progressBar) as ProgressBar?
                ?: missingView(marksScored, ViewIds.progressBar)
            val tv1 = ViewBindings.findChildViewById<View>(marksScored, ViewIds.tv1) as TextView?
                ?: missingView(marksScored, ViewIds.tv1)
            val tvCorrect1 = ViewBindings.findChildViewById<View>(marksScored, ViewIds.tvCorrect) as TextView?
                ?: missingView(marksScored, ViewIds.tvCorrect)
            val tvCorrectCount = ViewBindings.findChildViewById<View>(marksScored, ViewIds.tvCorrectCount) as TextView?
                ?: missingView(marksScored, ViewIds.tvCorrectCount)
            val tvEstimatedCutOff = ViewBindings.findChildViewById<View>(marksScored, ViewIds.tvEstimatedCutOff) as TextView?
                ?: missingView(marksScored, ViewIds.tvEstimatedCutOff)
            val tvIncorrect1 = ViewBindings.findChildViewById<View>(marksScored, ViewIds.tvIncorrect) as TextView?
                ?: missingView(marksScored, ViewIds.tvIncorrect)
            val tvIncorrectCount = ViewBindings.findChildViewById<View>(marksScored, ViewIds.tvIncorrectCount) as TextView?
                ?: missingView(marksScored, ViewIds.tvIncorrectCount)
            val tvMarks = ViewBindings.findChildViewById<View>(marksScored, ViewIds.tvMarks) as TextView?
                ?: missingView(marksScored, ViewIds.tvMarks)
            val tvTotalMarks = ViewBindings.findChildViewById<View>(marksScored, ViewIds.tvTotalMarks) as TextView?
                ?: missingView(marksScored, ViewIds.tvTotalMarks)
            val tvUnattempt = ViewBindings.findChildViewById<View>(marksScored, ViewIds.tvUnattempt) as TextView?
                ?: missingView(marksScored, ViewIds.tvUnattempt)
            val tvUnattemptCount = ViewBindings.findChildViewById<View>(marksScored, ViewIds.tvUnattemptCount) as TextView?
                ?: missingView(marksScored, ViewIds.tvUnattemptCount)
            // The local is named pbScore, but the id looked up is pbPercentage. Renaming one does
            // not rename the other, so a search on either name alone misses this lookup.
            val pbScore = ViewBindings.findChildViewById<View>(view, ViewIds.pbPercentage) as ProgressBar?
                ?: missingView(view, ViewIds.pbPercentage)
            // The retry placeholder include is wrapped by PlaceholderRetryBinding.bind and stored
            // under placeholder.
            val placeholder = ViewBindings.findChildViewById<View>(view, ViewIds.placeholder)
                ?: missingView(view, ViewIds.placeholder)
            val bindPlaceholder = PlaceholderRetryBinding.bind(placeholder)
            // practiceIncorrect is an include root. Its tvAttempt is searched only beneath it,
            // which makes it distinct from the bar chart's tvAttempt and explains the suffix on
            // tvAttempt1.
            val practiceIncorrect = ViewBindings.findChildViewById<View>(view, ViewIds.practiceIncorrect)
                ?: missingView(view, ViewIds.practiceIncorrect)
            val incorrectQuestions =
                ViewBindings.findChildViewById<View>(practiceIncorrect, ViewIds.incorrectQuestions) as ConstraintLayout?
                    ?: missingView(practiceIncorrect, ViewIds.incorrectQuestions)
            val ivTarget = ViewBindings.findChildViewById<View>(practiceIncorrect, ViewIds.ivTarget) as ImageView?
                ?: missingView(practiceIncorrect, ViewIds.ivTarget)
            val tv2 = ViewBindings.findChildViewById<View>(practiceIncorrect, ViewIds.tv2) as TextView?
                ?: missingView(practiceIncorrect, ViewIds.tv2)
            val tvAttempt1 = ViewBindings.findChildViewById<View>(practiceIncorrect, ViewIds.tvAttempt) as TextView?
                ?: missingView(practiceIncorrect, ViewIds.tvAttempt)
            val rating = ViewBindings.findChildViewById<View>(view, ViewIds.rating)
                ?: missingView(view, ViewIds.rating)
            // The rating include goes through bindRatingView, a differently named factory from the
            // bind calls on the other includes. Its result is stored under rating.
            val rating1 = RatingAndShortsBinding.bindRatingView(rating)
            // The three rating RadioButtons are required children found from the root. The holder
            // keeps only their RadioGroup, rgRating, through which a selection is read.
            val rbAverage = ViewBindings.findChildViewById<View>(view, ViewIds.rbAverage) as RadioButton?
                ?: missingView(view, ViewIds.rbAverage)
            val rbExcellent = ViewBindings.findChildViewById<View>(view, ViewIds.rbExcellent) as RadioButton?
                ?: missingView(view, ViewIds.rbExcellent)
            val rbPoor = ViewBindings.findChildViewById<View>(view, ViewIds.rbPoor) as RadioButton?
                ?: missingView(view, ViewIds.rbPoor)
            // This id uses snake case, reattempt_test, while its two sibling ids use camel case.
            // Each lookup must use exactly the id spelled in the layout.
            val reattemptTest = ViewBindings.findChildViewById<View>(view, ViewIds.reattempt_test)
                ?: missingView(view, ViewIds.reattempt_test)
            val bindReattemptTest = SubtitleTitleBinding.bind(reattemptTest)
            // reattemptTest1 and reattemptTest2 are two includes bound with ReAttemptIconBinding,
            // each from its own root. The first reattempt include uses a different binding type,
            // SubtitleTitleBinding.
            val reattemptTest1 = ViewBindings.findChildViewById<View>(view, ViewIds.reattemptTest1)
                ?: missingView(view, ViewIds.reattemptTest1)
            val bindReattemptTest1 =
                ReAttemptIconBinding.bind(reattemptTest1)
            val reattemptTest2 = ViewBindings.findChildViewById<View>(view, ViewIds.reattemptTest2)
                ?: missingView(view, ViewIds.reattemptTest2)
            val bindReattemptTest2 =
                ReAttemptIconBinding.bind(reattemptTest2)
            val rgRating = ViewBindings.findChildViewById<View>(view, ViewIds.rgRating) as RadioGroup?
                ?: missingView(view, ViewIds.rgRating)
            // Each metric tile (accuracy, attempt percentage, percentage, percentile, rank and
            // time taken) has a RelativeLayout container. Each container is required.
            val rlAccuracy = ViewBindings.findChildViewById<View>(view, ViewIds.rlAccuracy) as RelativeLayout?
                ?: missingView(view, ViewIds.rlAccuracy)
            val rlAttemptPerc =
                ViewBindings.findChildViewById<View>(view, ViewIds.rlAttemptPerc) as RelativeLayout?
                    ?: missingView(view, ViewIds.rlAttemptPerc)
            // rlCourseItem is cast to LinearLayout, not RelativeLayout. The cast follows the
            // element's real tag, not the rl prefix.
            val rlCourseItem = ViewBindings.findChildViewById<View>(view, ViewIds.rlCourseItem) as LinearLayout?
                ?: missingView(view, ViewIds.rlCourseItem)
            val rlPercentage = ViewBindings.findChildViewById<View>(view, ViewIds.rlPercentage) as RelativeLayout?
                ?: missingView(view, ViewIds.rlPercentage)
            val rlPercentile = ViewBindings.findChildViewById<View>(view, ViewIds.rlPercentile) as RelativeLayout?
                ?: missingView(view, ViewIds.rlPercentile)
            val rlRank = ViewBindings.findChildViewById<View>(view, ViewIds.rlRank) as RelativeLayout?
                ?: missingView(view, ViewIds.rlRank)
            val rlTimeTaken = ViewBindings.findChildViewById<View>(view, ViewIds.rlTimeTaken) as RelativeLayout?
                ?: missingView(view, ViewIds.rlTimeTaken)
            // The three RecyclerViews are stored without adapters or layout managers. Screen code
            // must set both before any rows appear.
            val rvFriendLeaderBoard =
                ViewBindings.findChildViewById<View>(view, ViewIds.rvFriendLeaderBoard) as androidx.recyclerview.widget.RecyclerView?
                    ?: missingView(view, ViewIds.rvFriendLeaderBoard)
            val rvLeaderBoard =
                ViewBindings.findChildViewById<View>(view, ViewIds.rvLeaderBoard) as androidx.recyclerview.widget.RecyclerView?
                    ?: missingView(view, ViewIds.rvLeaderBoard)
            val rvSections =
                ViewBindings.findChildViewById<View>(view, ViewIds.rvSections) as androidx.recyclerview.widget.RecyclerView?
                    ?: missingView(view, ViewIds.rvSections)
            // seekBar, with a capital B, is the include root, and seekbar, lowercase, found
            // beneath it, is the actual SeekBar widget. The two locals differ only in case, so
            // mixing them up still compiles wherever a View is accepted.
            val seekBar = ViewBindings.findChildViewById<View>(view, ViewIds.seekBar)
                ?: missingView(view, ViewIds.seekBar)
            val indicator = ViewBindings.findChildViewById<View>(seekBar, ViewIds.indicator) as TextView?
                ?: missingView(seekBar, ViewIds.indicator)
            val ivScale = ViewBindings.findChildViewById<View>(seekBar, ViewIds.ivScale) as ImageView?
                ?: missingView(seekBar, ViewIds.ivScale)
            val marks = ViewBindings.findChildViewById<View>(seekBar, ViewIds.marks) as TextView?
                ?: missingView(seekBar, ViewIds.marks)
            // The SeekBar and the indicator, scale image and marks text found in the same include
            // go to SeekBarBinding in this order, after the include root.
            val seekbar = ViewBindings.findChildViewById<View>(seekBar, ViewIds.seekbar) as SeekBar?
                ?: missingView(seekBar, ViewIds.seekbar)
            val separator = ViewBindings.findChildViewById<View>(view, ViewIds.separator)
                ?: missingView(view, ViewIds.separator)
            val separator1 = ViewBindings.findChildViewById<View>(view, ViewIds.separator1)
                ?: missingView(view, ViewIds.separator1)
            // starRating is an include wrapped by RatingDialogBinding2.bind, separate from the
            // RadioGroup-based rating above.
            val starRating = ViewBindings.findChildViewById<View>(view, ViewIds.starRating)
                ?: missingView(view, ViewIds.starRating)
            val bindStarRating = RatingDialogBinding2.bind(starRating)
            // This tvAccuracy search starts at the whole root, not at an include, so it returns
            // the first view with that id in child order. The result is what the holder exposes as
            // tvAccuracy, while the bar chart's copy is reached through barChartInclude.
            val tvAccuracy1 = ViewBindings.findChildViewById<View>(view, ViewIds.tvAccuracy) as TextView?
                ?: missingView(view, ViewIds.tvAccuracy)
            val tvAdSubTitle = ViewBindings.findChildViewById<View>(view, ViewIds.tvAdSubTitle) as TextView?
                ?: missingView(view, ViewIds.tvAdSubTitle)
            val tvAdTitle = ViewBindings.findChildViewById<View>(view, ViewIds.tvAdTitle) as TextView?
                ?: missingView(view, ViewIds.tvAdTitle)
            val tvAnalysis = ViewBindings.findChildViewById<View>(view, ViewIds.tvAnalysis) as TextView?
                ?: missingView(view, ViewIds.tvAnalysis)
            // tvAttemptPerc is also searched from the whole root, and the local carries a 1 suffix
            // to match the other suffixed locals.
            val tvAttemptPerc1 = ViewBindings.findChildViewById<View>(view, ViewIds.tvAttemptPerc) as TextView?
                ?: missingView(view, ViewIds.tvAttemptPerc)
            // The five "average" TextViews hold the comparison value shown beside each metric
            // tile. All five are required.
            val tvAverageAccuracy =
                ViewBindings.findChildViewById<View>(view, ViewIds.tvAverageAccuracy) as TextView?
                    ?: missingView(view, ViewIds.tvAverageAccuracy)
            val tvAverageAttemptPerc =
                ViewBindings.findChildViewById<View>(view, ViewIds.tvAverageAttemptPerc) as TextView?
                    ?: missingView(view, ViewIds.tvAverageAttemptPerc)
            val tvAveragePercentage =
                ViewBindings.findChildViewById<View>(view, ViewIds.tvAveragePercentage) as TextView?
                    ?: missingView(view, ViewIds.tvAveragePercentage)
            val tvAveragePercentile =
                ViewBindings.findChildViewById<View>(view, ViewIds.tvAveragePercentile) as TextView?
                    ?: missingView(view, ViewIds.tvAveragePercentile)
            val tvAverageTimeTaken =
                ViewBindings.findChildViewById<View>(view, ViewIds.tvAverageTimeTaken) as TextView?
                    ?: missingView(view, ViewIds.tvAverageTimeTaken)
            val tvChallenge = ViewBindings.findChildViewById<View>(view, ViewIds.tvChallenge) as TextView?
                ?: missingView(view, ViewIds.tvChallenge)
            val tvCorrectPercentage =
                ViewBindings.findChildViewById<View>(view, ViewIds.tvCorrectPercentage) as TextView?
                    ?: missingView(view, ViewIds.tvCorrectPercentage)
            val tvDone = ViewBindings.findChildViewById<View>(view, ViewIds.tvDone) as TextView?
                ?: missingView(view, ViewIds.tvDone)
            val tvValmeRixInfinity = ViewBindings.findChildViewById<View>(view, ViewIds.tvValmeRixInfinity) as TextView?
                ?: missingView(view, ViewIds.tvValmeRixInfinity)
            val tvFeedbackTitle = ViewBindings.findChildViewById<View>(view, ViewIds.tvFeedbackTitle) as TextView?
                ?: missingView(view, ViewIds.tvFeedbackTitle)
            val tvIncorrectPercentage =
                ViewBindings.findChildViewById<View>(view, ViewIds.tvIncorrectPercentage) as TextView?
                    ?: missingView(view, ViewIds.tvIncorrectPercentage)
            // The tile label TextViews are looked up from the root like the others. Each is
            // required, so removing a label's id from the layout makes inflate throw.
            val tvLabelAccuracy = ViewBindings.findChildViewById<View>(view, ViewIds.tvLabelAccuracy) as TextView?
                ?: missingView(view, ViewIds.tvLabelAccuracy)
            val tvLabelAttemptPerc =
                ViewBindings.findChildViewById<View>(view, ViewIds.tvLabelAttemptPerc) as TextView?
                    ?: missingView(view, ViewIds.tvLabelAttemptPerc)
            val tvLabelPercentage =
                ViewBindings.findChildViewById<View>(view, ViewIds.tvLabelPercentage) as TextView?
                    ?: missingView(view, ViewIds.tvLabelPercentage)
            val tvLabelPercentile =
                ViewBindings.findChildViewById<View>(view, ViewIds.tvLabelPercentile) as TextView?
                    ?: missingView(view, ViewIds.tvLabelPercentile)
            val tvLabelRank = ViewBindings.findChildViewById<View>(view, ViewIds.tvLabelRank) as TextView?
                ?: missingView(view, ViewIds.tvLabelRank)
            val tvLabelTimeTaken = ViewBindings.findChildViewById<View>(view, ViewIds.tvLabelTimeTaken) as TextView?
                ?: missingView(view, ViewIds.tvLabelTimeTaken)
            // The id is spelled tvMarksvsRank, with a lowercase v, but the property is
            // tvMarksVsRank. The mapping happens only at the named argument in the return
            // statement.
            val tvMarksvsRank = ViewBindings.findChildViewById<View>(view, ViewIds.tvMarksvsRank) as TextView?
                ?: missingView(view, ViewIds.tvMarksvsRank)
            val tvPerMonthCost = ViewBindings.findChildViewById<View>(view, ViewIds.tvPerMonthCost) as TextView?
                ?: missingView(view, ViewIds.tvPerMonthCost)
            val tvPercentage = ViewBindings.findChildViewById<View>(view, ViewIds.tvPercentage) as TextView?
                ?: missingView(view, ViewIds.tvPercentage)
            val tvPercentile = ViewBindings.findChildViewById<View>(view, ViewIds.tvPercentile) as TextView?
                ?: missingView(view, ViewIds.tvPercentile)
            // tvPmonthPrice is both the id and the property name. It is required even while the
            // premium container around it is hidden.
            val tvPmonthPrice = ViewBindings.findChildViewById<View>(view, ViewIds.tvPmonthPrice) as TextView?
                ?: missingView(view, ViewIds.tvPmonthPrice)
            val tvPremiumHeading = ViewBindings.findChildViewById<View>(view, ViewIds.tvPremiumHeading) as TextView?
                ?: missingView(view, ViewIds.tvPremiumHeading)
            val tvRank = ViewBindings.findChildViewById<View>(view, ViewIds.tvRank) as TextView?
                ?: missingView(view, ViewIds.tvRank)
            val tvSections = ViewBindings.findChildViewById<View>(view, ViewIds.tvSections) as TextView?
                ?: missingView(view, ViewIds.tvSections)
            val tvShareScore = ViewBindings.findChildViewById<View>(view, ViewIds.tvShareScore) as TextView?
                ?: missingView(view, ViewIds.tvShareScore)
            val tvSubmit = ViewBindings.findChildViewById<View>(view, ViewIds.tvSubmit) as TextView?
                ?: missingView(view, ViewIds.tvSubmit)
            val tvSuggestionHeader = ViewBindings.findChildViewById<View>(view, ViewIds.tvSuggestionHeader) as TextView?
                ?: missingView(view, ViewIds.tvSuggestionHeader)
            val tvSuggestionText = ViewBindings.findChildViewById<View>(view, ViewIds.tvSuggestionText) as TextView?
                ?: missingView(view, ViewIds.tvSuggestionText)
            val tvTimeTaken = ViewBindings.findChildViewById<View>(view, ViewIds.tvTimeTaken) as TextView?
                ?: missingView(view, ViewIds.tvTimeTaken)
            val tvTitle = ViewBindings.findChildViewById<View>(view, ViewIds.tvTitle) as TextView?
                ?: missingView(view, ViewIds.tvTitle)
            val tvTotalScore = ViewBindings.findChildViewById<View>(view, ViewIds.tvTotalScore) as TextView?
                ?: missingView(view, ViewIds.tvTotalScore)
            val tvUnattemptedPercentage = ViewBindings.findChildViewById<View>(view, ViewIds.tvUnattemptedPercentage) as TextView?
                ?: missingView(view, ViewIds.tvUnattemptedPercentage)
            val tvViewPlans = ViewBindings.findChildViewById<View>(view, ViewIds.tvViewPlans) as TextView?
                ?: missingView(view, ViewIds.tvViewPlans)
            val tvViewSolution = ViewBindings.findChildViewById<View>(view, ViewIds.tvViewSolution) as TextView?
                ?: missingView(view, ViewIds.tvViewSolution)
            val tvViewSolutions = ViewBindings.findChildViewById<View>(view, ViewIds.tvViewSolutions) as TextView?
                ?: missingView(view, ViewIds.tvViewSolutions)
            val tvViewSolutionsLabel = ViewBindings.findChildViewById<View>(view, ViewIds.tvViewSolutionsLabel) as TextView?
                ?: missingView(view, ViewIds.tvViewSolutionsLabel)
            // The id tvcontinueL is stored in a local named tvContinueLearning. Searching for
            // either spelling alone misses the other.
            val tvContinueLearning = ViewBindings.findChildViewById<View>(view, ViewIds.tvcontinueL) as TextView?
                ?: missingView(view, ViewIds.tvcontinueL)
            // unlockAnswers is an include root. Its three TextViews are searched beneath it, and
            // SavingsBinding receives the root, cast to ConstraintLayout, together with
            // tvUnlockReattempt.
            val unlockAnswers = ViewBindings.findChildViewById<View>(view, ViewIds.unlockAnswers)
                ?: missingView(view, ViewIds.unlockAnswers)
            val tvGetUnattempted = ViewBindings.findChildViewById<View>(unlockAnswers, ViewIds.tvGetunattempt) as TextView?
                ?: missingView(unlockAnswers, ViewIds.tvGetunattempt)
            val tvUnlimitedReattempt = ViewBindings.findChildViewById<View>(unlockAnswers, ViewIds.tvUnlimitedReattempt) as TextView?
                ?: missingView(unlockAnswers, ViewIds.tvUnlimitedReattempt)
            val tvUnlockReattempt = ViewBindings.findChildViewById<View>(unlockAnswers, ViewIds.tvUnlockReattempt) as TextView?
                ?: missingView(unlockAnswers, ViewIds.tvUnlockReattempt)
            // The call mixes named and positional arguments. The AccuracyChartBinding argument has
            // no name and is accepted only because it sits in the fourth position, where
            // barChartInclude is declared. Reordering the constructor's parameters therefore
            // breaks this call. The casts of include roots to RelativeLayout, ConstraintLayout or
            // LinearLayout throw ClassCastException if a layout's root tag changes. Numeric
            // literals go to LineChartBinding, ScholarshipBinding, PracticeIncorrectBinding and
            // SavingsBinding as those constructors require.
            return FragmentQuizScoreBinding(
                rootLayout = view as RelativeLayout,
                ivInfo = IVinfo,
                llAttemptInst = LLattemptInst,
                com.valmerix.databinding.AccuracyChartBinding(
                    barChart as ConstraintLayout,
                    accuracyChart,
                    clFilters,
                    tvAccuracy,
                    tvAttempt,
                    tvCorrect,
                    tvIncorrect,
                    tvLabel,
                    tvLabel1,
                    tvScore,
                    tvScoreComp,
                    tvTime
                ),
                cvAnalysis = cvAnalysis,
                cvChallenge = cvChallenge,
                cvIncorrectQuestionsTest = cvIncorrectQuestionsTest,
                emptySpace = emptySpace,
                etComment = etComment,
                ivAccuracy = ivAccuracy,
                ivAdImage = ivAdImage,
                ivAttemptPerc = ivAttemptPerc,
                ivCourseImage = ivCourseImage,
                ivPercentage = ivPercentage,
                ivPercentile = ivPercentile,
                ivRankImage = ivRankImage,
                ivSuggestionIcon = ivSuggestionIcon,
                ivTimeTaken = ivTimeTaken,
                ivWatermark = ivWatermark,
                lLearnEarnBanner = bindLLearnEarnBanner,
                lUpNext1 = bindLUpNext1,
                lUpNext2 = bindUpNext2,
                lineChartInclude = com.valmerix.databinding.LineChartBinding(
                    lineChart as ConstraintLayout,
                    percentageChart,
                    vvBarChart,
                    2
                ),
                llAttemptAgain = llAttemptAgain,
                llComment = llComment,
                llComparison = com.valmerix.databinding.ComparisonBinding(
                    llComparison as LinearLayout,
                    tvAccuracyAvg, tvAccuracyTopper,
                    tvAccuracyYou, tvCorrectAvg, tvCorrectTopper, tvCorrectYou,
                    tvIncorrectAvg, tvIncorrectTopper,
                    tvIncorrectYou, tvMarksAvg, tvMarksTopper, tvMarksYou,
                    tvTimePerQAvg, tvTimePerQTopper, tvTimePerQYou, tvUnAnsweredAvg,
                    tvUnAnsweredTopper,
                    tvUnAnsweredYou
                ),
                llContinueLearning = llContinueLearning,
                llCorrectAnswer = bindLLCorrectAnswer,
                llEasyMedium = com.valmerix.databinding.EasyMediumBinding(
                    llEasyMedium as LinearLayout,
                    clEasy, clHard,
                    clMedium, lpiEasyHard, lpiEasyMedium, lpiEasyProgress, tvEasy,
                    tvHard, tvMarksEasy,
                    tvMarksHard, tvMarksMedium, tvMedium
                ),
                llFeedback = llFeedback,
                llFriendLeaderBoard = llFriendLeaderBoard,
                llLeaderBoard = llLeaderBoard,
                llMainLayout = llMainLayout,
                llNext3 = bindLLNext3,
                llPremiumPrice = llPremiumPrice,
                llScholarship = com.valmerix.databinding.ScholarshipBinding(
                    0,
                    ivScolar,
                    llScholarship as ConstraintLayout
                ),
                llViewDetailedAnalysis = llViewDetailedAnalysis,
                mScroll = mScroll,
                marksScored = com.valmerix.databinding.MarksScoredBinding(
                    marksScored as ConstraintLayout,
                    progressBar, tvCorrectCount,
                    tvEstimatedCutOff,
                    tvIncorrectCount,
                    tvMarks, tvTotalMarks, tvUnattemptCount
                ),
                placeholder = bindPlaceholder,
                practiceIncorrect = com.valmerix.databinding.PracticeIncorrectBinding(
                    practiceIncorrect as ConstraintLayout,
                    ivTarget, tvAttempt1, 0
                ),
                rating = rating1,
                reattemptTest = bindReattemptTest,
                reattemptTest1 = bindReattemptTest1,
                reattemptTest2 = bindReattemptTest2,
                rgRating = rgRating,
                rlAccuracy = rlAccuracy,
                rlPercentage = rlPercentage,
                rlPercentile = rlPercentile,
                rlRank = rlRank,
                rlTimeTaken = rlTimeTaken,
                rvFriendLeaderBoard = rvFriendLeaderBoard,
                rvLeaderBoard = rvLeaderBoard,
                rvSections = rvSections,
                seekBarInclude = com.valmerix.databinding.SeekBarBinding(
                    seekBar as ConstraintLayout,
                    indicator, ivScale, marks, seekbar
                ),
                separator = separator,
                separator1 = separator1,
                starRating = bindStarRating,
                tvAccuracy = tvAccuracy1,
                tvAnalysis = tvAnalysis,
                tvAttemptPerc = tvAttemptPerc1,
                tvAverageAccuracy = tvAverageAccuracy,
                tvAverageAttemptPerc = tvAverageAttemptPerc,
                tvAveragePercentage = tvAveragePercentage,
                tvAveragePercentile = tvAveragePercentile,
                tvAverageTimeTaken = tvAverageTimeTaken,
                tvCorrectPercentage = tvCorrectPercentage,
                tvFeedbackTitle = tvFeedbackTitle,
                tvIncorrectPercentage = tvIncorrectPercentage,
                tvMarksVsRank = tvMarksvsRank,
                tvPercentage = tvPercentage,
                tvPercentile = tvPercentile,
                tvPmonthPrice = tvPmonthPrice,
                tvRank = tvRank,
                tvSections = tvSections,
                tvShareScore = tvShareScore,
                tvSubmit = tvSubmit,
                tvSuggestionHeader = tvSuggestionHeader,
                tvSuggestionText = tvSuggestionText,
                tvTimeTaken = tvTimeTaken,
                tvTitle = tvTitle,
                tvTotalScore = tvTotalScore,
                tvUnattemptedPercentage = tvUnattemptedPercentage,
                tvViewSolution = tvViewSolution,
                unlockAnswers = com.valmerix.databinding.SavingsBinding(
                    unlockAnswers as ConstraintLayout,
                    tvUnlockReattempt,
                    1
                )
            )
        }
    }
}
