package com.valmerix.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valmerix.activity.TestResultActivity
import com.valmerix.datamodels.Test

/** "View result" in the sheet of an attempted test on my activity (kind 0): opens the test's result. */
class AttemptedTestSheetListener(
    private val sheet: BottomSheetDialog,
    private val fragment: AttemptedTestFragment,
    private val test: Test,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        sheet.dismiss()
        val extras = Bundle()
        extras.putString("courseId", test.courseId)
        extras.putString("subCourseId", test.subCourseId)
        extras.putString("quizId", test.quizId)
        extras.putString("quizName", test.quizName)
        extras.putString("quizGuid", test.quizGuid)
        fragment.startActivity(Intent(fragment.requireActivity(), TestResultActivity::class.java).putExtras(extras))
    }
}
