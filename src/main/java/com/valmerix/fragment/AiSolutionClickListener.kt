package com.valmerix.fragment

import android.content.Intent
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The "need a more detailed answer?" sheet's button: closes the sheet and asks the AI answer
 * screen (activity.AskValmerixAi, opened by name) about the question of the quiz.
 */
class AiSolutionClickListener(
    val fragment: QuizSolutionFragment,
    val dialog: BottomSheetDialog,
    val questionId: String?,
    val questionContent: String?
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        FirebaseAnalytics.getInstance(fragment.mContext).logEvent("TestResultScr_soln_ai_click", null)
        val intent = Intent().setClassName(fragment.mContext, "com.valmerix.activity.AskValmerixAi")
        intent.putExtra("question", questionContent)
        intent.putExtra("quizId", fragment.quizId)
        intent.putExtra("quesId", questionId)
        fragment.startActivity(intent)
    }
}
