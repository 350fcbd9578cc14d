package com.valmerix.activity

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Confirms removing one category on ChangeAddRemoveClassActivity: its id joins the pending
 * removals (comma-separated, sent when the screen is left), its row (position) leaves the list,
 * and with no category left the screen offers to join another exam.
 */
class RemoveConfirmClickListener(
    val activity: ChangeAddRemoveClassActivity,
    val categoryId: String,
    val position: Int,
    val dialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.removedCategoryIds =
            if (activity.removedCategoryIds.isEmpty()) categoryId else activity.removedCategoryIds + "," + categoryId
        activity.hasChanges = true
        activity.categoriesOfInterest.removeAt(position)
        activity.enrolledCount = activity.categoriesOfInterest.size
        activity.adapter.displayCount = minOf(activity.adapter.displayCount, activity.categoriesOfInterest.size)
        if (activity.categoriesOfInterest.size <= 3) {
            activity.binding.tvViewMoreExam.visibility = View.GONE
        }
        activity.adapter.notifyDataSetChanged()
        dialog.dismiss()
        if (activity.categoriesOfInterest.isEmpty()) {
            activity.showJoinExamSheet()
        }
    }
}
