package com.valmerix.activity

import android.app.Activity
import com.valmerix.R
import com.valmerix.commondialog.CommonDialog
import com.valmerix.datamodels.StartQuiz
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

/** The quiz to start (startQuiz): fills the mode chooser; a quiz the backend has not is shown as removed. */
class StartQuizCallback(
    private val chooser: TestModeChooseActivity,
    activity: Activity,
    params: String,
    private val quizId: String?
) : ResponseResolver<StartQuiz>(activity, false, false, "StartQuiz", params) {

    override fun success(quiz: StartQuiz) {
        chooser.startQuiz = quiz
        TestModeChooseActivity.populateQuiz(chooser, quiz)
    }

    override fun failure(error: APIError?) {
        CommonDialog(chooser).showDialog(null, chooser.getString(R.string.test_removed), "OK", false, object : CommonDialog.Callback2 {
            override fun onOkClicked() {
                chooser.finish()
            }
        })
    }
}
