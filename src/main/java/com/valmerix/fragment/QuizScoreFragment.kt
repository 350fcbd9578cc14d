package com.valmerix.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.valmerix.LayoutIds
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.activity.QuizScoreCallback
import com.valmerix.activity.ScorecardCallback
import com.valmerix.activity.SolutionsCallback
import com.valmerix.datamodels.Question
import com.valmerix.datamodels.contentPage.ContentPageList
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import java.text.DecimalFormat

/**
 * The result screen's Scorecard tab: the user's attempt at the quiz (arguments: quizId, quizName),
 * computed from its questions (getQuizSolutions): the score (marks of the right answers less those
 * of the wrong ones) out of the quiz's marks, how many answers were right, wrong or not given,
 * the accuracy of the given ones and the time taken. Its buttons open the solutions and share.
 */
class QuizScoreFragment : Fragment() {
    /** The course's content list and this quiz's place in it, as the result screen has them. */
    var contentList: ArrayList<ContentPageList>? = null
    var position = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutIds.fragment_quiz_score, container, false)
        view.findViewById<TextView>(ViewIds.tvTitle).text = arguments?.getString("quizName", "")
        view.findViewById<View>(ViewIds.tvViewSolution).setOnClickListener(solutionsCallback)
        view.findViewById<View>(ViewIds.tvShareScore).setOnClickListener(scorecardCallback)
        val builder = CommonParams.Builder()
        builder.add(UserCacheManager.getInstance(requireActivity()).token, "token")
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(arguments?.getString("quizId", ""), "QuizId")
        val params = CommonParams(builder)
        RestClient.getApiService().getQuizSolutions(params.getMap())
            .enqueue(object : ResponseResolver<ArrayList<Question>>(requireActivity(), "Test_Scorecard", params.toString()) {
                override fun success(questions: ArrayList<Question>?) {
                    if (isAdded) showScore(view, questions ?: ArrayList())
                }

                override fun onError(error: APIError) {
                    if (isAdded) view.findViewById<TextView>(ViewIds.tvPlaceholder).setText(StringRes.something_went_wrong)
                }
            })
        return view
    }

    /** Fills the scorecard from the attempt's questions; questions removed from evaluation do not count. */
    fun showScore(view: View, questions: List<Question>) {
        val counted = questions.filter { it.status != QuizSolutionFragment.STATUS_REMOVED_FROM_EVALUATION }
        val correct = counted.filter { it.status == QuizSolutionFragment.STATUS_CORRECT }
        val incorrect = counted.filter { it.status == QuizSolutionFragment.STATUS_INCORRECT }
        val score = correct.sumOf { marks(it.positiveMarks) } - incorrect.sumOf { marks(it.negativeMarks) }
        val maxScore = counted.sumOf { marks(it.positiveMarks) }
        val millis = counted.sumOf { it.timeTaken?.toLongOrNull() ?: 0L }
        val format = DecimalFormat("0.##")
        view.findViewById<TextView>(ViewIds.tvTotalScore).text = format.format(score) + " / " + format.format(maxScore)
        view.findViewById<TextView>(ViewIds.tvCorrectCount).text = correct.size.toString()
        view.findViewById<TextView>(ViewIds.tvIncorrectCount).text = incorrect.size.toString()
        view.findViewById<TextView>(ViewIds.tvUnattemptCount).text = (counted.size - correct.size - incorrect.size).toString()
        val answered = correct.size + incorrect.size
        view.findViewById<TextView>(ViewIds.tvAccuracy).text = (if (answered == 0) 0 else correct.size * 100 / answered).toString() + "%"
        view.findViewById<TextView>(ViewIds.tvTimeTaken).text = CommonUtil.formatDuration(millis)
        view.findViewById<View>(ViewIds.tvPlaceholder).visibility = View.GONE
        if (counted.isNotEmpty() && correct.size == counted.size) {
            quizScoreCallback?.onFullMarks()
        }
    }

    private fun marks(text: String?): Double = text?.toDoubleOrNull() ?: 0.0

    companion object {
        /** Set by the result screen before it makes this tab: share, view solutions, full marks. */
        @JvmField
        var scorecardCallback: ScorecardCallback? = null
        @JvmField
        var solutionsCallback: SolutionsCallback? = null
        @JvmField
        var quizScoreCallback: QuizScoreCallback? = null
    }
}
