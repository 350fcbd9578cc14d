/*
 * Handles the response of the question-count request for a sub-course and turns it into up to
 * three difficulty-level tests. On success it waits one second on a background dispatcher. It then
 * builds a test item for each level that has at least 5 questions, stores it in the view model's
 * testsByLevel under key 1, 2 or 3, copies the raw counts to the activity and publishes how many
 * levels qualified. Next it switches to the main thread. Mode -1 builds a difficulty picker sheet,
 * and any other mode opens the stored test for that key directly.
 */
package com.valmerix.Course

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.wonderslate.appinapp.views.CopyClickListener
import com.valmerix.DrawableRes
import com.valmerix.LayoutIds
import com.valmerix.StyleRes
import com.valmerix.ViewIds
import com.valmerix.databinding.BsdSelectDifficultyLevelBinding
import com.valmerix.datamodels.ContentItem2
import com.valmerix.datamodels.TestCountData
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * mode is -1 for the picker sheet. Any other value is used as a testsByLevel key.
 */
class TestCountResolver(
    val activity: SubCourseActivity,
    val mode: Int,
    hostActivity: Activity,
    s: String?
) : ResponseResolver<TestCountData?>(hostActivity, "GetSubCourseQuestionsCount", s) {

    override fun success(d: TestCountData?) {
        // This scope is not tied to the activity's lifecycle, so the work goes on even if the
        // activity closes during the delay.
        CoroutineScope(Dispatchers.Default).launch {
            // Ends as the number of levels with 5 or more questions, from 0 to 3. It is 0 when d
            // is null.
            var count = 0
            delay(1000)
            // Worked numbers: 4 skips the level, 7 stays 7, 27 becomes 20 and 45 becomes 30.
            if (d != null && d.easyCount >= 5) {
                // Counts of 10 or more are rounded down to a multiple of 10; at most 30 questions
                val easyCount = if (d.easyCount >= 10) ((d.easyCount / 10) * 10).coerceAtMost(30) else d.easyCount.coerceAtMost(30)
                val easyTest = ContentItem2().apply {
                    setTitle(activity.viewModel.subCourseTitle + " Test - Level 1 (Easy)")
                    setQuestionCount(easyCount.toString())
                    markAsTest()
                    setDifficulty("Easy")
                    applyDefaults()
                }
                activity.viewModel.testsByLevel[1] = easyTest
                // The activity receives the raw count, not the rounded one. A level under 5 writes
                // nothing, so both the activity field and that testsByLevel entry keep whatever
                // they held before.
                count++
                activity.easyCount = d.easyCount
            }
            if (d != null && d.mediumCount >= 5) {
                val mediumCount = if (d.mediumCount >= 10) ((d.mediumCount / 10) * 10).coerceAtMost(30) else d.mediumCount.coerceAtMost(30)
                val easyTest = ContentItem2().apply {
                    setTitle(activity.viewModel.subCourseTitle + " Test - Level 2 (Medium)")
                    setQuestionCount(mediumCount.toString())
                    markAsTest()
                    setDifficulty("Medium")
                    applyDefaults()
                }
                activity.viewModel.testsByLevel[2] = easyTest
                count++
                activity.mediumCount = d.mediumCount
            }
            if (d != null && d.hardCount >= 5) {
                val hardCount = if (d.hardCount >= 10) ((d.hardCount / 10) * 10).coerceAtMost(30) else d.hardCount.coerceAtMost(30)
                val easyTest = ContentItem2().apply {
                    setTitle(activity.viewModel.subCourseTitle + " Test - Level 3 (Hard)")
                    setQuestionCount(hardCount.toString())
                    markAsTest()
                    applyDefaults()
                    setDifficulty("Hard")
                }
                activity.viewModel.testsByLevel[3] = easyTest
                count++
                activity.hardCount = d.hardCount
            }
            // Set only after all three levels have been evaluated on the background dispatcher.
            activity.viewModel.testLevelCount.value = count

            // The dialog and its views are created and changed here on the main thread.
            withContext(Dispatchers.Main) {
                if (mode == -1) {
                    val bottomSheetDialog =
                        BottomSheetDialog(activity, StyleRes.AppBottomSheetDialogTheme3)
                    val view = activity.layoutInflater.inflate(
                        LayoutIds.bsd_select_difficulty_level, null, false
                    )

                    // A missing view fails with its resource name, as the generated binding does
                    fun <T : View> requireView(id: Int): T =
                        view.findViewById<T>(id)
                            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

                    // Each lookup throws at once if the inflated layout lacks the id, before
                    // anything is shown.
                    val ivImage = requireView<ImageView>(ViewIds.ivImage)
                    val rbAdvanced = requireView<RadioButton>(ViewIds.rbAdvanced)
                    val rbBeginner = requireView<RadioButton>(ViewIds.rbBeginner)
                    val rbCreateTest = requireView<RadioButton>(ViewIds.rbCreateTest)
                    val rbIntermediate = requireView<RadioButton>(ViewIds.rbIntermediate)
                    // These two are looked up only so that a missing radio group or title fails
                    // early. Their results are not kept.
                    requireView<RadioGroup>(ViewIds.rgDesignation)
                    requireView<TextView>(ViewIds.tv1)
                    val tvAdvancedQues = requireView<TextView>(ViewIds.tvAdvancedQues)
                    val tvBeginnerQues = requireView<TextView>(ViewIds.tvBeginnerQues)
                    val tvCancel = requireView<TextView>(ViewIds.tvCancel)
                    val tvIntermediateQues =
                        requireView<TextView>(ViewIds.tvIntermediateQues)
                    val tvStart = requireView<TextView>(ViewIds.tvStart)
                    // The binding is built by hand from the views checked above and is handed to
                    // the start listener.
                    val binding = BsdSelectDifficultyLevelBinding(
                        view as ConstraintLayout,
                        ivImage,
                        rbAdvanced,
                        rbBeginner,
                        rbCreateTest,
                        rbIntermediate,
                        tvAdvancedQues,
                        tvBeginnerQues,
                        tvCancel,
                        tvIntermediateQues,
                        tvStart
                    )
                    bottomSheetDialog.setContentView(view)

                    // Only an explicit false shows the lock icons. A null value goes to the else
                    // branch, like true.
                    if (activity.viewModel.isUnlocked.value == false) {
                        rbBeginner.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            0,
                            DrawableRes.ic_lock_3,
                            0
                        )
                        rbIntermediate.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            0,
                            DrawableRes.ic_lock_3,
                            0
                        )
                        rbAdvanced.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            0,
                            DrawableRes.ic_lock_3,
                            0
                        )
                    } else {
                        rbBeginner.setCompoundDrawables(null, null, null, null)
                        rbIntermediate.setCompoundDrawables(null, null, null, null)
                        rbAdvanced.setCompoundDrawables(null, null, null, null)
                    }

                    // The picker shows the raw activity count capped at 30, not the rounded value:
                    // a count of 27 reads "27 questions" while the level-1 test holds 20. Only a
                    // count of 0 hides a level's button and label.
                    if (activity.easyCount == 0) {
                        rbBeginner.visibility = View.GONE
                        tvBeginnerQues.visibility = View.GONE
                    } else {
                        tvBeginnerQues.text =
                            (activity.easyCount.coerceAtMost(30)).toString() + " questions"
                    }
                    if (activity.mediumCount == 0) {
                        rbIntermediate.visibility = View.GONE
                        tvIntermediateQues.visibility = View.GONE
                    } else {
                        tvIntermediateQues.text =
                            activity.mediumCount.coerceAtMost(30).toString() + " questions"
                    }
                    if (activity.hardCount == 0) {
                        rbAdvanced.visibility = View.GONE
                        tvAdvancedQues.visibility = View.GONE
                    } else {
                        tvAdvancedQues.text =
                            activity.hardCount.coerceAtMost(30).toString() + " questions"
                    }

                    // Start goes to the difficulty listener with code 1, and Cancel goes to
                    // CopyClickListener with code 2. Both receive the sheet so they can close it.
                    tvStart.setOnClickListener(
                        DifficultyStartListener(
                            activity,
                            binding,
                            bottomSheetDialog,
                            1
                        )
                    )
                    tvCancel.setOnClickListener(
                        CopyClickListener(2, activity, bottomSheetDialog)
                    )

                    // When no level has questions, the create-test option is checked and Start is
                    // clicked in code. The sheet is never shown, and the start listener handles
                    // that choice directly.
                    if (activity.easyCount == 0 && activity.mediumCount == 0 && activity.hardCount == 0) {
                        rbCreateTest.isChecked = true
                        tvStart.performClick()
                    } else {
                        // The activity may have closed during the one-second delay, so the sheet
                        // is shown only while it is still alive.
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            bottomSheetDialog.show()
                        }
                    }
                } else {
                    // The entry is null when that level had fewer than 5 questions or when mode is
                    // not a stored key. openTest receives it exactly as found.
                    activity.openTest(activity.viewModel.testsByLevel[mode])
                }
            }
        }

    }

    override fun onError(error: APIError) {
    }
}
