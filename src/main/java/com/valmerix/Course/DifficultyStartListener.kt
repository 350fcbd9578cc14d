package com.valmerix.Course

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valmerix.StringRes
import com.valmerix.databinding.BsdSelectDifficultyLevelBinding
import com.valmerix.fragment.DynamicTestDialog
import com.valmerix.payment.ui.PaymentBaseActivity

/**
 * Start on the level sheet of a chapter (kind 1): the picked level's test starts; a locked chapter
 * leads to the plans; "create a test" opens the sheet that makes an own test of the chapter, or,
 * without questions of any level, says there are none yet.
 */
class DifficultyStartListener(
    private val activity: SubCourseActivity,
    private val binding: BsdSelectDifficultyLevelBinding,
    private val dialog: BottomSheetDialog,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val level = when {
            binding.rbBeginner.isChecked -> 1
            binding.rbIntermediate.isChecked -> 2
            binding.rbAdvanced.isChecked -> 3
            binding.rbCreateTest.isChecked -> 0
            else -> return Toast.makeText(activity, StringRes.pick_a_level, Toast.LENGTH_SHORT).show()
        }
        dialog.dismiss()
        when {
            level == 0 && activity.easyCount + activity.mediumCount + activity.hardCount == 0 ->
                Toast.makeText(activity, StringRes.no_questions_for_test, Toast.LENGTH_LONG).show()
            activity.viewModel.isUnlocked.value == false -> activity.startActivity(
                Intent(activity, PaymentBaseActivity::class.java)
                    .putExtra("bundleId", activity.bundleId).putExtra("catName", activity.viewModel.catName)
                    .putExtra("courseId", activity.viewModel.courseId).putExtra("source", "Dynamic Test Screen"))
            level == 0 -> DynamicTestDialog(0L, activity.viewModel.subCourseTitle, activity.viewModel.courseId,
                activity.viewModel.subCourseId ?: "", activity.viewModel.courseId, false, "")
                .show(activity.supportFragmentManager, "DynamicDialog")
            else -> activity.openTest(activity.viewModel.testsByLevel[level])
        }
    }
}
