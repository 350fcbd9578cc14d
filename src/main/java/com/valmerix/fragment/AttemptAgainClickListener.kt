package com.valmerix.fragment

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valmerix.activity.TestModeChooseActivity
import com.valmerix.activity.TestResultActivity
import com.valmerix.datamodels.Test

/**
 * A test's sheet, "attempt again": the mode chooser (TestModeChooseActivity), which starts the
 * test for a subscriber and shows the plans to another user.
 */
open class AttemptAgainClickListener(
    val fragment: Fragment,
    val dialog: BottomSheetDialog,
    val test: Test,
    val catId: String?,
    val catName: String?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        fragment.startActivity(Intent(fragment.requireActivity(), TestModeChooseActivity::class.java)
            .putExtra("quizId", test.testId).putExtra("courseId", test.courseId)
            .putExtra("catId", catId).putExtra("catName", catName).putExtra("source", "Attempted Tests"))
    }
}

/** The attempted tests' name for the same sheet button. */
class ShowAttemptAgainClickListener(fragment: Fragment, dialog: BottomSheetDialog, test: Test, catId: String?, catName: String?) :
    AttemptAgainClickListener(fragment, dialog, test, catId, catName)

/** A test's sheet, "view result": the result of the user's attempt (TestResultActivity). */
open class ViewResultClickListener(val fragment: Fragment, val dialog: BottomSheetDialog, val test: Test) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        fragment.startActivity(Intent(fragment.requireActivity(), TestResultActivity::class.java)
            .putExtra("quizId", test.testId).putExtra("quizName", test.title).putExtra("courseId", test.courseId))
    }
}

/** The attempted tests' name for the same sheet button. */
class ResultDetailClickListener(fragment: Fragment, dialog: BottomSheetDialog, test: Test) :
    ViewResultClickListener(fragment, dialog, test)
