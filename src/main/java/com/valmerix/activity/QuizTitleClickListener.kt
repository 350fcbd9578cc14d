package com.valmerix.activity

import android.view.View
import android.widget.Toast
import com.valmerix.datamodels.StartQuiz

/** A tap on the quiz's name, which one line may cut short, shows the whole name. */
class QuizTitleClickListener(private val activity: TestModeChooseActivity, private val quiz: StartQuiz) : View.OnClickListener {
    override fun onClick(v: View) {
        Toast.makeText(activity, quiz.getTitle(), Toast.LENGTH_LONG).show()
    }
}
