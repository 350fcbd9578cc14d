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
import kotlin.jvm.internal.l

/**
 * Holds typed references to the views of the quiz score layout, so callers need no lookups of
 * their own. Included sections are held as their own binding objects, such as barChartInclude or
 * llComparison. Build instances through inflate, which throws before construction if any required
 * view is absent, so every property here is non-null.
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
    // This is the view that inflate produced. Inflate does not attach it, so the caller has to add
    // this view to its container.
    override fun getRoot(): View {
        return rootLayout
    }

    /** The "improve" card under the total score (layout_improve). */
    val improveLayout: ImproveLayoutBinding by lazy { ImproveLayoutBinding.bind(rootLayout.findViewById(ViewIds.improveLayout)) }

    companion object {
        // Every view looked up here is required; a missing one is reported by its resource name.
        private fun missingView(root: View, id: Int): Nothing {
            val resourceName = root.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): FragmentQuizScoreBinding {
            // With attachToRoot set to false, parent only supplies layout params and the view is
            // not added to it. When parent is null, no parent layout params are applied to the
            // root.
            val view = inflater.inflate(LayoutIds.fragment_quiz_score, parent, false)
            // The cast to a nullable type lets a null result fall through to missingView. A view
            // of some other type throws ClassCastException here instead of the missing-view
            // NullPointerException.
            val IVinfo = l.e(ViewIds.IVinfo, view) as ImageView?
                ?: missingView(view, ViewIds.IVinfo)
            val LLattemptInst = l.e(ViewIds.LLattemptInst, view) as RelativeLayout?
                ?: missingView(view, ViewIds.LLattemptInst)
            // Include roots stay untyped here and are cast to a layout class only when the binding
            // is constructed. A wrong root type therefore fails only after every lookup has
            // succeeded.
            val barChart = l.e(ViewIds.barChart, view)
                ?: missingView(view, ViewIds.barChart)
            // Lookups for this include pass barChart rather than the whole view. Names such as
            // tvAccuracy, tvCorrect and tvAttempt are looked up again under other roots, and
            // scoping keeps each lookup on this include's copy. A failure is also reported against
            // barChart's resources.
            val accuracyChart = l.e(ViewIds.accuracyChart, barChart) as BarChart?
                ?: missingView(barChart, ViewIds.accuracyChart)
            val clFilters = l.e(ViewIds.clFilters, barChart) as ConstraintLayout?
                ?: missingView(barChart, ViewIds.clFilters)
            val cvAccuracyChart = l.e(ViewIds.cvAccuracyChart, barChart) as CardView?
                ?: missingView(barChart, ViewIds.cvAccuracyChart)
            // This is the chart's tvAccuracy, which goes into AccuracyChartBinding. The top-level
            // view with the same ID is tvAccuracy1, and only that one is stored in this class's
            // tvAccuracy property.
            val tvAccuracy = l.e(ViewIds.tvAccuracy, barChart) as TextView?
                ?: missingView(barChart, ViewIds.tvAccuracy)
            val tvAttempt = l.e(ViewIds.tvAttempt, barChart) as TextView?
                ?: missingView(barChart, ViewIds.tvAttempt)
            val tvCorrect = l.e(ViewIds.tvCorrect, barChart) as TextView?
                ?: missingView(barChart, ViewIds.tvCorrect)
            val tvIncorrect = l.e(ViewIds.tvIncorrect, barChart) as TextView?
                ?: missingView(barChart, ViewIds.tvIncorrect)
            val tvLabel = l.e(ViewIds.tvLabel, barChart) as TextView?
                ?: missingView(barChart, ViewIds.tvLabel)
            val tvLabel1 = l.e(ViewIds.tvLabel1, barChart) as TextView?
                ?: missingView(barChart, ViewIds.tvLabel1)
            val tvScore = l.e(ViewIds.tvScore, barChart) as TextView?
                ?: missingView(barChart, ViewIds.tvScore)
            val tvScoreComp = l.e(ViewIds.tvScoreComp, barChart) as TextView?
                ?: missingView(barChart, ViewIds.tvScoreComp)
            val tvTime = l.e(ViewIds.tvTime, barChart) as TextView?
                ?: missingView(barChart, ViewIds.tvTime)
            val cvAnalysis = l.e(ViewIds.cvAnalysis, view) as androidx.cardview.widget.CardView?
                ?: missingView(view, ViewIds.cvAnalysis)
            val cvChallenge = l.e(
                ViewIds.cvChallenge, view
            ) as androidx.cardview.widget.CardView? ?: missingView(view, ViewIds.cvChallenge)
            val cvIncorrectQuestionsTest =
                l.e(
                    ViewIds.cvIncorrectQuestionsTest, view
                ) as androidx.cardview.widget.CardView?
                    ?: missingView(view, ViewIds.cvIncorrectQuestionsTest)
            val cvViewSolutions: androidx.cardview.widget.CardView =
                l.e(ViewIds.cvViewSolutions, view) as CardView?
                    ?: missingView(view, ViewIds.cvViewSolutions)
            val emptySpace = l.e(ViewIds.emptySpace, view)
                ?: missingView(view, ViewIds.emptySpace)
            val etComment = l.e(ViewIds.etComment, view) as EditText?
                ?: missingView(view, ViewIds.etComment)
            val infinityOld = l.e(ViewIds.infinityOld, view)
                ?: missingView(view, ViewIds.infinityOld)
            InfinityLayoutBinding.bind(infinityOld)
            val ivAccuracy = l.e(ViewIds.ivAccuracy, view) as ImageView?
                ?: missingView(view, ViewIds.ivAccuracy)
            val ivAdImage = l.e(ViewIds.ivAdImage, view) as ImageView?
                ?: missingView(view, ViewIds.ivAdImage)
            val ivAttemptPerc = l.e(ViewIds.ivAttemptPerc, view) as ImageView?
                ?: missingView(view, ViewIds.ivAttemptPerc)
            val ivCourseImage =
                l.e(ViewIds.ivCourseImage, view) as RoundedImageView?
                    ?: missingView(view, ViewIds.ivCourseImage)
            val ivPercentage = l.e(ViewIds.ivPercentage, view) as ImageView?
                ?: missingView(view, ViewIds.ivPercentage)
            val ivPercentile = l.e(ViewIds.ivPercentile, view) as ImageView?
                ?: missingView(view, ViewIds.ivPercentile)
            val ivRankImage = l.e(ViewIds.ivRankImage, view) as ImageView?
                ?: missingView(view, ViewIds.ivRankImage)
            val ivSuggestionIcon = l.e(ViewIds.ivSuggestionIcon, view) as ImageView?
                ?: missingView(view, ViewIds.ivSuggestionIcon)
            val ivTimeTaken = l.e(ViewIds.ivTimeTaken, view) as ImageView?
                ?: missingView(view, ViewIds.ivTimeTaken)
            val ivWatermark = l.e(ViewIds.ivWatermark, view) as ImageView?
                ?: missingView(view, ViewIds.ivWatermark)
            val lLearnEarnBanner =
                l.e(ViewIds.lLearnEarnBanner, view)
                    ?: missingView(view, ViewIds.lLearnEarnBanner)
            val bindLLearnEarnBanner = ReferEarnBinding.bind(lLearnEarnBanner)
            val lUpNext1 = l.e(ViewIds.lUpNext1, view)
                ?: missingView(view, ViewIds.lUpNext1)
            val bindLUpNext1 = ImprovementBinding.bind(lUpNext1)
            val lUpNext2 = l.e(ViewIds.lUpNext2, view)
                ?: missingView(view, ViewIds.lUpNext2)
            val bindUpNext2 = ImprovementBinding.bind(lUpNext2)
            val lineChart = l.e(ViewIds.lineChart, view)
                ?: missingView(view, ViewIds.lineChart)
            // This uses the same ID as cvAccuracyChart under barChart but is scoped to lineChart,
            // hence the separate local name.
            val cvAccuracyChart1 =
                l.e(ViewIds.cvAccuracyChart, lineChart) as CardView?
                    ?: missingView(lineChart, ViewIds.cvAccuracyChart)
            val percentageChart = l.e(ViewIds.percentageChart, lineChart) as LineChart?
                ?: missingView(lineChart, ViewIds.percentageChart)
            val tvMarksDistribution = l.e(
                ViewIds.tvMarksDistribution, lineChart
            ) as TextView? ?: missingView(lineChart, ViewIds.tvMarksDistribution)
            val vvBarChart = l.e(ViewIds.vvBarChart, lineChart)
                ?: missingView(lineChart, ViewIds.vvBarChart)
            val llAttemptAgain = l.e(ViewIds.llAttemptAgain, view) as LinearLayout?
                ?: missingView(view, ViewIds.llAttemptAgain)
            val llComment = l.e(ViewIds.llComment, view) as LinearLayout?
                ?: missingView(view, ViewIds.llComment)
            // The local llComparison is the include's root view. The property of the same name
            // holds a ComparisonBinding built from it, and the root is cast to LinearLayout only
            // at that point.
            val llComparison = l.e(ViewIds.llComparison, view)
                ?: missingView(view, ViewIds.llComparison)
            val tvAccuracyAvg = l.e(ViewIds.tvAccuracyAvg, llComparison) as TextView?
                ?: missingView(llComparison, ViewIds.tvAccuracyAvg)
            val tvAccuracyTopper =
                l.e(ViewIds.tvAccuracyTopper, llComparison) as TextView?
                    ?: missingView(llComparison, ViewIds.tvAccuracyTopper)
            val tvAccuracyYou = l.e(ViewIds.tvAccuracyYou, llComparison) as TextView?
                ?: missingView(llComparison, ViewIds.tvAccuracyYou)
            val tvCorrectAvg = l.e(ViewIds.tvCorrectAvg, llComparison) as TextView?
                ?: missingView(llComparison, ViewIds.tvCorrectAvg)
            val tvCorrectTopper = l.e(ViewIds.tvCorrectTopper, llComparison) as TextView?
                ?: missingView(llComparison, ViewIds.tvCorrectTopper)
            val tvCorrectYou = l.e(ViewIds.tvCorrectYou, llComparison) as TextView?
                ?: missingView(llComparison, ViewIds.tvCorrectYou)
            val tvIncorrectAvg = l.e(ViewIds.tvIncorrectAvg, llComparison) as TextView?
                ?: missingView(llComparison, ViewIds.tvIncorrectAvg)
            val tvIncorrectTopper =
                l.e(ViewIds.tvIncorrectTopper, llComparison) as TextView?
                    ?: missingView(llComparison, ViewIds.tvIncorrectTopper)
            val tvIncorrectYou = l.e(ViewIds.tvIncorrectYou, llComparison) as TextView?
                ?: missingView(llComparison, ViewIds.tvIncorrectYou)
            val tvMarksAvg = l.e(ViewIds.tvMarksAvg, llComparison) as TextView?
                ?: missingView(llComparison, ViewIds.tvMarksAvg)
            val tvMarksTopper = l.e(ViewIds.tvMarksTopper, llComparison) as TextView?
                ?: missingView(llComparison, ViewIds.tvMarksTopper)
            val tvMarksYou = l.e(ViewIds.tvMarksYou, llComparison) as TextView?
                ?: missingView(llComparison, ViewIds.tvMarksYou)
            val tvTimePerQAvg = l.e(ViewIds.tvTimePerQAvg, llComparison) as TextView?
                ?: missingView(llComparison, ViewIds.tvTimePerQAvg)
            val tvTimePerQTopper =
                l.e(ViewIds.tvTimePerQTopper, llComparison) as TextView?
                    ?: missingView(llComparison, ViewIds.tvTimePerQTopper)
            val tvTimePerQYou = l.e(ViewIds.tvTimePerQYou, llComparison) as TextView?
                ?: missingView(llComparison, ViewIds.tvTimePerQYou)
            val tvUnAnsweredAvg = l.e(ViewIds.tvUnAnsweredAvg, llComparison) as TextView?
                ?: missingView(llComparison, ViewIds.tvUnAnsweredAvg)
            val tvUnAnsweredTopper =
                l.e(ViewIds.tvUnAnsweredTopper, llComparison) as TextView?
                    ?: missingView(llComparison, ViewIds.tvUnAnsweredTopper)
            val tvUnAnsweredYou = l.e(ViewIds.tvUnAnsweredYou, llComparison) as TextView?
                ?: missingView(llComparison, ViewIds.tvUnAnsweredYou)
            val llContinueLearning =
                l.e(ViewIds.llContinueLearning, view) as ConstraintLayout?
                    ?: missingView(view, ViewIds.llContinueLearning)
            val llCorrectAnswer = l.e(ViewIds.llCorrectAnswer, view)
                ?: missingView(view, ViewIds.llCorrectAnswer)
            val bindLLCorrectAnswer = DialogClassCongratulationsBinding.bind(llCorrectAnswer)
            val llEasyMedium = l.e(ViewIds.llEasyMedium, view)
                ?: missingView(view, ViewIds.llEasyMedium)
            // Every difficulty-section lookup is scoped to llEasyMedium. Its root is cast to
            // LinearLayout at construction, while the child sections are ConstraintLayouts.
            val clEasy = l.e(ViewIds.clEasy, llEasyMedium) as ConstraintLayout?
                ?: missingView(llEasyMedium, ViewIds.clEasy)
            val clHard = l.e(ViewIds.clHard, llEasyMedium) as ConstraintLayout?
                ?: missingView(llEasyMedium, ViewIds.clHard)
            val clMedium = l.e(ViewIds.clMedium, llEasyMedium) as ConstraintLayout?
                ?: missingView(llEasyMedium, ViewIds.clMedium)
            val lpiEasyHard = l.e(
                ViewIds.lpiEasyHard, llEasyMedium
            ) as LinearProgressIndicator? ?: missingView(llEasyMedium, ViewIds.lpiEasyHard)
            val lpiEasyMedium = l.e(
                ViewIds.lpiEasyMedium, llEasyMedium
            ) as LinearProgressIndicator? ?: missingView(llEasyMedium, ViewIds.lpiEasyMedium)
            val lpiEasyProgress =
                l.e(
                    ViewIds.lpiEasyProgress, llEasyMedium
                ) as LinearProgressIndicator? ?: missingView(llEasyMedium, ViewIds.lpiEasyProgress)
            val tvEasy = l.e(ViewIds.tvEasy, llEasyMedium) as TextView?
                ?: missingView(llEasyMedium, ViewIds.tvEasy)
            val tvHard = l.e(ViewIds.tvHard, llEasyMedium) as TextView?
                ?: missingView(llEasyMedium, ViewIds.tvHard)
            val tvMarksEasy = l.e(ViewIds.tvMarksEasy, llEasyMedium) as TextView?
                ?: missingView(llEasyMedium, ViewIds.tvMarksEasy)
            val tvMarksHard = l.e(ViewIds.tvMarksHard, llEasyMedium) as TextView?
                ?: missingView(llEasyMedium, ViewIds.tvMarksHard)
            val tvMarksMedium = l.e(ViewIds.tvMarksMedium, llEasyMedium) as TextView?
                ?: missingView(llEasyMedium, ViewIds.tvMarksMedium)
            val tvMedium = l.e(ViewIds.tvMedium, llEasyMedium) as TextView?
                ?: missingView(llEasyMedium, ViewIds.tvMedium)
            val llFeedback = l.e(ViewIds.llFeedback, view) as LinearLayout?
                ?: missingView(view, ViewIds.llFeedback)
            val llFriendLeaderBoard =
                l.e(ViewIds.llFriendLeaderBoard, view) as LinearLayout?
                    ?: missingView(view, ViewIds.llFriendLeaderBoard)
            val llInfinityBanner = l.e(ViewIds.llInfinityBanner, view)
                ?: missingView(view, ViewIds.llInfinityBanner)
            InfinityFaqGiftBinding.bind(llInfinityBanner)
            val llLeaderBoard = l.e(ViewIds.llLeaderBoard, view) as LinearLayout?
                ?: missingView(view, ViewIds.llLeaderBoard)
            val llMainLayout = l.e(ViewIds.llMainLayout, view) as LinearLayout?
                ?: missingView(view, ViewIds.llMainLayout)
            val llNext3: View = l.e(ViewIds.llNext3, view)
                ?: missingView(view, ViewIds.llNext3)
            val bindLLNext3 = ImprovementBinding.bind(llNext3)
            val llPremiumPrice = l.e(ViewIds.llPremiumPrice, view) as ConstraintLayout?
                ?: missingView(view, ViewIds.llPremiumPrice)
            // The root of this include is cast to ConstraintLayout at construction, not
            // LinearLayout, even though the name starts with ll.
            val llScholarship = l.e(ViewIds.llScholarship, view)
                ?: missingView(view, ViewIds.llScholarship)
            val ivScolar = l.e(ViewIds.ivScolar, llScholarship) as ImageView?
                ?: missingView(llScholarship, ViewIds.ivScolar)
            val tvheading = l.e(ViewIds.tvheading, llScholarship) as TextView?
                ?: missingView(llScholarship, ViewIds.tvheading)
            val tvheading2 = l.e(ViewIds.tvheading2, llScholarship) as TextView?
                ?: missingView(llScholarship, ViewIds.tvheading2)
            val llViewDetailedAnalysis =
                l.e(ViewIds.llViewDetailedAnalysis, view) as LinearLayout?
                    ?: missingView(view, ViewIds.llViewDetailedAnalysis)
            val lll = l.e(ViewIds.lll, view) as LinearLayout?
                ?: missingView(view, ViewIds.lll)
            val lrViewPlan = l.e(ViewIds.lrViewPlan, view) as LinearLayout?
                ?: missingView(view, ViewIds.lrViewPlan)
            val mCardView = l.e(ViewIds.mCardView, view) as androidx.cardview.widget.CardView?
                ?: missingView(view, ViewIds.mCardView)
            val mScroll =
                l.e(
                    ViewIds.mScroll, view
                ) as androidx.core.widget.NestedScrollView? ?: missingView(view, ViewIds.mScroll)
            val marksScored = l.e(ViewIds.marksScored, view)
                ?: missingView(view, ViewIds.marksScored)
            // Lookups under marksScored include the IDs tvCorrect and tvIncorrect, which barChart
            // also uses. tvCorrect1 and tvIncorrect1 are the marksScored copies.
            val progressBar = l.e(ViewIds.progressBar, marksScored) as ProgressBar?
                ?: missingView(marksScored, ViewIds.progressBar)
            val tv1 = l.e(ViewIds.tv1, marksScored) as TextView?
                ?: missingView(marksScored, ViewIds.tv1)
            val tvCorrect1 = l.e(ViewIds.tvCorrect, marksScored) as TextView?
                ?: missingView(marksScored, ViewIds.tvCorrect)
            val tvCorrectCount = l.e(ViewIds.tvCorrectCount, marksScored) as TextView?
                ?: missingView(marksScored, ViewIds.tvCorrectCount)
            val tvEstimatedCutOff = l.e(ViewIds.tvEstimatedCutOff, marksScored) as TextView?
                ?: missingView(marksScored, ViewIds.tvEstimatedCutOff)
            val tvIncorrect1 = l.e(ViewIds.tvIncorrect, marksScored) as TextView?
                ?: missingView(marksScored, ViewIds.tvIncorrect)
            val tvIncorrectCount = l.e(ViewIds.tvIncorrectCount, marksScored) as TextView?
                ?: missingView(marksScored, ViewIds.tvIncorrectCount)
            val tvMarks = l.e(ViewIds.tvMarks, marksScored) as TextView?
                ?: missingView(marksScored, ViewIds.tvMarks)
            val tvTotalMarks = l.e(ViewIds.tvTotalMarks, marksScored) as TextView?
                ?: missingView(marksScored, ViewIds.tvTotalMarks)
            val tvUnattempt = l.e(ViewIds.tvUnattempt, marksScored) as TextView?
                ?: missingView(marksScored, ViewIds.tvUnattempt)
            val tvUnattemptCount = l.e(ViewIds.tvUnattemptCount, marksScored) as TextView?
                ?: missingView(marksScored, ViewIds.tvUnattemptCount)
            // The local name differs from its ID, pbPercentage. When tracing this view, search by
            // the ID.
            val pbScore = l.e(ViewIds.pbPercentage, view) as ProgressBar?
                ?: missingView(view, ViewIds.pbPercentage)
            val placeholder = l.e(ViewIds.placeholder, view)
                ?: missingView(view, ViewIds.placeholder)
            val bindPlaceholder = PlaceholderRetryBinding.bind(placeholder)
            val practiceIncorrect = l.e(ViewIds.practiceIncorrect, view)
                ?: missingView(view, ViewIds.practiceIncorrect)
            val incorrectQuestions =
                l.e(ViewIds.incorrectQuestions, practiceIncorrect) as ConstraintLayout?
                    ?: missingView(practiceIncorrect, ViewIds.incorrectQuestions)
            val ivTarget = l.e(ViewIds.ivTarget, practiceIncorrect) as ImageView?
                ?: missingView(practiceIncorrect, ViewIds.ivTarget)
            val tv2 = l.e(ViewIds.tv2, practiceIncorrect) as TextView?
                ?: missingView(practiceIncorrect, ViewIds.tv2)
            // tvAttempt is also looked up under barChart. This is practiceIncorrect's copy, and it
            // is the one passed into PracticeIncorrectBinding.
            val tvAttempt1 = l.e(ViewIds.tvAttempt, practiceIncorrect) as TextView?
                ?: missingView(practiceIncorrect, ViewIds.tvAttempt)
            val rating = l.e(ViewIds.rating, view)
                ?: missingView(view, ViewIds.rating)
            val rating1 = RatingAndShortsBinding.bindRatingView(rating)
            val rbAverage = l.e(ViewIds.rbAverage, view) as RadioButton?
                ?: missingView(view, ViewIds.rbAverage)
            val rbExcellent = l.e(ViewIds.rbExcellent, view) as RadioButton?
                ?: missingView(view, ViewIds.rbExcellent)
            val rbPoor = l.e(ViewIds.rbPoor, view) as RadioButton?
                ?: missingView(view, ViewIds.rbPoor)
            // The ID uses an underscore (reattempt_test), while the property is named
            // reattemptTest.
            val reattemptTest = l.e(ViewIds.reattempt_test, view)
                ?: missingView(view, ViewIds.reattempt_test)
            val bindReattemptTest = SubtitleTitleBinding.bind(reattemptTest)
            val reattemptTest1 = l.e(ViewIds.reattemptTest1, view)
                ?: missingView(view, ViewIds.reattemptTest1)
            // reattemptTest1 and reattemptTest2 bind the same binding class to two separate
            // include roots, so each property refers to its own set of views.
            val bindReattemptTest1 =
                ReAttemptIconBinding.bind(reattemptTest1)
            val reattemptTest2 = l.e(ViewIds.reattemptTest2, view)
                ?: missingView(view, ViewIds.reattemptTest2)
            val bindReattemptTest2 =
                ReAttemptIconBinding.bind(reattemptTest2)
            val rgRating = l.e(ViewIds.rgRating, view) as RadioGroup?
                ?: missingView(view, ViewIds.rgRating)
            val rlAccuracy = l.e(ViewIds.rlAccuracy, view) as RelativeLayout?
                ?: missingView(view, ViewIds.rlAccuracy)
            val rlAttemptPerc =
                l.e(ViewIds.rlAttemptPerc, view) as RelativeLayout?
                    ?: missingView(view, ViewIds.rlAttemptPerc)
            val rlCourseItem = l.e(ViewIds.rlCourseItem, view) as LinearLayout?
                ?: missingView(view, ViewIds.rlCourseItem)
            val rlPercentage = l.e(ViewIds.rlPercentage, view) as RelativeLayout?
                ?: missingView(view, ViewIds.rlPercentage)
            val rlPercentile = l.e(ViewIds.rlPercentile, view) as RelativeLayout?
                ?: missingView(view, ViewIds.rlPercentile)
            val rlRank = l.e(ViewIds.rlRank, view) as RelativeLayout?
                ?: missingView(view, ViewIds.rlRank)
            val rlTimeTaken = l.e(ViewIds.rlTimeTaken, view) as RelativeLayout?
                ?: missingView(view, ViewIds.rlTimeTaken)
            val rvFriendLeaderBoard =
                l.e(
                    ViewIds.rvFriendLeaderBoard, view
                ) as androidx.recyclerview.widget.RecyclerView?
                    ?: missingView(view, ViewIds.rvFriendLeaderBoard)
            val rvLeaderBoard =
                l.e(
                    ViewIds.rvLeaderBoard, view
                ) as androidx.recyclerview.widget.RecyclerView?
                    ?: missingView(view, ViewIds.rvLeaderBoard)
            val rvSections =
                l.e(
                    ViewIds.rvSections, view
                ) as androidx.recyclerview.widget.RecyclerView?
                    ?: missingView(view, ViewIds.rvSections)
            // seekBar is the include root and seekbar is the SeekBar inside it. The two names
            // differ only in case, so keep them apart when editing.
            val seekBar = l.e(ViewIds.seekBar, view)
                ?: missingView(view, ViewIds.seekBar)
            val indicator = l.e(ViewIds.indicator, seekBar) as TextView?
                ?: missingView(seekBar, ViewIds.indicator)
            val ivScale = l.e(ViewIds.ivScale, seekBar) as ImageView?
                ?: missingView(seekBar, ViewIds.ivScale)
            val marks = l.e(ViewIds.marks, seekBar) as TextView?
                ?: missingView(seekBar, ViewIds.marks)
            // The cast to SeekBar makes this the only typed child of the seek bar include.
            // indicator and marks are TextViews, and ivScale is an ImageView.
            val seekbar = l.e(ViewIds.seekbar, seekBar) as SeekBar?
                ?: missingView(seekBar, ViewIds.seekbar)
            val separator = l.e(ViewIds.separator, view)
                ?: missingView(view, ViewIds.separator)
            val separator1 = l.e(ViewIds.separator1, view)
                ?: missingView(view, ViewIds.separator1)
            val starRating = l.e(ViewIds.starRating, view)
                ?: missingView(view, ViewIds.starRating)
            val bindStarRating = RatingDialogBinding2.bind(starRating)
            // This top-level tvAccuracy is the view stored in the tvAccuracy property, not the
            // chart copy looked up under barChart.
            val tvAccuracy1 = l.e(ViewIds.tvAccuracy, view) as TextView?
                ?: missingView(view, ViewIds.tvAccuracy)
            val tvAdSubTitle = l.e(ViewIds.tvAdSubTitle, view) as TextView?
                ?: missingView(view, ViewIds.tvAdSubTitle)
            val tvAdTitle = l.e(ViewIds.tvAdTitle, view) as TextView?
                ?: missingView(view, ViewIds.tvAdTitle)
            val tvAnalysis = l.e(ViewIds.tvAnalysis, view) as TextView?
                ?: missingView(view, ViewIds.tvAnalysis)
            // The top-level tvAttemptPerc is stored as tvAttemptPerc. The suffix only avoids a
            // clash with other locals.
            val tvAttemptPerc1 = l.e(ViewIds.tvAttemptPerc, view) as TextView?
                ?: missingView(view, ViewIds.tvAttemptPerc)
            val tvAverageAccuracy =
                l.e(ViewIds.tvAverageAccuracy, view) as TextView?
                    ?: missingView(view, ViewIds.tvAverageAccuracy)
            val tvAverageAttemptPerc =
                l.e(ViewIds.tvAverageAttemptPerc, view) as TextView?
                    ?: missingView(view, ViewIds.tvAverageAttemptPerc)
            val tvAveragePercentage =
                l.e(ViewIds.tvAveragePercentage, view) as TextView?
                    ?: missingView(view, ViewIds.tvAveragePercentage)
            val tvAveragePercentile =
                l.e(ViewIds.tvAveragePercentile, view) as TextView?
                    ?: missingView(view, ViewIds.tvAveragePercentile)
            val tvAverageTimeTaken =
                l.e(ViewIds.tvAverageTimeTaken, view) as TextView?
                    ?: missingView(view, ViewIds.tvAverageTimeTaken)
            val tvChallenge = l.e(ViewIds.tvChallenge, view) as TextView?
                ?: missingView(view, ViewIds.tvChallenge)
            val tvCorrectPercentage =
                l.e(ViewIds.tvCorrectPercentage, view) as TextView?
                    ?: missingView(view, ViewIds.tvCorrectPercentage)
            val tvDone = l.e(ViewIds.tvDone, view) as TextView?
                ?: missingView(view, ViewIds.tvDone)
            val tvValmeRixInfinity = l.e(ViewIds.tvValmeRixInfinity, view) as TextView?
                ?: missingView(view, ViewIds.tvValmeRixInfinity)
            val tvFeedbackTitle = l.e(ViewIds.tvFeedbackTitle, view) as TextView?
                ?: missingView(view, ViewIds.tvFeedbackTitle)
            val tvIncorrectPercentage =
                l.e(ViewIds.tvIncorrectPercentage, view) as TextView?
                    ?: missingView(view, ViewIds.tvIncorrectPercentage)
            val tvLabelAccuracy = l.e(ViewIds.tvLabelAccuracy, view) as TextView?
                ?: missingView(view, ViewIds.tvLabelAccuracy)
            val tvLabelAttemptPerc =
                l.e(ViewIds.tvLabelAttemptPerc, view) as TextView?
                    ?: missingView(view, ViewIds.tvLabelAttemptPerc)
            val tvLabelPercentage =
                l.e(ViewIds.tvLabelPercentage, view) as TextView?
                    ?: missingView(view, ViewIds.tvLabelPercentage)
            val tvLabelPercentile =
                l.e(ViewIds.tvLabelPercentile, view) as TextView?
                    ?: missingView(view, ViewIds.tvLabelPercentile)
            val tvLabelRank = l.e(ViewIds.tvLabelRank, view) as TextView?
                ?: missingView(view, ViewIds.tvLabelRank)
            val tvLabelTimeTaken = l.e(ViewIds.tvLabelTimeTaken, view) as TextView?
                ?: missingView(view, ViewIds.tvLabelTimeTaken)
            // The ID is spelled tvMarksvsRank, while the property is tvMarksVsRank. Search by the
            // ID when tracing the layout.
            val tvMarksvsRank = l.e(ViewIds.tvMarksvsRank, view) as TextView?
                ?: missingView(view, ViewIds.tvMarksvsRank)
            val tvPerMonthCost = l.e(ViewIds.tvPerMonthCost, view) as TextView?
                ?: missingView(view, ViewIds.tvPerMonthCost)
            val tvPercentage = l.e(ViewIds.tvPercentage, view) as TextView?
                ?: missingView(view, ViewIds.tvPercentage)
            val tvPercentile = l.e(ViewIds.tvPercentile, view) as TextView?
                ?: missingView(view, ViewIds.tvPercentile)
            val tvPmonthPrice = l.e(ViewIds.tvPmonthPrice, view) as TextView?
                ?: missingView(view, ViewIds.tvPmonthPrice)
            val tvPremiumHeading = l.e(ViewIds.tvPremiumHeading, view) as TextView?
                ?: missingView(view, ViewIds.tvPremiumHeading)
            val tvRank = l.e(ViewIds.tvRank, view) as TextView?
                ?: missingView(view, ViewIds.tvRank)
            val tvSections = l.e(ViewIds.tvSections, view) as TextView?
                ?: missingView(view, ViewIds.tvSections)
            val tvShareScore = l.e(ViewIds.tvShareScore, view) as TextView?
                ?: missingView(view, ViewIds.tvShareScore)
            val tvSubmit = l.e(ViewIds.tvSubmit, view) as TextView?
                ?: missingView(view, ViewIds.tvSubmit)
            val tvSuggestionHeader = l.e(ViewIds.tvSuggestionHeader, view) as TextView?
                ?: missingView(view, ViewIds.tvSuggestionHeader)
            val tvSuggestionText = l.e(ViewIds.tvSuggestionText, view) as TextView?
                ?: missingView(view, ViewIds.tvSuggestionText)
            val tvTimeTaken = l.e(ViewIds.tvTimeTaken, view) as TextView?
                ?: missingView(view, ViewIds.tvTimeTaken)
            val tvTitle = l.e(ViewIds.tvTitle, view) as TextView?
                ?: missingView(view, ViewIds.tvTitle)
            val tvTotalScore = l.e(ViewIds.tvTotalScore, view) as TextView?
                ?: missingView(view, ViewIds.tvTotalScore)
            val tvUnattemptedPercentage = l.e(ViewIds.tvUnattemptedPercentage, view) as TextView?
                ?: missingView(view, ViewIds.tvUnattemptedPercentage)
            val tvViewPlans = l.e(ViewIds.tvViewPlans, view) as TextView?
                ?: missingView(view, ViewIds.tvViewPlans)
            val tvViewSolution = l.e(ViewIds.tvViewSolution, view) as TextView?
                ?: missingView(view, ViewIds.tvViewSolution)
            val tvViewSolutions = l.e(ViewIds.tvViewSolutions, view) as TextView?
                ?: missingView(view, ViewIds.tvViewSolutions)
            val tvViewSolutionsLabel = l.e(ViewIds.tvViewSolutionsLabel, view) as TextView?
                ?: missingView(view, ViewIds.tvViewSolutionsLabel)
            // The local name differs from its ID, tvcontinueL.
            val tvContinueLearning = l.e(ViewIds.tvcontinueL, view) as TextView?
                ?: missingView(view, ViewIds.tvcontinueL)
            val unlockAnswers = l.e(ViewIds.unlockAnswers, view)
                ?: missingView(view, ViewIds.unlockAnswers)
            // Every lookup for unlockAnswers is scoped to that include. A failure is reported
            // against unlockAnswers' resources, not the root layout.
            val tvGetUnattempted = l.e(ViewIds.tvGetunattempt, unlockAnswers) as TextView?
                ?: missingView(unlockAnswers, ViewIds.tvGetunattempt)
            val tvUnlimitedReattempt = l.e(ViewIds.tvUnlimitedReattempt, unlockAnswers) as TextView?
                ?: missingView(unlockAnswers, ViewIds.tvUnlimitedReattempt)
            val tvUnlockReattempt = l.e(ViewIds.tvUnlockReattempt, unlockAnswers) as TextView?
                ?: missingView(unlockAnswers, ViewIds.tvUnlockReattempt)
            // Construction happens only after every lookup has succeeded, so a caller never
            // receives a partly filled binding. The root cast throws ClassCastException if the
            // layout root is not a RelativeLayout.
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
