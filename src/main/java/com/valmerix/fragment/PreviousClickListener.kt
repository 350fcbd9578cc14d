package com.valmerix.fragment

import android.view.View
import com.valmerix.databinding.ViewSolutionChildBinding

/** The solution sheet's Previous: shows the question before the one shown. */
class PreviousClickListener(val fragment: QuizSolutionFragment, val solutionBinding: ViewSolutionChildBinding) : View.OnClickListener {
    override fun onClick(v: View) {
        if (fragment.selectedQuestionIndex > 0) {
            fragment.selectedQuestionIndex--
            fragment.showQuestion(fragment.selectedQuestionIndex, solutionBinding)
        }
    }
}
