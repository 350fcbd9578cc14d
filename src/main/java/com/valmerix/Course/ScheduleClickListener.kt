/*
 * Handles two unrelated clicks with one class: each constructor fills the same five fields with
 * different types and sets kind, and onClick casts them back according to kind. Kind 0 acts on a
 * study-planner bottom sheet using a choice held in a shared Ref.IntRef, and kind 1 skips a
 * checklist item, reorders it and opens a link.
 */
package com.valmerix.Course

import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.lifecycle.viewModelScope

import com.valmerix.datamodels.checklist.CourseItem
import com.valmerix.fragment.LearnFragment
import com.valmerix.retrofit2.CommonParams
import com.valmerix.util.CommonUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson

import kotlinx.coroutines.launch

import java.io.Serializable

import kotlin.jvm.internal.Ref

/**
 * Kind 0 handles the study planner update choice, kind 1 the checklist exit popup button.
 */
class ScheduleClickListener : View.OnClickListener {

    /**
     * For kind 0, context, payload and selection hold the activity, the sheet and the choice
     * holder, with position as a day count; for kind 1 they hold the checklist callback, a URI
     * string and a type string, with position as a list index.
     */
    private val context: Any
    private val payload: Any
    private val selection: Serializable
    private val position: Int
    private val kind: Int

    constructor(c: CourseActivity, d: Ref.IntRef, e: BottomSheetDialog, b: Int) {
        this.kind = 0
        this.context = c
        this.selection = d
        this.payload = e
        this.position = b
    }
    constructor(c: LearnFragment.ChecklistCallback, b: Int, d: String, e: String) {
        this.kind = 1
        this.context = c
        this.position = b
        this.selection = d
        this.payload = e
    }

    override fun onClick(view: View) {
        when (kind) {
            0 -> (context as CourseActivity).run {
                // The choice is read from the holder at click time, not at construction, and also
                // names the event; element 2 logs CourseScr_plannerUpdate2.
                viewModel.firebaseAnalytics.logEvent("CourseScr_plannerUpdate${(selection as Ref.IntRef).element}", null)
                when ((selection as Ref.IntRef).element) {
                    1 -> (payload as BottomSheetDialog).dismiss()
                    2 -> (payload as BottomSheetDialog).run {
                        dismiss()
                        // Stored schedule keys are per testSeriesId; both keys and the cached
                        // LiveData value are cleared before updateStudyPlan is sent with position
                        // as days, on the IO dispatcher in the view model's scope.
                        viewModel.sharedPreferences.edit().remove("courseSchedule${viewModel.testSeriesId}").apply()
                        viewModel.sharedPreferences.edit().remove("constantForLag${viewModel.testSeriesId}").apply()
                        viewModel.courseScheduleLiveData.value = null
                        viewModel.clearPlannerData()
                        val builder = CommonParams.Builder()
                        builder.add("YOUR_API_KEY", "apiKey")
                        builder.add(viewModel.testSeriesId, "courseId")
                        builder.add(position, "days")
                        builder.add(userCache!!.token, "token")
                        val params = CommonParams(builder)
                        val courseViewModel = viewModel
                        val map = params.getMap()
                        showLoading()
                        courseViewModel.viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
                            courseViewModel.updateStudyPlan(map)
                        }
                    }
                    else -> (payload as BottomSheetDialog).run {
                        dismiss()
                        showStudyPlanner()
                    }
                }
            }
            1 -> (context as LearnFragment.ChecklistCallback).fragment.run {
                (checklistItems[position] as CourseItem).markSkipped()
                // The skip is persisted before the move, so the saved JSON keeps the original
                // order.
                saveToPreferences("get_started_block", Gson().toJson(checklistItems))
                CourseItem()
                // Moves the selected item near the end of the list
                val item = checklistItems[position] as CourseItem
                checklistItems.removeAt(position)
                // Inserting at size minus 2 after removal leaves two items behind it: with 6
                // items, removing index 1 leaves 5 and the item goes to index 3.
                checklistItems.add(checklistItems.size - 2, item)
                exitDialog.dismiss()
                val bundle = Bundle().apply {
                    putString("type", selection as String?)
                }
                firebaseAnalytics.logEvent("Act_checklist_Exitpopup_btn_click", bundle)
                CommonUtil.openUri(Uri.parse((payload as String)), hostActivity, "Learn")
            }
        }
    }
}
