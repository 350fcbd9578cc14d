package com.valmerix.fragment

import android.view.View
import com.valmerix.databinding.ViewSolutionChildBinding

/** The solution sheet's Next: shows the question after the one shown. */
class NextClickListener(val fragment: QuizSolutionFragment, val solutionBinding: ViewSolutionChildBinding) : View.OnClickListener {
    override fun onClick(v: View) {
        if (fragment.selectedQuestionIndex < fragment.questions.size - 1) {
            fragment.selectedQuestionIndex++
            fragment.showQuestion(fragment.selectedQuestionIndex, solutionBinding)
        }
    }
}
