/*
 * Applies the test chosen in MarkedForReviewActivity's sheet. Index 0 shows the all-tests title
 * and reloads every marked question. Any other index asks for that one test's marked questions and
 * hands the answer to AllQuestionsCallback.
 */
package com.valmerix.activity

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valmerix.R
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient

/**
 * Confirms the test picked in the sheet: the first entry shows every marked question, another the
 * marked questions of that test (tests[selectedIndex - 1]).
 */
class ConfirmClickListener(val activity: MarkedForReviewActivity, val dialog: BottomSheetDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        val index = activity.selectedIndex
        // The highlight is set before the branch, so both cases mark the chosen entry.
        activity.testTitleAdapter.selectedPosition = index
        if (index == 0) {
            activity.testNameView.text = activity.getString(R.string.all_tests)
            activity.loadAllQuestions()
            return
        }
        // Entry 0 of the sheet is "all tests", so the sheet's index 2, for example, maps to
        // tests[1].
        val test = activity.tests[index - 1]
        activity.testNameView.text = test.title
        val params = CommonParams.Builder().add(activity.userCacheManager.getToken(), "token")
            .add("YOUR_API_KEY", "apiKey").add(test.testId, "testId").build()
        RestClient.getApiService().getAllMarkedForReviewQuestions(params.getParams())
            .enqueue(AllQuestionsCallback(activity, activity, params.toString()))
    }
}
