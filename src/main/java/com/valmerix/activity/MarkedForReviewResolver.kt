/*
 * Loads marked-for-review questions into MySavedListActivity: on success it replaces
 * testQuestionList and shows the count, and on error it changes nothing.
 */
package com.valmerix.activity

import com.valmerix.datamodels.IncorrectQuestionsResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver
import java.util.ArrayList

class MarkedForReviewResolver(
    private val activity: MySavedListActivity,
    gson: String
) : ResponseResolver<IncorrectQuestionsResponse?>(activity, "Test_MarkedForReview", gson) {

    override fun onError(error: APIError?) {}

    override fun success(attemptQuiz: IncorrectQuestionsResponse?) {
        activity.testQuestionList = ArrayList()
        // A null response throws at the !!; a null or empty ques leaves an empty list and the
        // label 0 Question.
        if (attemptQuiz!!.ques != null && attemptQuiz.ques.size > 0) {
            val markedForReviewQuestions = attemptQuiz.ques.size
            activity.testQuestionList = attemptQuiz.ques
            // ques is non-empty here, so exactly one question gets the singular label and two or
            // more get the plural.
            if (markedForReviewQuestions <= 1)
                activity.binding.tvQuestionCount.text = androidx.compose.foundation.S.l(markedForReviewQuestions, " Question")
            else
                activity.binding.tvQuestionCount.text = androidx.compose.foundation.S.l(markedForReviewQuestions, " Questions")
        } else {
            activity.binding.tvQuestionCount.text = "0 Question"
            activity.testQuestionList!!.clear()
        }
    }
}
